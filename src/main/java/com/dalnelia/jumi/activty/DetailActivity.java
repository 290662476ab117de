/*
 * Screen reached through start, which puts a video id and a title into the intent. initView shows
 * that title in the top bar and adds a back button that finishes the screen. topBar must already
 * be bound, which BaseActivity.onCreate does before it calls initView.
 */
package com.dalnelia.jumi.activty;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dalnelia.jumi.R;
import com.dalnelia.jumi.base.BaseActivity;

public class DetailActivity extends BaseActivity {
    @BindView
    QMUITopBarLayout topBar;

    public static void start(Context context, int id, String title) {
        Intent starter = new Intent(context, DetailActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }
}
