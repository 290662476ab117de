/*
 * Loads the "url" extra into a progress WebView beneath a top bar titled from the "title" extra.
 * Its left button uses the standard back id and finishes the screen.
 */
package com.dalnelia.jumi.activty;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dalnelia.jumi.R;
import com.dalnelia.jumi.base.BaseActivity;
import com.dalnelia.jumi.view.ProgressWebView;

public class WebActivity extends BaseActivity {
    @BindView
    QMUITopBarLayout topBar;
    @BindView
    ProgressWebView webView;

    private void onBackClick(View v){
        finish();
    }
    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // A null or empty url closes the screen at once. A null or empty title falls back to a default.
        if(TextUtils.isEmpty(url)){
            finish();
            return;
        }
        if(TextUtils.isEmpty(title))
            title = "详情";
        topBar.setTitle(title);
        // Adds a custom back icon under QMUI's standard left-back id. Tapping it finishes instead
        // of navigating WebView history.
        topBar.addLeftImageButton(R.mipmap.bar_backicon, R.id.qmui_topbar_item_left_back).setOnClickListener(v->{onBackClick(v);});
        webView.loadUrl(url);
    }

    @Override
    protected int getLayoutId(){
        return R.layout.web_ui;
    }
}
