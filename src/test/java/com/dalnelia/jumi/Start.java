package com.dalnelia.jumi;

import android.app.AlertDialog;
import android.view.ViewGroup;

import com.dalnelia.jumi.activty.LauncherActivity;
import com.dalnelia.jumi.ad.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.nio.file.Path;

import stub.StubServer;

/** The start command: starts the app, agrees to the privacy policy, starts again; prints what happens. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        var backend = new StubServer(Path.of("stubs/data"));
        System.setProperty("stub.server", backend.url());
        for (int i = 1; i <= 2; i++) {
            App.getInstance().onCreate();
            var launcher = Robolectric.setupActivity(LauncherActivity.class);
            var main = AppTest.next(launcher).getComponent().getShortClassName();
            System.out.printf("Start %d: consent %b, fetched %s, reviewMode %b, videoCount %d, dialogCount %d, ads %d, opens %s%n", i,
                    AppConfig.privacyAccepted, backend.requests, AppConfig.reviewMode, AppConfig.videoCount, AppConfig.dialogCount,
                    ((ViewGroup) launcher.findViewById(R.id.splash_container)).getChildCount(), main);
            Robolectric.setupActivity(MainActivity.class);
            var consent = (AlertDialog) ShadowDialog.getLatestDialog();
            if (consent.isShowing()) {
                System.out.println("  asks for consent; the user agrees");
                consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                ShadowLooper.idleMainLooper();
            }
            backend.requests.clear();
        }
    }
}
