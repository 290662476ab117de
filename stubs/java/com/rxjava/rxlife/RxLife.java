// Stand-in for RxLife: the activity that a request's answer is for.
package com.rxjava.rxlife;

import android.app.Activity;

public final class RxLife {
    public final Activity owner;

    private RxLife(Activity owner) {
        this.owner = owner;
    }

    public static RxLife c(Activity owner) {
        return new RxLife(owner);
    }
}
