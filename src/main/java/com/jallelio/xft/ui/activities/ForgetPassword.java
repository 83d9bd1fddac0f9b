package com.jallelio.xft.ui.activities;

import com.jallelio.xft.R;

/**
 * @Description：找回密码界面: the register form, its password sent to FindBackPassword as the new one.
 */
public class ForgetPassword extends RegisterActivity {

    public ForgetPassword() {
        layoutId = R.layout.activity_forget_password;
        path = "ApiMember/FindBackPassword";
        pwdEmpty = "请输入新密码！";
    }
}
