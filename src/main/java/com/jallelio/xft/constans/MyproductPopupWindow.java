/*
 * Builds a full-width bottom sheet of actions for one product. Every action button reports to the
 * single click listener the caller passes in, and that listener tells the buttons apart by view
 * id. The status passed in decides whether the list-on or the take-down button is shown, and
 * cancel only closes the sheet.
 */
package com.jallelio.xft.constans;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jallelio.xft.R;

/**
 * 我的商品：点击商品后底部弹出的操作窗口
 * status：1 待审核，2 已上架，3 已下架，4 未通过；已上架的显示“下架”，已下架的显示“上架”
 */
public class MyproductPopupWindow extends PopupWindow {

    public MyproductPopupWindow(Activity context, View.OnClickListener itemsOnClick, int status) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_myproduct, null);
        // Each of these ids must exist in popup_myproduct, or findViewById returns null and the
        // loop throws.
        int[] ids = {R.id.look, R.id.edit, R.id.up_jia, R.id.down_jia, R.id.push,
                R.id.friend_btn, R.id.push_everyone, R.id.delete};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(itemsOnClick);
        }
        // Only status 3 shows up_jia and only status 2 shows down_jia, so statuses 1, 4 and any
        // other value hide both.
        view.findViewById(R.id.up_jia).setVisibility(status == 3 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.down_jia).setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable together let a tap outside the sheet close it, and the
        // transparent background lets the layout's own look show through.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
