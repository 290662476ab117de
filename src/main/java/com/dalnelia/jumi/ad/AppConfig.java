/*
 * Static flags and counters shared across screens and set directly by the tests, plus the ad app
 * key and splash slot id, both read from string resources.
 */
package com.dalnelia.jumi.ad;

import android.content.Context;

import com.dalnelia.jumi.R;

public class AppConfig {
    public static boolean privacyAccepted;
    public static boolean reviewMode;
    public static int videoCount;
    public static int dialogCount;

    public static String getAppKey(Context context) {
        return context.getString(R.string.app_key);
    }

    public static String getSplashCodeId(Context context) {
        return context.getString(R.string.splash_code_id);
    }
}
