/*
 * Builds a modal loading dialog from the dialog_loading layout and the LoadingDialogStyle theme; a
 * tap outside it does not close it.
 */
package com.jallelio.xft.ui.views;

import android.app.Dialog;
import android.content.Context;

import com.jallelio.xft.R;

/**
 * 网络请求时显示的“加载中”对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
