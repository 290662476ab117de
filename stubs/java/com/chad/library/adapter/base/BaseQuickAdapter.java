// Stand-in for BRVAH's BaseQuickAdapter.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener listener;

    public BaseQuickAdapter(int layoutResId) { this.layoutResId = layoutResId; }

    protected abstract void convert(VH holder, T item);

    /** The item at the position. */
    public T V(int position) { return data.get(position); }

    /** Appends the items. */
    public void C(Collection<? extends T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    /** Replaces all items. */
    public void h0(List<T> items) {
        data.clear();
        C(items);
    }

    /** Sets the item click listener. */
    public void l0(OnItemClickListener listener) { this.listener = listener; }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return (VH) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, data.get(position));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(this, v, position));
    }

    @Override public int getItemCount() { return data.size(); }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }
}
