/*
 * Has the platform's item-click signature but is a separate type from AdapterView's listener.
 */
package com.jallelio.xft.model;

import android.view.View;
import android.widget.AdapterView;

/**
 * ListView点击回调
 */

public interface OnItemClickListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
