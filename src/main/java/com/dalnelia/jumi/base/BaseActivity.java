/*
 * Base for the app's screens. onCreate keeps the activity as context and activity, inflates
 * getLayoutId, binds views and then calls initView, so subclasses can use bound fields inside
 * initView. It also offers a loading dialog and toast helpers.
 */
package com.dalnelia.jumi.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

public abstract class BaseActivity extends Activity {
    protected Context context;
    protected Activity activity;
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        setContentView(getLayoutId());
        // Binding must come after setContentView, because views are looked up in the inflated
        // layout, and before initView, which reads the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    protected abstract void initView();

    protected abstract int getLayoutId();

    protected void initData() { }

    protected void requestPendingAction() {
        runPendingAction();
    }

    protected void runPendingAction() { }

    protected void showLoading(String message) {
        loading = ProgressDialog.show(this, null, message);
    }

    protected void dismissLoading() {
        // The null check lets dismissLoading run safely before any showLoading.
        if (loading != null) {
            loading.dismiss();
        }
    }

    protected void showHint(View view, String text) {
        Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    protected void showResult(View view, String text) {
        showHint(view, text);
    }
}
