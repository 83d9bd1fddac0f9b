/*
 * Single-line text view that scrolls its text as a marquee without needing focus.
 */
package com.jallelio.xft.constans;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 一直滚动的跑马灯文字（不需要获得焦点）
 */
public class AlwaysMarqueeScrollView extends TextView {

    public AlwaysMarqueeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * Reporting focus at all times makes TextView run its marquee, which it otherwise runs only
     * for a focused or selected view.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
