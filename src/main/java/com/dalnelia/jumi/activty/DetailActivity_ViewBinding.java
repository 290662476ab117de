/*
 * Looks up R.id.topbar under the given root view and stores it in DetailActivity.topBar; Utils
 * throws when the view is absent or is not a QMUITopBarLayout.
 */
package com.dalnelia.jumi.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dalnelia.jumi.R;

public class DetailActivity_ViewBinding implements Unbinder {

   public DetailActivity_ViewBinding(DetailActivity owner, View view) {
        owner.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
   }
}
