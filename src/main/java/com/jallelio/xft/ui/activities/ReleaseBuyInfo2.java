package com.jallelio.xft.ui.activities;

/**
 * 发布现货求购（type 2），界面与提交同 ReleaseBuyInfo
 */
public class ReleaseBuyInfo2 extends ReleaseBuyInfo {
}
