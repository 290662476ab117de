// Stand-in for QMUI's top bar.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.qmuiteam.qmui.R;

public class QMUITopBarLayout extends FrameLayout {
    public QMUITopBarLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Each call adds another full-size text view, unlike QMUI, which keeps one title view and only
     * changes its text.
     */
    public void setTitle(String title) {
        TextView view = new TextView(getContext());
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public Button addLeftBackImageButton() {
        Button button = new Button(getContext());
        button.setText("返回");
        button.setId(R.id.qmui_topbar_item_left_back);
        addView(button, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        return button;
    }

    public ImageButton addLeftImageButton(int imageRes, int id) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(imageRes);
        button.setId(id);
        addView(button, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        return button;
    }
}
