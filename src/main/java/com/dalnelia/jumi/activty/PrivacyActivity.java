/*
 * Shows one of three bundled HTML pages in a WebView with JavaScript enabled, chosen by the
 * integer "type" extra. Type 0 is the privacy policy, 2 is the purchase notice, and any other
 * value is the user agreement. After each page finishes loading, evaluateJavascript calls write
 * the app name into it. For type 2 they also write VIP text, the company name and a contact
 * number. The callbacks ignore every returned value.
 */
package com.dalnelia.jumi.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dalnelia.jumi.R;
import com.dalnelia.jumi.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {
    @BindView
    QMUITopBarLayout topBar;
    @BindView
    WebView webView;

    private void onBackClick(View v){
        finish();
    }
    public static void start(Context context,int type) {
        Intent starter = new Intent(context, PrivacyActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }
    @Override
    protected void initView() {
        // Defaults to 0, the privacy policy, when the extra is absent.
        int type = getIntent().getIntExtra("type",0);
        WebSettings webSettings = webView.getSettings();
        // Needed for the evaluateJavascript calls below to run page functions.
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // type is effectively final, so the client captures the value read at startup.
                if(type == 2) {
                    webView.evaluateJavascript("setVipContent('名师教学，精品模版，办公技巧以及文档编辑')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                    // The string resource is placed inside single quotes as is, so it must not
                    // contain a single quote.
                    webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                    webView.evaluateJavascript("setqq('123456789')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                }
                // Runs for every type, after the type 2 calls when they apply.
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        });
        // The title and page are chosen together, so each title matches the document it sits
        // above.
        if(type==0){
            topBar.setTitle("隐私政策");
            webView.loadUrl("file:///android_asset/privacy_policy.html");
        }else if(type==2){
            topBar.setTitle("购买须知");
            webView.loadUrl("file:///android_asset/vip.html");
        }else{
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }

        topBar.addLeftBackImageButton().setOnClickListener(v->{onBackClick(v);});

    }

    @Override
    protected int getLayoutId(){
        return R.layout.privacy_ui;
    }
}
