/*
 * A grid RecyclerView whose column count follows its measured width. A column width comes from the
 * layout's android:columnWidth attribute or from setColumnWidth. On each measure pass that width
 * divides the view's width to set the span count of the GridLayoutManager that init installs. The
 * manager reference is cleared on detach and read back from the view on attach.
 */
package com.lanvatec.iptv.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutofitRecyclerView extends RecyclerView {

    private GridLayoutManager manager;
    /**
     * -1 means no column width is set; any value of zero or less keeps the grid at one column.
     */
    private int columnWidth = -1;

    public AutofitRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            int[] attrsArray = {android.R.attr.columnWidth};
            TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
            // A missing attribute yields -1, which leaves the single-column default in place.
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }

        manager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(manager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        if (columnWidth > 0) {
            // Integer division drops the remainder, so a 1000 px width with 300 px columns gives 3
            // spans; a width below one column still gets 1.
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            manager.setSpanCount(spanCount);
        } else {
            manager.setSpanCount(1);
        }
    }

    public void setColumnWidth(int newColumnWidth) {
        // Nothing remeasures here, so the new width takes effect on the next measure pass.
        columnWidth = newColumnWidth;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The grid manager set in init stays on this view while it is detached.
        manager = (GridLayoutManager) getLayoutManager();
    }

    @Override
    protected void onDetachedFromWindow() {
        manager = null;
        super.onDetachedFromWindow();
    }
}
