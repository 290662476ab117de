/*
 * Connects ImgDetailActivity's image field to the view with id iv. It routes clicks on back,
 * ivSetting and ivDownload to onViewClick, which tells them apart by view id. Each listener is a
 * ButterKnife debouncing listener, so taps in quick succession reach onViewClick only once. A
 * lookup fails if its id is missing from the layout, and the quoted text names the field or method
 * in the resulting error.
 */
package com.dalnelia.jumi.activty;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnelia.jumi.R;

public class ImgDetailActivity_ViewBinding implements Unbinder {

   public ImgDetailActivity_ViewBinding(ImgDetailActivity owner, View view) {
        owner.iv = Utils.findRequiredViewAsType(view, R.id.iv, "field 'iv'", ImageView.class);
        // One variable is reused for all three lookups. Each listener is attached before the
        // variable is reassigned.
        View view1;
        view1 = Utils.findRequiredView(view, R.id.back, "method 'onViewClick'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {owner.onViewClick(v);}
        });
        view1 = Utils.findRequiredView(view, R.id.ivSetting, "method 'onViewClick'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {owner.onViewClick(v);}
        });
        view1 = Utils.findRequiredView(view, R.id.ivDownload, "method 'onViewClick'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {owner.onViewClick(v);}
        });
   }
}
