/*
 * Resets a password through the ForgetPassword screen, reached from the login screen's link. fill
 * only types the three fields and is used for the checks the screen answers at once. submit also
 * clicks and waits for a new toast, because the reset reply arrives asynchronously. The result is
 * checked in the members record and by logging in through LoginTest.logIn with the old and then
 * the new password.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.jallelio.xft.ui.activities.ForgetPassword;
import com.jallelio.xft.ui.activities.HomeActivity;
import com.jallelio.xft.ui.activities.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A registered phone gets a new password from the login screen's "forgot password". */
public class ForgetPasswordTest extends AppTest {

    @Test
    public void newPasswordLogsInAndOldOneNoLonger() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.forgot_pwd).performClick();
        // The forgot-password link starts an intent, and that exact intent is used to start the
        // reset screen.
        ForgetPassword forget = start(ForgetPassword.class, nextStarted());

        submit(forget, "13800000005", "newpwd", "newpwd");

        assertEquals("密码已重置，请用新密码登录", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());
        // Member 5's stored password now equals what was typed.
        assertEquals("newpwd", str(record("members", 5).get("Password")));
        // The old password is refused; no screen starts, so logIn returns null.
        assertNull(LoginTest.logIn(login, "13800000005", "123456"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        Intent next = LoginTest.logIn(login, "13800000005", "newpwd");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Input the screen checks, then a phone nobody registered, which the stand-in refuses. */
    @Test
    public void refusesBadInputAndUnknownPhone() throws Exception {
        ForgetPassword forget = start(ForgetPassword.class, new Intent());
        String[][] cases = {{"", "newpwd", "newpwd", "请输入手机号！"}, {"13800000005", "", "", "请输入新密码！"},
                {"13800", "newpwd", "newpwd", "手机号格式不正确！"}, {"13800000005", "newpw", "newpw", "密码格式不正确！"},
                {"13800000005", "newpwd", "newpwe", "两次输入密码不一致！"}};
        // These checks answer on the click without a server round trip, so no wait is needed, and
        // each toast replaces the last. For example "13800" is too short to be a phone, and the
        // five-character "newpw" fails the password format where six characters pass.
        for (String[] c : cases) {
            fill(forget, c[0], c[1], c[2]);
            forget.findViewById(R.id.register_btn).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }

        submit(forget, "13900000009", "newpwd", "newpwd");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // A refused reset keeps the screen open for another try.
        assertFalse(forget.isFinishing());
    }

    private static void fill(ForgetPassword forget, String phone, String pwd, String check) {
        ((EditText) forget.findViewById(R.id.phone_et)).setText(phone);
        ((EditText) forget.findViewById(R.id.pwd_et)).setText(pwd);
        ((EditText) forget.findViewById(R.id.check_pwd)).setText(check);
    }

    private static void submit(ForgetPassword forget, String phone, String pwd, String check) throws Exception {
        fill(forget, phone, pwd, check);
        // Counting toasts before the click lets the wait see the reply even when its text matches
        // an earlier toast.
        int toasts = ShadowToast.shownToastCount();
        forget.findViewById(R.id.register_btn).performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
    }
}
