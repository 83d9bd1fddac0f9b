/*
 * Horizontally scrolling strip of views built from a HorizontalAdapterUBuy, each reporting clicks
 * to one listener along with its index. initDatas places the views in a single horizontal
 * LinearLayout that is created on the first call and emptied on each later call, so repeated calls
 * replace the strip.
 */
package com.jallelio.xft.constans;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.jallelio.xft.adapter.HorizontalAdapterUBuy;

/**
 * 求购详情中横向滚动的推荐商品图片
 */
public class MyHorizontalUBuy extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private LinearLayout mContainer;
    private OnItemClickListener mOnClickListener;

    public MyHorizontalUBuy(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * 用适配器生成前count个图片，放进横向容器
     */
    public void initDatas(HorizontalAdapterUBuy adapter, int count) {
        // HorizontalScrollView accepts only one direct child, so all items go into this single
        // container.
        if (mContainer == null) {
            mContainer = new LinearLayout(getContext());
            mContainer.setOrientation(LinearLayout.HORIZONTAL);
            addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        mContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            // No convertView is passed, so views are built fresh on every call; count sets how
            // many positions are requested.
            View view = adapter.getView(i, null, mContainer);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setOnItemClickListener may be called
                    // before or after initDatas; with none set, clicks do nothing.
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v, position);
                    }
                }
            });
            mContainer.addView(view);
        }
    }
}
