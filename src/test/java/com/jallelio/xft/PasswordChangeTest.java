/*
 * Drives the password-change screen under Robolectric, reached from the settings entry or started
 * directly, and checks the toast it shows, whether it finishes, and the Password field of member
 * 2's record. The submit helper fills the three fields, clicks submit and then waits for a new
 * toast, so each assertion after it reads the reply to that click and not an earlier toast.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.jallelio.xft.ui.activities.PasswordChange;
import com.jallelio.xft.ui.activities.SetUpActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Change the password from the settings. */
public class PasswordChangeTest extends AppTest {

    @Test
    public void changesPasswordFromSettings() throws Exception {
        loginAs(2);
        SetUpActivity setUp = start(SetUpActivity.class, new Intent());
        setUp.findViewById(R.id.updata_pwd).performClick();
        List<String> sent = new ArrayList<>();
        // startNoting gets the intent the settings click started, plus the list sent; the
        // assertion below expects exactly one POST in that list, to the update-password endpoint.
        PasswordChange change = startNoting(PasswordChange.class, nextStarted(), sent);

        submit(change, "123456", "abcdef", "abcdef");
        assertEquals("[POST https://api.shop.example/ApiMember/UpdatePassword]", sent.toString());

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        assertEquals("abcdef", str(record("members", 2).get("Password")));
    }

    /** Input the screen checks, then a wrong old password, which the stand-in refuses. */
    @Test
    public void refusesBadInputAndWrongOldPassword() throws Exception {
        loginAs(2);
        PasswordChange change = start(PasswordChange.class, new Intent());
        // Each row holds the old password, the new one, the confirmation and the expected toast:
        // empty old, empty new, empty confirmation, a five-character new password refused as badly
        // formed, and two entries that differ.
        String[][] cases = {{"", "abcdef", "abcdef", "请输入原密码！"}, {"123456", "", "abcdef", "请输入新密码！"},
                {"123456", "abcdef", "", "请再次确认密码！"}, {"123456", "abcde", "abcde", "密码格式不正确！"},
                {"123456", "abcdef", "abcdeg", "两次输入密码不一致！"}};
        // No wait follows these clicks, so each refusal must already be the latest toast when
        // performClick returns.
        for (String[] c : cases) {
            fill(change, c[0], c[1], c[2]);
            change.findViewById(R.id.submit_btn).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }

        // 654321 is not member 2's old password 123456, so the change is refused, the screen stays
        // open and the stored password keeps its old value.
        submit(change, "654321", "abcdef", "abcdef");
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        assertEquals("123456", str(record("members", 2).get("Password")));
    }

    private static void fill(PasswordChange change, String old, String pwd, String check) {
        ((EditText) change.findViewById(R.id.old_pwd)).setText(old);
        ((EditText) change.findViewById(R.id.new_pwd)).setText(pwd);
        ((EditText) change.findViewById(R.id.check_pwd)).setText(check);
    }

    private static void submit(PasswordChange change, String old, String pwd, String check) throws Exception {
        fill(change, old, pwd, check);
        // Counting toasts before the click lets the wait end only when a further toast appears;
        // for example, with 3 shown before, it waits for a fourth.
        int toasts = ShadowToast.shownToastCount();
        change.findViewById(R.id.submit_btn).performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
    }
}
