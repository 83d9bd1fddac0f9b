/*
 * Lays out adapter items as a wrapping flow. Children are placed left to right, and a new row
 * starts whenever the next child would cross the right padding edge. setAdapter registers an
 * observer, so any data change rebuilds every child view from the adapter and then requests a new
 * measure and layout. onMeasure and onLayout walk the children with the same wrapping rule, which
 * keeps the measured size in line with where children are placed. Clicks on a child go to the
 * package's own item-click listener, together with the position and the adapter's item id.
 */
package com.jallelio.xft.model;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 自动换行的列表：按 adapter 的顺序从左到右排列子项，一行放不下时换到下一行。
 * dividerWidth 为同一行子项的横向间距，dividerHeight 为行间距。
 */
public class CustomListView extends AdapterView<Adapter> {

    /**
     * Current data source. It may be null, in which case the view has no children.
     */
    private Adapter adapter;
    /**
     * 写全名：AdapterView 自带的 OnItemClickListener 会遮住同包的同名接口
     */
    private com.jallelio.xft.model.OnItemClickListener onItemClickListener;
    /**
     * Both spacings are in pixels and default to 0. They are added only between items and between
     * rows, never at the edges.
     */
    private int dividerHeight;
    private int dividerWidth;

    /**
     * A single shared observer, so the same instance can be unregistered from an old adapter. Both
     * a change and an invalidation rebuild the whole list.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetList();
        }

        @Override
        public void onInvalidated() {
            resetList();
        }
    };

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Changing a spacing only needs a new layout pass, and the existing children are kept.
     */
    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        requestLayout();
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
        requestLayout();
    }

    /**
     * The listener is only stored here. Click handlers read the field when a click happens, so a
     * listener set after setAdapter still receives clicks.
     */
    public void setOnItemClickListener(com.jallelio.xft.model.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is unhooked first so that its later changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // Rebuilds at once, even when the new adapter is null, in which case all children are
        // cleared.
        resetList();
    }

    /**
     * There is no selection model: no view is ever selected, and setSelection does nothing.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * 按 adapter 重新生成全部子项
     */
    private void resetList() {
        // Every child is dropped and recreated with a null convertView, so no views are recycled
        // and each data change costs work in proportion to the item count.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // position is copied into a final local so that each click handler keeps its own
                // index.
                final int position = i;
                final View child = adapter.getView(i, null, this);
                // This replaces any click listener the adapter put on the item's root view.
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(CustomListView.this, v, position,
                                    adapter.getItemId(position));
                        }
                    }
                });
                ViewGroup.LayoutParams params = child.getLayoutParams();
                // An item inflated without a parent has no layout params, so it gets default
                // WRAP_CONTENT params for measureChild to work with.
                if (params == null) {
                    params = generateDefaultLayoutParams();
                }
                // Passing true skips a requestLayout for each child; the single requestLayout
                // after the loop covers them all.
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every item fits on the first row. Otherwise the right edge is the
        // given width minus the right padding.
        int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A row wraps only if it already holds an item, so an item wider than the row still
            // gets a row of its own instead of wrapping forever. Example: maxRight is 300, left
            // padding 0, items are 120 and 150 wide, and dividerWidth is 20. The second item
            // starts at x 140 and ends at 290, so it stays on the row. A third item 50 wide would
            // end at 360 and move to a new row.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + dividerHeight;
                rowHeight = 0;
            }
            // The rightmost item edge is tracked rather than x, so the trailing divider is not
            // counted in the width.
            usedWidth = Math.max(usedWidth, x + w);
            x += w + dividerWidth;
            rowHeight = Math.max(rowHeight, h);
        }
        int width = usedWidth + getPaddingRight();
        // Height is the top of the last row plus that row's tallest child. With no visible
        // children it is just the top and bottom padding.
        int height = y + rowHeight + getPaddingBottom();
        // resolveSize caps the wanted size at an AT_MOST limit and takes the given size under
        // EXACTLY.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same wrapping rule as onMeasure, but against the width actually assigned, so
        // the two loops must be changed together.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + dividerHeight;
                rowHeight = 0;
            }
            // Children are aligned to the top of their row, and a shorter item is not centred
            // against the row's tallest one.
            child.layout(x, y, x + w, y + h);
            x += w + dividerWidth;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
