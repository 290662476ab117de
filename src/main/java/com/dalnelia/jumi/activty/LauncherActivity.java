/*
 * Launch screen that downloads a JSON config, copies matching settings into the static AppConfig
 * fields, and then shows a splash ad or goes straight to MainActivity. Failed config requests are
 * retried. After the last failure, or after any parse attempt, scheduleSplash waits a second and
 * then checks AppConfig.privacyAccepted. If privacy was accepted, the VIP state calls run and a
 * splash ad is requested. Ad errors, timeouts, skips and countdown ends all lead to goToMain,
 * which starts MainActivity and finishes this screen with no transition animation.
 */
package com.dalnelia.jumi.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.dalnelia.jumi.MainActivity;
import com.dalnelia.jumi.R;
import com.dalnelia.jumi.ad.AdSdkHelper;
import com.dalnelia.jumi.ad.AppConfig;
import com.dalnelia.jumi.base.BaseActivity;
import com.dalnelia.jumi.loginAndVip.VipManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import k.f.i.q;

public class LauncherActivity extends BaseActivity {
    @BindView
    FrameLayout mSplashContainer;
    /**
     * Starts at 1 and is incremented after each config failure; onConfigError compares it with 3.
     */
    private int retryCount = 1;
    /**
     * Created in loadSplashAd from the ad manager set up by AdSdkHelper.init in initView.
     */
    private TTAdNative adNative;

    private void goToMain(){
        startActivity(new Intent(context,MainActivity.class));
        finish();
    }
    private void fetchAdConfig(){

        // The response body is taken as a String and passed to parseAdConfig. Errors go to
        // onConfigError, which may call this method again.
        q.k("https://config.example/adConfig.json?OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=36001611404859&Signature=YOUR_SIGNATURE")
                .b(String.class)
                .g(RxLife.c(this))
                .a(s-> parseAdConfig(s),e->onConfigError(e));
    }
    private void parseAdConfig(String s) throws Throwable {
        try {
            // Expects a top-level object with a "data" array. Any other shape throws, which the
            // catch below absorbs.
            Iterable<JsonElement> array = new Gson().fromJson(s, JsonObject.class).getAsJsonArray("data");
            JsonObject adObj;
            for (JsonElement e : array) {
                adObj = e.getAsJsonObject();
                // An entry matches only if it has "key" and a member named by the channel string
                // resource, and its key equals the app key ignoring case. The break below makes
                // the first match win.
                if(adObj.has("key")&&adObj.has(getString(R.string.channel))&&AppConfig.getAppKey(context).equalsIgnoreCase(adObj.get("key").getAsString())){
                    // Review mode is on only when the channel value reads exactly "1.0". A value
                    // such as "1" or "1.00" turns it off.
                    AppConfig.reviewMode = "1.0".equals(adObj.get(getString(R.string.channel)).getAsString());
                    if(AppConfig.reviewMode){
                        // In review mode, the fixed counts 5 and 10 are used and the config's own
                        // counts are ignored.
                        AppConfig.videoCount = 5;
                        AppConfig.dialogCount = 10;
                    }else {
                        // A missing count key leaves the current AppConfig value unchanged.
                        if (adObj.has("videoCount")) {
                            AppConfig.videoCount = adObj.get("videoCount").getAsInt();
                        }
                        if (adObj.has("dialogCount")) {
                            AppConfig.dialogCount = adObj.get("dialogCount").getAsInt();
                        }
                    }
                    break;
                }
            }
        }catch (Exception e){
            // Parse errors are only printed; startup continues through the finally block.
            e.printStackTrace();
        }finally {
            // Runs whether parsing succeeded, threw or matched no entry, so one successful
            // response is enough to move on.
            scheduleSplash();
        }

    }
    private void onConfigError(Throwable throwable) throws Throwable {
        // Trace: failures with counts 1, 2 and 3 each trigger a retry, raising the count to 4. The
        // fourth failure sees 4 > 3 and proceeds without config, so there are at most four
        // attempts.
        if(retryCount>3){
            scheduleSplash();
        }else{
            fetchAdConfig();
        }
        retryCount++;
    }
    private void checkAndShowSplash(){
        // Without accepted privacy, the VIP calls and the ad request are skipped entirely.
        if (AppConfig.privacyAccepted) {
            // These three VIP calls run in this order before the ad request.
            VipManager.refreshVipState();
            VipManager.syncVipInfo();
            VipManager.checkVipExpiry();
            //加载开屏广告
            loadSplashAd();
        } else {
            goToMain();
        }
    }
    private void loadSplashAd(){
        adNative = AdSdkHelper.getAdManager().createAdNative(this);
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getSplashCodeId(context)) //广告id
                .setImageAcceptedSize(1080, 1920)
                .build();

        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                // String.valueOf logs "null" instead of failing when the message is null.
                Log.d("LauncherActivity",String.valueOf(s));
                goToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("LauncherActivity","开屏广告请求成功");
                if(ad==null){
                   return;
                }
                View view = ad.getSplashView();
                // The splash view is attached only if it exists, the container is bound and the
                // activity is not already finishing. Otherwise the app moves on to MainActivity.
                if(view!=null&&mSplashContainer!=null&&!isFinishing()){
                    // Clearing the container first leaves at most one splash view in it.
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);

                    mSplashContainer.setVisibility(View.VISIBLE);
                }else{
                    goToMain();
                }
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        Log.d("LauncherActivity","onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        Log.d("LauncherActivity","onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("LauncherActivity","onAdSkip");
                        // Skip and countdown end both leave for MainActivity; clicks and shows are
                        // only logged.
                        goToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("LauncherActivity","onAdTimeOver");
                        goToMain();
                    }
                });
                // The download listener is attached only to ads whose interaction type is
                // download.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }

            }

            @Override
            public void onTimeout() {
                goToMain();
            }
        },3000);
    }
    private void scheduleSplash(){
        // The one-second delay comes before the privacy check and ad request.
        new Handler().postDelayed(()-> checkAndShowSplash(), 1000);
    }
    @Override
    protected void initView() {
        // The ad SDK is initialized before the check below, so it runs even when this screen
        // closes at once.
        AdSdkHelper.init(this);
        // When the launcher is brought to the front of an existing task, this instance finishes
        // without fetching config or showing an ad.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        fetchAdConfig();
    }



    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that every finish, including the early one in initView, has
        // no exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window settings are applied before super.onCreate, because requestWindowFeature must
        // come before the content view is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Removes the splash ad view from the container before the activity is torn down.
        if(mSplashContainer!=null)
            mSplashContainer.removeAllViews();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_launcher;
    }




}
