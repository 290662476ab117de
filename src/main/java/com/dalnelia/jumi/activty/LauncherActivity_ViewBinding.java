/*
 * Binds LauncherActivity's splash container to the FrameLayout with id splash_container, failing
 * if the view is absent or of another type.
 */
package com.dalnelia.jumi.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnelia.jumi.R;

public class LauncherActivity_ViewBinding implements Unbinder {

   public LauncherActivity_ViewBinding(LauncherActivity owner, View view) {
        owner.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
   }
}
