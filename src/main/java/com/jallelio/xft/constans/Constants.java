/*
 * Mutable static values shared across the app, null or 0 until assigned.
 */
package com.jallelio.xft.constans;

/**
 * 全局变量
 */
public class Constants {
    public static String REG_UID;      //开通会员的用户ID
    public static int MEN_ID;          //所选会员费用类型ID
    public static String PUSH_MSG;     //最近一条推送内容
}
