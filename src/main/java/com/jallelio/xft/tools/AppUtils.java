/*
 * Reads the installed package's versionCode from PackageManager, using the context's own package
 * name; on NameNotFoundException it prints the trace and falls through to return 0.
 */
package com.jallelio.xft.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具
 */
public class AppUtils {

    /** 当前安装包的版本号（versionCode），取不到时为 0 */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
