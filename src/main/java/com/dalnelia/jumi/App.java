/*
 * Keeps the running Application in a static field for code that has no Context, and at startup
 * copies the saved privacyAccepted flag (false if never saved) from the "app" preferences into
 * AppConfig; getPicturePath gives the external pictures folder plus a slash.
 */
package com.dalnelia.jumi;

import android.app.Application;
import android.os.Environment;

import com.dalnelia.jumi.ad.AppConfig;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConfig.privacyAccepted = getSharedPreferences("app", MODE_PRIVATE).getBoolean("privacyAccepted", false);
    }

    public String getPicturePath() {
        return getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/";
    }
}
