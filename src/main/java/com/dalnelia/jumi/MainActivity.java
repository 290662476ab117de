/*
 * Main screen: it titles its top bar with the app name, and on every resume without consent it
 * shows a dialog to agree, read the policy (PrivacyActivity type 0) or refuse. Agreeing saves the
 * flag under the "app" key that App.onCreate loads, while refusing saves nothing, so the dialog
 * comes back on the next resume.
 */
package com.dalnelia.jumi;

import android.app.AlertDialog;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dalnelia.jumi.activty.PrivacyActivity;
import com.dalnelia.jumi.ad.AppConfig;
import com.dalnelia.jumi.base.BaseActivity;

/** The main screen; it asks for privacy consent whenever it shows without it. */
public class MainActivity extends BaseActivity {
    private AlertDialog consentDialog;

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findViewById(R.id.topbar)).setTitle(getString(R.string.app_name));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isShowing check stops a resume that happens while the dialog is still up from
        // opening a second one.
        if (!AppConfig.privacyAccepted && (consentDialog == null || !consentDialog.isShowing())) {
            consentDialog = new AlertDialog.Builder(this)
                    .setMessage("请阅读并同意隐私政策后使用" + getString(R.string.app_name))
                    .setPositiveButton("同意", (d, w) -> onAgree())
                    .setNeutralButton("隐私政策", (d, w) -> PrivacyActivity.start(context, 0))
                    .setNegativeButton("不同意", null)
                    .show();
        }
    }

    private void onAgree() {
        AppConfig.privacyAccepted = true;
        getSharedPreferences("app", MODE_PRIVATE).edit().putBoolean("privacyAccepted", true).apply();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
}
