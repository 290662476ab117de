/*
 * Binds PrivacyActivity's WebView and top bar to the views with ids webView and topbar, failing if
 * either is absent or of another type.
 */
package com.dalnelia.jumi.activty;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dalnelia.jumi.R;

public class PrivacyActivity_ViewBinding implements Unbinder {

   public PrivacyActivity_ViewBinding(PrivacyActivity owner, View view) {
        owner.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
        owner.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
   }
}
