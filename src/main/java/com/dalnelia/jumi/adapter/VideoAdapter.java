/*
 * List adapter that shows each Video as one row of Android's built-in simple_list_item_1 layout,
 * putting the video's title into that layout's single text1 view.
 */
package com.dalnelia.jumi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnelia.jumi.entity.Video;

public class VideoAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {
    public VideoAdapter() {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder holder, Video item) {
        holder.setText(android.R.id.text1, item.getTitle());
    }
}
