/*
 * Mirrors VIP status and expiry between static fields and the "vip" preferences. refreshVipState
 * loads them, syncVipInfo writes them back, and checkVipExpiry clears a lapsed VIP. App must
 * already be created, because prefs reaches the preferences through App.getInstance.
 */
package com.dalnelia.jumi.loginAndVip;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnelia.jumi.App;

public class VipManager {
    private static boolean vip;
    private static long vipExpiry;

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("vip", Context.MODE_PRIVATE);
    }

    public static void refreshVipState() {
        vip = prefs().getBoolean("vip", false);
        vipExpiry = prefs().getLong("vipExpiry", 0);
    }

    public static void syncVipInfo() {
        prefs().edit().putBoolean("vip", vip).putLong("vipExpiry", vipExpiry).apply();
    }

    /** Clears a VIP whose time has passed. */
    public static void checkVipExpiry() {
        // This reads the in-memory fields, so refreshVipState must run first. A stored expiry of 1
        // ms is long past, so it is cleared.
        if (vip && vipExpiry < System.currentTimeMillis()) {
            vip = false;
            syncVipInfo();
        }
    }
}
