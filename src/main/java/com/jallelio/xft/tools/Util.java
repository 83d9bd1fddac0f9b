/*
 * Converts dp to pixels with TypedValue.applyDimension and the display metrics; for example, 10 dp
 * on a density-2.0 screen gives 20.0 px.
 */
package com.jallelio.xft.tools;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算工具
 */
public class Util {

    /** dp 转 px */
    public static float dp2px(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
