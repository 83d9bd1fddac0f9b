/*
 * Keeps one private SharedPreferences file named xft_sp behind static methods.
 */
package com.jallelio.xft.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，在 BaseApplication 里 init 一次
 */
public class SPUtils {

    private static final String FILE_NAME = "xft_sp";

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // sp is null until init runs, so calling this first throws. apply writes the change
        // asynchronously.
        sp.edit().putString(key, value).apply();
    }
}
