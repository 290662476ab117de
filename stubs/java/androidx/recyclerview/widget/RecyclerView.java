// Stand-in for AndroidX's RecyclerView: a grid of the adapter's items, padded by the decorations' offsets.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends GridView {
    private final List<ItemDecoration> decorations = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setLayoutManager(LayoutManager layout) { setNumColumns(layout.spanCount); }

    public void addItemDecoration(ItemDecoration decoration) { decorations.add(decoration); }

    public int getChildAdapterPosition(View child) { return ((ViewHolder) child.getTag()).position; }

    public abstract static class Adapter<VH extends ViewHolder> extends BaseAdapter {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        @Override public int getCount() { return getItemCount(); }

        @Override public Object getItem(int position) { return null; }

        @Override public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Makes a new holder on every call, whereas AndroidX recycles holders.
            VH holder = onCreateViewHolder(parent, 0);
            holder.position = position;
            holder.itemView.setTag(holder);
            onBindViewHolder(holder, position);
            Rect offsets = new Rect();
            for (ItemDecoration decoration : ((RecyclerView) parent).decorations) {
                // Passes a null state and one shared Rect, whereas AndroidX passes a State and
                // sums each decoration's offsets.
                decoration.getItemOffsets(offsets, holder.itemView, (RecyclerView) parent, null);
            }
            // Applied as padding, unlike AndroidX, which insets the child instead.
            holder.itemView.setPadding(offsets.left, offsets.top, offsets.right, offsets.bottom);
            return holder.itemView;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position;

        public ViewHolder(View itemView) { this.itemView = itemView; }
    }

    public abstract static class ItemDecoration {
        public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state);
    }

    public abstract static class LayoutManager {
        int spanCount;
    }

    public static class State { }
}
