/*
 * Covers LoginActivity: arriving from the material home, the one request it sends, the user it
 * saves in preferences, and where each role lands. logIn is shared with ForgetPasswordTest: it
 * types, clicks and waits for a new toast, then returns what nextStarted gives, null when the
 * login is refused or the screen only finishes. The phones ending 1 to 5 map to the five roles
 * checked here, all with password 123456.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.jallelio.xft.model.UserJsonModel;
import com.jallelio.xft.tools.PreferencesKeeper;
import com.jallelio.xft.ui.activities.BrandsActivity;
import com.jallelio.xft.ui.activities.HomeActivity;
import com.jallelio.xft.ui.activities.LoginActivity;
import com.jallelio.xft.ui.activities.MaterialHomeActivity;
import com.jallelio.xft.ui.activities.SpotHomeActivity;
import com.jallelio.xft.ui.activities.SupplierHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in from the personal centre or a home, with its input checks and role routing. */
public class LoginTest extends AppTest {

    /** The designer logs in from the material home's personal centre and lands on her home. */
    @Test
    public void logsInFromPersonalCentreAndLandsOnRoleHome() throws Exception {
        MaterialHomeActivity home = start(MaterialHomeActivity.class, new Intent());
        home.findViewById(R.id.tab_materpersonale_cnter).performClick();
        // The personal-centre tab builds its login button only after the click, so the wait is
        // needed before clicking it.
        idleUntil(() -> home.findViewById(R.id.login_btn) != null);
        home.findViewById(R.id.login_btn).performClick();
        Intent toLogin = nextStarted();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        List<String> sent = new ArrayList<>();
        // startNoting records each request as "METHOD url" in sent.
        LoginActivity login = startNoting(LoginActivity.class, toLogin, sent);
        Intent next = logIn(login, "13800000003", "123456");
        // The list holds exactly one entry, so login makes a single request.
        assertEquals("[POST https://api.marketplace.example/ApiMember/Login]", sent.toString());

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MaterialHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The saved user is read back under its class name, as the screen stored it.
        UserJsonModel.Other kept = (UserJsonModel.Other) new PreferencesKeeper(RuntimeEnvironment.getApplication())
                .readPreference(UserJsonModel.Other.class.getName());
        assertEquals("3", kept.getId());
        assertEquals("13800000003", kept.getPhone());
        assertEquals("设计师", kept.getRoleName());
    }

    /** Each other role lands on its own home; asked from a home's photo search (where 1) it just returns. */
    @Test
    public void routesByRoleNameOrReturns() throws Exception {
        MaterialHomeActivity home = start(MaterialHomeActivity.class, new Intent());
        home.findViewById(R.id.photo_search).performClick();
        Intent where1 = nextStarted();
        assertEquals(1, where1.getExtras().getInt("where"));
        LoginActivity login = start(LoginActivity.class, where1);
        // With where 1 the screen starts nothing and just finishes, so logIn returns null.
        assertNull(logIn(login, "13800000003", "123456"));
        assertTrue(login.isFinishing());

        String[][] roles = {{"13800000001", BrandsActivity.class.getName()},
                {"13800000002", SupplierHomeActivity.class.getName()},
                {"13800000004", SpotHomeActivity.class.getName()},
                {"13800000005", HomeActivity.class.getName()}};
        // Each role gets a fresh login screen, so state from one login cannot affect the next.
        for (String[] role : roles) {
            Intent next = logIn(start(LoginActivity.class, new Intent()), role[0], "123456");
            assertEquals(role[1], next.getComponent().getClassName());
        }
    }

    /** Empty, short and wrong input is refused with a message and nothing is kept. */
    @Test
    public void refusesBadInput() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        String[][] cases = {{"", "123456", "请输入账号"}, {"13800000003", "", "请输入密码"},
                {"13800", "123456", "手机号格式不正确！"}, {"13800000003", "12345", "密码格式不正确！"}};
        // These checks answer on the click, so each toast can be read at once. For example "13800"
        // is too short for a phone and "12345" one character short for a password.
        for (String[] c : cases) {
            type(login, c[0], c[1]);
            login.findViewById(R.id.loginBtn).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }

        assertNull(logIn(login, "13800000003", "654321"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password leaves the screen open and not logged in.
        assertTrue(!login.isFinishing() && !login.getLoginStatus());
    }

    private static void type(LoginActivity login, String account, String pwd) {
        ((EditText) login.findViewById(R.id.accountEt)).setText(account);
        ((EditText) login.findViewById(R.id.passwordEt)).setText(pwd);
    }

    /** Logs in through the screen; the next screen started, or null. */
    static Intent logIn(LoginActivity login, String account, String pwd) throws Exception {
        type(login, account, pwd);
        // Counting toasts before the click lets the wait notice the reply even when its text
        // repeats an earlier toast.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.loginBtn).performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        return nextStarted();
    }
}
