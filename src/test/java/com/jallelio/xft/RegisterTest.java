/*
 * Covers registration end to end. The login screen's register button starts RegisterActivity, the
 * form sends one POST to the register endpoint, and the new member lands in Backend.store and can
 * log in through LoginTest.logIn. Form checks run from a table of inputs paired with the toast
 * each must show. fill sets the three fields, and submit adds the click plus a wait for a new
 * toast, since the server's reply arrives asynchronously.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.jallelio.xft.ui.activities.HomeActivity;
import com.jallelio.xft.ui.activities.LoginActivity;
import com.jallelio.xft.ui.activities.RegisterActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Register from the login screen, then log in as the new member. */
public class RegisterTest extends AppTest {

    @Test
    public void registersNewMemberWhoThenLogsIn() throws Exception {
        // The login screen is kept so the new member can log in on it after registering.
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.registerBtn).performClick();
        List<String> sent = new ArrayList<>();
        // startNoting collects each request the screen sends as a "METHOD url" string, letting the
        // test assert exactly one POST.
        RegisterActivity register = startNoting(RegisterActivity.class, nextStarted(), sent);

        submit(register, "13900000009", "abcdef", "abcdef");
        assertEquals("[POST https://api.marketplace.example/ApiMember/Register]", sent.toString());

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Success finishes the register screen, which returns to login.
        assertTrue(register.isFinishing());
        Map<String, Object> m = Backend.store.find("members", "Phone", "13900000009");
        assertEquals("abcdef", str(m.get("Password")));
        Intent next = LoginTest.logIn(login, "13900000009", "abcdef");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Input the screen checks, then a phone already taken, which the stand-in refuses. */
    @Test
    public void refusesBadInputAndTakenPhone() throws Exception {
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        // Each row holds phone, password, repeat and the expected toast. Together they cover an
        // empty phone, an empty password, a five-digit phone, a five-character password and a
        // mismatched repeat.
        String[][] cases = {{"", "abcdef", "abcdef", "请输入手机号！"}, {"13900000009", "", "", "请输入密码！"},
                {"13900", "abcdef", "abcdef", "手机号格式不正确！"}, {"13900000009", "abcde", "abcde", "密码格式不正确！"},
                {"13900000009", "abcdef", "abcdeg", "两次输入密码不一致！"}};
        // There is no wait after the click, because these inputs are refused on the screen before
        // any request, so the toast is already shown.
        for (String[] c : cases) {
            fill(register, c[0], c[1], c[2]);
            register.findViewById(R.id.register_btn).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }

        // The member count is taken first to prove the refused registration adds no record.
        int members = Backend.store.table("members").size();
        // This phone is already registered. The refusal keeps the screen open, leaves the member
        // count unchanged and leaves member 3's password as it was.
        submit(register, "13800000003", "abcdef", "abcdef");
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        assertEquals(members, Backend.store.table("members").size());
        assertEquals("123456", str(record("members", 3).get("Password")));
    }

    private static void fill(RegisterActivity register, String phone, String pwd, String check) {
        ((EditText) register.findViewById(R.id.phone_et)).setText(phone);
        ((EditText) register.findViewById(R.id.pwd_et)).setText(pwd);
        ((EditText) register.findViewById(R.id.check_pwd)).setText(check);
    }

    private static void submit(RegisterActivity register, String phone, String pwd, String check) throws Exception {
        fill(register, phone, pwd, check);
        // Counting toasts before the click lets the wait tell a new toast from an earlier one with
        // the same text.
        int toasts = ShadowToast.shownToastCount();
        register.findViewById(R.id.register_btn).performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
    }
}
