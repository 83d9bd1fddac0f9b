/*
 * Horizontal adapter view that keeps only the children overlapping its visible area and recycles,
 * by view type, the views that scroll out for reuse at new positions. Its state is mFirstPosition
 * and mFirstLeft: the adapter position and padding-relative left of child 0, with child i showing
 * position mFirstPosition + i. Layout and scrolling share one pipeline: place the children, fill
 * gaps on both sides, clamp the content so it cannot pull away from either end, then drop
 * off-screen children. Touch handling turns horizontal drags into scrollContentBy calls, hands
 * fast releases to a Scroller that computeScroll plays out frame by frame, and turns taps into
 * item clicks.
 */
package com.jallelio.xft.constans;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * 横向ListView：只创建屏幕内可见的子项，左右拖动或快速滑动，点击子项回调OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    private int mFirstPosition = 0;     //第一个子View对应的数据位置
    private int mFirstLeft = 0;         //第一个子View的左边位置（<=0）
    /**
     * Set by adapter changes and setSelection; it tells onLayout to rebuild every child from
     * mFirstPosition.
     */
    private boolean mDataChanged = false;

    /**
     * Indexed by getItemViewType and grown on demand by recycleView.
     */
    private ArrayList<ArrayList<View>> mScrapViews = new ArrayList<ArrayList<View>>();  //回收的子View，按类型存放

    private Scroller mScroller;
    /**
     * Scroller x seen in the previous computeScroll, so each frame scrolls by the difference.
     */
    private int mLastFlingX;
    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    private float mDownX, mDownY, mLastX;
    /**
     * True from the moment a gesture passes the slop horizontally, or catches a running fling,
     * until up or cancel.
     */
    private boolean mDragging = false;

    private ScrollView mScrollView;     //外层ScrollView
    private boolean mDisallowParent;    //横向拖动时是否禁止外层ScrollView拦截

    private final Rect mTouchRect = new Rect();

    private DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // Invalidated data restarts from the start of the list.
            mFirstPosition = 0;
            mFirstLeft = 0;
            mDataChanged = true;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * 设置外层ScrollView，disallow为true时横向拖动期间外层不再拦截触摸事件
     */
    public void setpVew(ScrollView scrollView, boolean disallow) {
        mScrollView = scrollView;
        mDisallowParent = disallow;
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Moves the observer to the new adapter, stops any fling, and discards children and
        // recycled views because they came from the old adapter; layout then starts again from
        // position 0.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mScroller.forceFinished(true);
        removeAllViewsInLayout();
        mScrapViews.clear();
        mFirstPosition = 0;
        mFirstLeft = 0;
        mDataChanged = true;
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Puts position at the left padding edge on the next layout; onLayout lowers a position
        // past the end to the last item, and correctEdges may then shift content right so the last
        // item meets the right edge.
        mFirstPosition = position;
        mFirstLeft = 0;
        mDataChanged = true;
        requestLayout();
    }

    // ---------------- 测量与布局 ----------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: the first child measures 120 px with 8 px top and bottom padding, so wanted is
        // 136; under AT_MOST 100 the height is 100, and under UNSPECIFIED it is 136.
        if (heightMode != MeasureSpec.EXACTLY) {
            //高度不固定时取第一项的高度
            int childHeight = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                measureChild(child, -1);
                childHeight = child.getMeasuredHeight();
            } else if (mAdapter != null && mAdapter.getCount() > 0) {
                // With no children yet, position 0 is built only to measure it, then placed in the
                // recycle list so layout can reuse it.
                View child = obtainView(0);
                measureChild(child, -1);
                childHeight = child.getMeasuredHeight();
                recycleView(0, child);
            }
            int wanted = childHeight + getPaddingTop() + getPaddingBottom();
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 测量子View；availableHeight<0表示高度不限
     */
    private void measureChild(View child, int availableHeight) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT widths are both measured unbounded, so children take their
        // natural width.
        int widthSpec = lp.width >= 0
                ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec;
        if (lp.height >= 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else if (availableHeight < 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            heightSpec = MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST);
        }
        child.measure(widthSpec, heightSpec);
    }

    private int availableHeight() {
        // Content height inside the padding, never negative.
        return Math.max(getHeight() - getPaddingTop() - getPaddingBottom(), 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        // changed is true when this view's bounds moved or resized.
        if (mDataChanged || changed) {
            //数据或尺寸变化：全部回收后从当前位置重新填充
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                removeViewInLayout(child);
                recycleView(mFirstPosition + i, child);
            }
            mDataChanged = false;
            // If count fell from 10 to 4 with mFirstPosition at 7, it becomes 3 and the left
            // offset resets.
            if (mFirstPosition >= mAdapter.getCount()) {
                mFirstPosition = Math.max(mAdapter.getCount() - 1, 0);
                mFirstLeft = 0;
            }
            if (mAdapter.getCount() > 0) {
                // getChildCount() is 0 here, so the first child goes at index 0.
                addAndLayoutChild(mFirstPosition, getChildCount(), getPaddingLeft() + mFirstLeft);
            }
        } else {
            //子View请求重新布局：按原来的顺序重新测量排列
            int x = getChildCount() > 0 ? getChildAt(0).getLeft() : getPaddingLeft() + mFirstLeft;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                measureChild(child, availableHeight());
                layoutChild(child, x);
                x += child.getMeasuredWidth();
            }
        }
        // Common tail of both branches: fill gaps, clamp to the ends, then trim.
        fill();
        correctEdges();
        removeInvisibleChildren();
    }

    private View obtainView(int position) {
        int type = mAdapter.getItemViewType(position);
        View convertView = null;
        // Reuses the oldest recycled view of the same type as convertView; the adapter may return
        // it or a new view.
        if (type >= 0 && type < mScrapViews.size() && !mScrapViews.get(type).isEmpty()) {
            convertView = mScrapViews.get(type).remove(0);
        }
        View child = mAdapter.getView(position, convertView, this);
        // Children without layout params default to natural width and full content height.
        if (child.getLayoutParams() == null) {
            child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return child;
    }

    private void recycleView(int position, View child) {
        // Views for positions beyond the current count, left after the data shrank, are dropped
        // rather than recycled.
        if (position >= mAdapter.getCount()) {
            return;
        }
        int type = mAdapter.getItemViewType(position);
        // Views with a negative type are never recycled.
        if (type < 0) {
            return;
        }
        while (mScrapViews.size() <= type) {
            mScrapViews.add(new ArrayList<View>());
        }
        mScrapViews.get(type).add(child);
    }

    /**
     * 取数据position的View，放在index处，左边在x
     */
    private View addAndLayoutChild(int position, int index, int x) {
        View child = obtainView(position);
        // Passing true adds the child without requesting another layout pass while one is running.
        addViewInLayout(child, index, child.getLayoutParams(), true);
        measureChild(child, availableHeight());
        layoutChild(child, x);
        return child;
    }

    private void layoutChild(View child, int x) {
        int top = getPaddingTop();
        child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    /**
     * 在左右两边补足可见的子View
     */
    private void fill() {
        if (mAdapter == null || getChildCount() == 0) {
            return;
        }
        int count = mAdapter.getCount();
        int rightEdge = getWidth() - getPaddingRight();
        View last = getChildAt(getChildCount() - 1);
        int lastPosition = mFirstPosition + getChildCount() - 1;
        // With the right edge at 300, a last child ending at 250 and more data, the next position
        // is added at 250; this repeats until a child reaches 300 or the data runs out.
        while (last.getRight() < rightEdge && lastPosition + 1 < count) {
            lastPosition++;
            last = addAndLayoutChild(lastPosition, getChildCount(), last.getRight());
        }
        View first = getChildAt(0);
        // Mirrors the loop above on the left, prepending children and lowering mFirstPosition
        // until child 0 reaches the left padding or position 0.
        while (first.getLeft() > getPaddingLeft() && mFirstPosition > 0) {
            mFirstPosition--;
            View child = obtainView(mFirstPosition);
            addViewInLayout(child, 0, child.getLayoutParams(), true);
            measureChild(child, availableHeight());
            layoutChild(child, first.getLeft() - child.getMeasuredWidth());
            first = child;
        }
    }

    /**
     * 内容不能滑出两端；返回是否碰到了边界
     */
    private boolean correctEdges() {
        if (getChildCount() == 0) {
            return true;
        }
        int count = mAdapter.getCount();
        int leftEdge = getPaddingLeft();
        int rightEdge = getWidth() - getPaddingRight();
        View first = getChildAt(0);
        View last = getChildAt(getChildCount() - 1);
        int shift = 0;
        // When the last data item is visible but ends short of the right edge, everything shifts
        // right to close the gap.
        if (mFirstPosition + getChildCount() == count && last.getRight() < rightEdge) {
            shift = rightEdge - last.getRight();
        }
        // The left edge wins: if the shift would open a gap before item 0, item 0 is aligned left
        // instead, so content narrower than the view stays left-aligned. With width 300 and three
        // 80 px items starting at 0, the first test gives a shift of 60, and this test resets it
        // to 0 - 0 = 0.
        if (mFirstPosition == 0 && first.getLeft() + shift > leftEdge) {
            shift = leftEdge - first.getLeft();
        }
        if (shift != 0) {
            offsetChildren(shift);
            // The shift can uncover space on the other side, which fill then covers.
            fill();
        }
        mFirstLeft = getChildAt(0).getLeft() - leftEdge;
        // True means content was pushed back at an end; computeScroll uses this to stop a fling.
        return shift != 0;
    }

    private void offsetChildren(int dx) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(dx);
        }
    }

    private void removeInvisibleChildren() {
        int leftEdge = getPaddingLeft();
        int rightEdge = getWidth() - getPaddingRight();
        // Each loop leaves at least one child, so fill keeps a reference point.
        while (getChildCount() > 1 && getChildAt(0).getRight() <= leftEdge) {
            View child = getChildAt(0);
            removeViewInLayout(child);
            // The removed child showed mFirstPosition, which then advances by one.
            recycleView(mFirstPosition, child);
            mFirstPosition++;
        }
        while (getChildCount() > 1 && getChildAt(getChildCount() - 1).getLeft() >= rightEdge) {
            View child = getChildAt(getChildCount() - 1);
            removeViewInLayout(child);
            // After removal, getChildCount() equals the removed child's old index, so this sum is
            // its position.
            recycleView(mFirstPosition + getChildCount(), child);
        }
        if (getChildCount() > 0) {
            mFirstLeft = getChildAt(0).getLeft() - leftEdge;
        }
    }

    /**
     * 内容向左移动dx（dx<0向右）；返回是否碰到了边界
     */
    private boolean scrollContentBy(int dx) {
        // dx > 0 moves the content left. A call with nothing to scroll counts as hitting an edge.
        if (mAdapter == null || getChildCount() == 0 || dx == 0) {
            return true;
        }
        // Children move first, gaps are filled, the ends are clamped, and only then are off-screen
        // children dropped, so trimming works on final positions.
        offsetChildren(-dx);
        fill();
        boolean edge = correctEdges();
        removeInvisibleChildren();
        invalidate();
        return edge;
    }

    // ---------------- 触摸与滑动 ----------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                // A touch during a fling stops the fling and becomes a drag at once, taking the
                // gesture from the children.
                mDragging = !mScroller.isFinished();
                mScroller.forceFinished(true);
                if (mDragging) {
                    disallowParent();
                }
                return mDragging;
            case MotionEvent.ACTION_MOVE:
                // Returning true once a horizontal drag starts takes the rest of the gesture away
                // from the children.
                if (startDragIfNeeded(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private boolean startDragIfNeeded(MotionEvent ev) {
        if (mDragging) {
            return true;
        }
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // A drag starts only when horizontal travel passes the touch slop and exceeds vertical
        // travel, which leaves vertical swipes to the outer ScrollView.
        if (dx > mTouchSlop && dx > dy) {
            mDragging = true;
            // Starting from the slop boundary avoids a jump: with the touch down at 100, a slop of
            // 16 and a move to 130, mLastX becomes 116, so the first scroll is 14 px, not 30.
            mLastX = ev.getX() > mDownX ? mDownX + mTouchSlop : mDownX - mTouchSlop;
            disallowParent();
            return true;
        }
        return false;
    }

    private void disallowParent() {
        // Applies only when enabled through setpVew with a non-null ScrollView.
        if (mDisallowParent && mScrollView != null) {
            mScrollView.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfNeeded(ev)) {
                    float x = ev.getX();
                    // A finger moving left makes mLastX - x positive, which moves the content
                    // left.
                    scrollContentBy((int) (mLastX - x));
                    mLastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // Velocity is in pixels per second, capped at the system maximum.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocity = (int) mVelocityTracker.getXVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        mLastFlingX = 0;
                        // The velocity is negated so scroller x moves the same way as
                        // scrollContentBy's dx; the bounds are unlimited because correctEdges ends
                        // the fling at the content ends.
                        mScroller.fling(0, 0, -velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                        invalidate();
                    }
                } else {
                    // With no drag, the release is treated as a tap on the child under it.
                    performClickAt((int) ev.getX(), (int) ev.getY());
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                break;
            default:
                break;
        }
        // Returns true for every event so this view keeps receiving the whole gesture.
        return true;
    }

    private void endTouch() {
        // Resets the drag state and releases the velocity tracker; the next touch event obtains a
        // fresh one.
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void performClickAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getHitRect(mTouchRect);
            // Hit rects are in this view's coordinates, like the event's x and y; a tap in a gap
            // between or beyond children does nothing.
            if (mTouchRect.contains(x, y)) {
                int position = mFirstPosition + i;
                // AdapterView.performItemClick passes the child, position and item id to the
                // OnItemClickListener.
                performItemClick(child, position, mAdapter.getItemId(position));
                return;
            }
        }
    }

    @Override
    public void computeScroll() {
        // Called while drawing; each frame scrolls by the scroller's movement since the previous
        // frame.
        if (mScroller.computeScrollOffset()) {
            int x = mScroller.getCurrX();
            int delta = x - mLastFlingX;
            mLastFlingX = x;
            // Stops as soon as the content hits an end and otherwise requests another frame; a
            // zero delta keeps the fling running without counting as an edge.
            if (delta != 0 && scrollContentBy(delta)) {
                mScroller.forceFinished(true);
            } else {
                postInvalidate();
            }
        }
    }
}
