/*
 * Binds FenleiActivity's top bar and grid to the views with ids topbar and list inside the given
 * root, failing if either is absent or of another type.
 */
package com.dalnelia.jumi.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dalnelia.jumi.R;

public class FenleiActivity_ViewBinding implements Unbinder {

   public FenleiActivity_ViewBinding(FenleiActivity owner, View view) {
        owner.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        owner.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
   }
}
