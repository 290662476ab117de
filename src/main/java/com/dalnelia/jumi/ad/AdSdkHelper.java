/*
 * Holds one process-wide TTAdManager: init creates it on the first call only, and getAdManager
 * gives null until init has run.
 */
package com.dalnelia.jumi.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class AdSdkHelper {
    private static TTAdManager adManager;

    public static void init(Context context) {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
