/*
 * Shows a three-column grid of videos for one category. The category's title and integer type
 * arrive as intent extras from start. For types 5 to 8, initView makes a single request and
 * replaces the adapter's contents. For every other type it requests page after page: each page is
 * appended to the adapter, and the next is requested until the server-reported current page
 * reaches the last page. The loading indicator is shown before the first request and dismissed
 * after the final page, on a nonzero response code, or on an error. Tapping an item opens
 * DetailActivity with that item's id and title.
 */
package com.dalnelia.jumi.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.dalnelia.jumi.R;
import com.dalnelia.jumi.adapter.VideoAdapter;
import com.dalnelia.jumi.base.BaseActivity;
import com.dalnelia.jumi.decoration.GridSpacingItemDecoration;
import com.dalnelia.jumi.entity.VideoList2Rsp;
import com.dalnelia.jumi.entity.VideoListRsp;
import com.dalnelia.jumi.util.DensityUtils;

import k.f.i.q;

public class FenleiActivity extends BaseActivity {
    @BindView
    QMUITopBarLayout topBar;
    @BindView
    RecyclerView list;

    /**
     * Category read from the "type" extra. It is concatenated into both request URLs and decides
     * which of the two loaders runs.
     */
    private int type;
    /**
     * Page number for the next paged request. Each response overwrites it, and it is then
     * incremented if more pages remain.
     */
    private int currentPage =1;
    /**
     * Last page as reported by the most recent paged response.
     */
    private int lastPage =1;
    private VideoAdapter adapter;

    private void onBackClick(View v){
        finish();
    }
    private void onItemClick(BaseQuickAdapter<?, ?> adapter,View view,int pos) {
        // Reads the item from the activity's adapter field, not the listener's parameter, using
        // the tapped position as the index into its data.
        DetailActivity.start(context, this.adapter.getItem(pos).getId(),this.adapter.getItem(pos).getTitle());
    }
    private void onVideoListLoaded(VideoListRsp rsp) throws Throwable {
        if(rsp.getCode()==0){
            // The server's page numbers replace the local ones, so the request chain follows what
            // the server reports rather than a local counter.
            currentPage = rsp.getData().getCurrent_page();
            lastPage = rsp.getData().getLast_page();
            // addData appends, so pages accumulate in the order they arrive.
            adapter.addData(rsp.getData().getLists());
            // Example: a response with current_page 1 and last_page 3 appends page 1, sets
            // currentPage to 2 and requests again. Page 2 leads to page 3. Page 3 equals
            // last_page, so the indicator is dismissed.
            if (currentPage<lastPage){
                currentPage++;
                loadVideoListPage();
            }else{
                dismissLoading();
            }
        }else{
            dismissLoading();
            // A nonzero code stops the chain and shows the server's message. Pages already added
            // stay in the grid.
            Toast.makeText(context,rsp.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
    private void onVideoListError(Throwable throwable) throws Throwable {
        dismissLoading();
        // Any failure ends the chain with a "load failed, please retry" toast; there is no
        // automatic retry.
        Toast.makeText(context,"数据加载失败，请重试",Toast.LENGTH_SHORT).show();
    }
    private void onVideoList2Loaded(VideoList2Rsp rsp) throws Throwable {
        if(rsp.getCode()==0){
            // setList replaces the whole list at once instead of appending.
            adapter.setList(rsp.getData());
            dismissLoading();
        }else{
            dismissLoading();
            Toast.makeText(context,rsp.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
    private void onVideoList2Error(Throwable throwable) throws Throwable {
        dismissLoading();
        Toast.makeText(context,"数据加载失败，请重试",Toast.LENGTH_SHORT).show();
    }


    private void loadVideoListPage() {
        // The URL carries both type and currentPage. The first lambda hands the VideoListRsp to
        // onVideoListLoaded and the second hands errors to onVideoListError. No loading indicator
        // is shown here, so the first caller shows it.
        q.k("http://www.video.example//drama/v1/video/list?type="+type+"&page="+currentPage).b(VideoListRsp.class)
                .g(RxLife.c(this)).a(data -> onVideoListLoaded(data),
                error->onVideoListError(error));
    }
    private void loadVideoList() {
        // Unlike the paged loader, this one shows the indicator itself.
        showLoading("");
        q.k("http://www.video.example//drama/v1/video/list?type="+type).b(VideoList2Rsp.class)
                .g(RxLife.c(this)).a(data -> onVideoList2Loaded(data),
                error->onVideoList2Error(error));
    }
    /**
     * The "title" and "type" extras set here are read back in initView.
     */
    public static void start(Context context, String title, int type) {
        Intent starter = new Intent(context, FenleiActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }
    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(v->{onBackClick(v);});
        String title = getIntent().getStringExtra("title");
        topBar.setTitle(title);
        // Without a "type" extra the category defaults to 2, which takes the paged branch.
        type = getIntent().getIntExtra("type",2);
        //type为5、6、7、8时使用不分页接口
        if(type==5||type==6||type==7||type==8){
            loadVideoList();
        }else{
            // Shown once here, before the first page only, because loadVideoListPage is also
            // reached from each page's response.
            showLoading("");
            loadVideoListPage();
        }

        adapter = new VideoAdapter();
        list.setLayoutManager(new GridLayoutManager(context,3));
        // Passes the same span count of 3 as the layout manager, with the 16 dp and 12 dp spacings
        // converted to pixels for the current screen.
        list.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dpToPx(context,16), DensityUtils.dpToPx(context,12)));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter,view,position));
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_fenlei;
    }



}
