/*
 * Binds WebActivity's top bar and ProgressWebView to the views with ids topbar and webView,
 * failing if either is absent or of another type.
 */
package com.dalnelia.jumi.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dalnelia.jumi.R;
import com.dalnelia.jumi.view.ProgressWebView;

public class WebActivity_ViewBinding implements Unbinder {

   public WebActivity_ViewBinding(WebActivity owner, View view) {
        owner.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        owner.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", ProgressWebView.class);
   }
}
