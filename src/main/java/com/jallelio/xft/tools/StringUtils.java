package com.jallelio.xft.tools;

/**
 * 字符串工具
 */
public class StringUtils {

    /** 为 null 或只有空白时返回 true */
    public static boolean isStringEmt(String str) {
        return str == null || str.trim().length() == 0;
    }
}
