// Stand-in for BRVAH's BaseViewHolder.
package com.chad.library.adapter.base.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) { super(view); }

    /**
     * Returns nothing, unlike BRVAH, whose setText returns the holder for chaining.
     */
    public void setText(int viewId, CharSequence text) { ((TextView) itemView.findViewById(viewId)).setText(text); }
}
