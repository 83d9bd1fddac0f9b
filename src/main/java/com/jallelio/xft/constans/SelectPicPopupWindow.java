/*
 * Builds a full-width bottom sheet with a title and two option buttons, all three texts supplied
 * by the caller. Both options report to the one listener passed in, and cancel only closes the
 * sheet.
 */
package com.jallelio.xft.constans;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallelio.xft.R;

/**
 * 底部弹出的二选一窗口：标题 + 两个选项（id为mianyi、jieti）+ 取消
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick,
                                String title, String first, String second) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_pic, null);
        ((TextView) view.findViewById(R.id.pop_title)).setText(title);
        // The option buttons keep the ids mianyi and jieti whatever labels they show, so a
        // listener must switch on these ids and not on the text.
        Button firstBtn = (Button) view.findViewById(R.id.mianyi);
        Button secondBtn = (Button) view.findViewById(R.id.jieti);
        firstBtn.setText(first);
        secondBtn.setText(second);
        firstBtn.setOnClickListener(itemsOnClick);
        secondBtn.setOnClickListener(itemsOnClick);
        view.findViewById(R.id.pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same window setup as the product sheet: a tap outside closes it, and the transparent
        // background leaves the layout's look unchanged.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
