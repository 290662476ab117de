/*
 * Extends AppTest, so the stub server is set up before run and the inherited tests also run under
 * this class. Each round reloads consent from preferences through App.onCreate before it launches,
 * so agreeing in round one carries into round two.
 */
package com.dalnelia.jumi;

import android.app.AlertDialog;
import android.view.ViewGroup;

import com.dalnelia.jumi.activty.LauncherActivity;
import com.dalnelia.jumi.ad.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

/** The start command: starts twice, agreeing to the privacy policy between, then runs each job; prints what shows. */
public class Start extends AppTest {
    @Test
    public void run() throws Exception {
        for (int i = 1; i <= 2; i++) {
            App.getInstance().onCreate();
            var launcher = Robolectric.setupActivity(LauncherActivity.class);
            // With consent this also waits out the ad's countdown, because until advances the
            // looper clock on every round.
            var main = next(launcher).getComponent().getShortClassName();
            System.out.printf("Start %d: consent %b, review %b, videos %d, dialogs %d, ads %d, opens %s%n", i, AppConfig.privacyAccepted,
                    AppConfig.reviewMode, AppConfig.videoCount, AppConfig.dialogCount,
                    ((ViewGroup) launcher.findViewById(R.id.splash_container)).getChildCount(), main);
            Robolectric.setupActivity(MainActivity.class);
            var consent = (AlertDialog) ShadowDialog.getLatestDialog();
            // In round two the latest dialog is still round one's, already closed by the agree
            // click, so nothing is clicked.
            if (consent.isShowing()) {
                System.out.println("  asks for consent; the user agrees");
                consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                // Runs the work posted by the click before the next round reloads consent.
                ShadowLooper.idleMainLooper();
            }
        }
    }
}
