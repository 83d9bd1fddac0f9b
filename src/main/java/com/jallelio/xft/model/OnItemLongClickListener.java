/*
 * A separate type from AdapterView's long-click listener, though its parameters and boolean result
 * match.
 */
package com.jallelio.xft.model;

import android.view.View;
import android.widget.AdapterView;

/**
 * ListView长点击回调接口
 */

public interface OnItemLongClickListener {
    boolean onItemLongClick(AdapterView<?> parent, View view,
                            int position, long id);
}
