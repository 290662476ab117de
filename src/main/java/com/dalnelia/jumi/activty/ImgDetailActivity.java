/*
 * Shows one image, loaded by Glide from the "imgPath" extra, with back, download and share
 * buttons. A download or share click stores the clicked view id and calls requestPendingAction.
 * The runPendingAction override then dispatches on that stored id. Both actions ask for the
 * storage write permission and build a local path from the picture directory plus the last URL
 * segment. If that file already exists they reuse it; otherwise they start a call with the URL and
 * path and keep a loading indicator up until its success or error lambda runs. Download only
 * reports the result, while share hands the path and authority on.
 */
package com.dalnelia.jumi.activty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rxjava.rxlife.RxLife;
import com.dalnelia.jumi.App;
import com.dalnelia.jumi.R;
import com.dalnelia.jumi.base.BaseActivity;

import g.c.a.b;
import g.c.a.g_2;

import java.io.File;
import java.util.List;

import k.f.i.q;

public class ImgDetailActivity extends BaseActivity {
    @BindView
    ImageView iv;

    /**
     * Id of the last button passed to onViewClick. runPendingAction takes no argument and reads
     * this instead, so it must be set first.
     */
    private int clickedId;
    /**
     * The initial value is replaced in initView before any click can reach a share call.
     */
    private String authority = "fileprovider";
    /**
     * Set from the "imgPath" extra. It is used both for display and for deriving the local file
     * name.
     */
    private String imageUrl;

    private void downloadImage(){
        g_2 rxPermissions = g_2.e(activity);
        rxPermissions.c(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        rxPermissions.d(new b() {
            @Override
            public void a(List<String> permissions, boolean never) {
                // A denial shows the same "album access failed" hint as a partial grant.
                showHint(iv,"访问相册失败");
            }

            @Override
            public void b(List<String> permissions, boolean all) {
                // The file work runs only when all is true; otherwise the same hint is shown.
                if(all){
                    // Example: a URL ending in "/img/a1.jpg" yields "a1.jpg" appended to the
                    // picture path. With no slash, lastIndexOf returns -1 and the whole URL
                    // becomes the name. No separator is inserted, so the picture path must already
                    // end with one.
                    String filePath = App.getInstance().getPicturePath()+ imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
                    File fileLocalImgPath = new File(filePath);
                    // An existing file counts as already downloaded and is reported as a success
                    // without another call.
                    if(fileLocalImgPath.exists()){
                        showResult(iv,"下载成功");
                    }else{
                        showLoading("");
                        q.k(imageUrl).c(filePath)
                                .g(RxLife.c(ImgDetailActivity.this))
                            .a(s-> onDownloaded(s),e->onDownloadError(e));
                    }
                }else{
                    showHint(iv,"访问相册失败");
                }
            }
        });
    }

    private void onDownloaded(String filePath) throws Throwable {
        dismissLoading();
        showResult(iv,"下载成功");
    }

    private void onDownloadError(Throwable throwable) throws Throwable {
        dismissLoading();
        showResult(iv,"下载失败");
    }

    private void shareImage(){
        g_2 rxPermissions = g_2.e(activity);
        rxPermissions.c(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        rxPermissions.d(new b() {
            @Override
            public void a(List<String> permissions, boolean never) {
                showHint(iv,"访问相册失败");
            }

            @Override
            public void b(List<String> permissions, boolean all) {
                if(all){
                    // This derivation matches downloadImage's, so both actions use the same local
                    // file for the same URL.
                    String filePath = App.getInstance().getPicturePath()+ imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
                    File fileLocalImgPath = new File(filePath);

                    if(fileLocalImgPath.exists()){
                        // The cached file is shared straight away, using the authority set in
                        // initView.
                        f.a.a.a.a(activity,filePath,authority);
                    }else{
                        showLoading("");
                        q.k(imageUrl).c(filePath)
                                .g(RxLife.c(ImgDetailActivity.this))
                                .a(
                                        s-> saveAndShare(filePath,s),
                                        e->onShareError(e));
                    }
                }else{
                    showHint(iv,"访问相册失败");
                }
            }
        });
    }

    private void saveAndShare(String filePath, String s) throws Throwable {
        // Shares first, then clears the indicator.
        f.a.a.a.a(activity,filePath,authority);
        dismissLoading();
    }

    private void onShareError(Throwable throwable) throws Throwable {
        // Share failures only clear the indicator, with no message, unlike download failures.
        dismissLoading();
    }

    public static void start(Context context,String imgPath) {
        Intent starter = new Intent(context, ImgDetailActivity.class);
        starter.putExtra("imgPath", imgPath);
        context.startActivity(starter);
    }
    @OnClick
    public void onViewClick(View view){
        // Stored because the action runs later, from runPendingAction, which does not receive the
        // view.
        clickedId = view.getId();
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.ivDownload:
            case R.id.ivSetting:
                // Both actions go through requestPendingAction instead of running immediately.
                // Back finishes directly.
                requestPendingAction();
                break;
            default:
                break;
        }
    }

    @Override
    protected void runPendingAction() {
        // The base class's behaviour runs before the dispatch.
        super.runPendingAction();
        switch (clickedId){
            case R.id.ivDownload:
                downloadImage();
                break;
            case R.id.ivSetting:
                shareImage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        // Must be set here, before any share, because it replaces the field's initial value.
        authority = "com.dalnelia.jumi.fileprovider";

        imageUrl = getIntent().getStringExtra("imgPath");
        Glide.with(this).load(imageUrl).into(iv);

        initData();
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_img;
    }





}
