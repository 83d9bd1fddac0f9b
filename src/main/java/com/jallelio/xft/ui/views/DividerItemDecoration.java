/*
 * Thin subclass of the support library's RecyclerView divider decoration that hands context and
 * orientation straight to it.
 */
package com.jallelio.xft.ui.views;

import android.content.Context;

/**
 * RecyclerView分割线（orientation与LinearLayoutManager的方向一致）
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
