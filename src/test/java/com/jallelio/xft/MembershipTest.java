/*
 * Follows a membership purchase from VipClubActivity through the PaymentMember fee list to the
 * BanquestPayOnline payment screen and, for online payment, WeChatPayActivity. feeList and next
 * each take the intent the previous screen started, check its target and start it, so a test fails
 * at the first screen that leads elsewhere. grant reads a member's grant state straight from the
 * backend over HTTP, so the effect is checked beyond the UI, along with the members record.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jallelio.xft.ui.activities.BanquestPayOnline;
import com.jallelio.xft.ui.activities.LoginActivity;
import com.jallelio.xft.ui.activities.PaymentMember;
import com.jallelio.xft.ui.activities.VipClubActivity;
import com.jallelio.xft.ui.activities.WeChatPayActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Membership, from the club through the fee list to paying by balance or online. */
public class MembershipTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The stand-in's HasAuth for a grant code (1 granted, 2 to be paid). */
    private static int grant(int member, String code) throws Exception {
        // The member id and grant code go in the query string; the answer is JSON whose "other"
        // object carries HasAuth.
        try (InputStream in = new URL("http://api.shop.example/ApiMemRole/CheckMemGrantV2?uid=" + member
                + "&grantCode=" + code).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("other").getInt("HasAuth");
        }
    }

    /** Opens the club and its membership button; returns the fee list screen. */
    private static PaymentMember feeList(String shownRole) {
        VipClubActivity club = start(VipClubActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipClubActivity.class));
        assertEquals(shownRole, text(club, R.id.mem_name));
        club.findViewById(R.id.open_vip_btn).performClick();
        Intent sent = nextStarted();
        assertEquals(PaymentMember.class.getName(), sent.getComponent().getClassName());
        return start(PaymentMember.class, sent);
    }

    private static <T extends Activity> T next(Class<T> cls) {
        Intent sent = nextStarted();
        assertEquals(cls.getName(), sent.getComponent().getClassName());
        return start(cls, sent);
    }

    @Test
    public void paysTheFeeFromTheBalanceAndTheGrantChanges() throws Exception {
        loginAs(4);
        // Before paying, member 4 still has the grant to be paid.
        assertEquals(2, grant(4, "xhb_fbsp"));
        PaymentMember fees = feeList("贸易商");
        // The price shows as a float's text, so 1000 reads "1000.0"; the wait ends once the fee
        // list has loaded.
        idleUntil(() -> text(fees, R.id.price).equals("1000.0"));
        assertEquals("品牌商", text(fees, R.id.mem_name));
        assertEquals(2, ((ListView) fees.findViewById(R.id.listview)).getAdapter().getCount());
        fees.findViewById(R.id.submit_btn).performClick();

        BanquestPayOnline pay = next(BanquestPayOnline.class);
        idleUntil(() -> text(pay, R.id.balance_tv).equals("2000.00￥"));
        // The 2000 balance covers the 1000 fee, so nothing is left to pay and the button offers
        // balance payment.
        assertEquals("0.00￥", text(pay, R.id.needToPayMoneyTv));
        assertEquals("余额支付", text(pay, R.id.submitBtn));
        pay.findViewById(R.id.submitBtn).performClick();
        idleUntil(pay::isFinishing);
        assertEquals("开通成功,重新登录后生效。", ShadowToast.getTextOfLatestToast());

        Map<String, Object> m = record("members", 4);
        // 2000 minus the 1000 fee leaves 1000 in the account.
        assertEquals("1000", str(m.get("Amount")));
        assertEquals(1, grant(4, "xhb_fbsp"));
        // logged in again, the club lists the membership
        loginAs(4);
        VipClubActivity club = start(VipClubActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipClubActivity.class));
        ListView history = club.findViewById(R.id.top_up_list);
        idleUntil(() -> history.getAdapter().getCount() == 1);
        String row = visibleText(history.getAdapter().getView(0, null, history));
        assertTrue(row, row.startsWith("12个月\n1000.0元\n"));
    }

    @Test
    public void withoutEnoughBalanceThePaymentStandInLeavesItUnpaid() throws Exception {
        loginAs(5);
        PaymentMember fees = feeList("采购商");
        // Member 5's current role has no membership types, so nothing is chosen and submitting is
        // refused.
        idleUntil(() -> "该身份暂无会员类型".equals(ShadowToast.getTextOfLatestToast()));
        fees.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择会员类型及费用类型", ShadowToast.getTextOfLatestToast());
        fees.findViewById(R.id.relativeLayout).performClick();
        Dialog roles = ShadowDialog.getLatestDialog();
        // Picking the first role in the dialog loads a fee of 600.0.
        roles.findViewById(R.id.tv_content1).performClick();
        idleUntil(() -> text(fees, R.id.price).equals("600.0"));
        fees.findViewById(R.id.submit_btn).performClick();

        BanquestPayOnline pay = next(BanquestPayOnline.class);
        // The 100 balance is used first, leaving 600 - 100 = 500 to pay online.
        idleUntil(() -> text(pay, R.id.needToPayMoneyTv).equals("500.00￥"));
        pay.findViewById(R.id.wxPayRb).performClick();
        pay.findViewById(R.id.submitBtn).performClick();
        idleUntil(pay::isFinishing);
        WeChatPayActivity wx = next(WeChatPayActivity.class);
        assertEquals("500.00￥", text(wx, R.id.money_tv));
        wx.findViewById(R.id.pay_btn).performClick();
        // Payment is left unpaid, so the account detail stays at Status "0", no fee is recorded,
        // the balance stays 100 and no grant is given.
        assertEquals("未支付", text(wx, R.id.pay_result_tv));

        Map<String, Object> m = record("members", 5);
        List<?> details = (List<?>) m.get("AccountDetails");
        assertEquals(1, details.size());
        assertEquals("0", str(((Map<?, ?>) details.get(0)).get("Status")));
        assertTrue(((List<?>) m.get("MemFees")).isEmpty());
        assertEquals("100", str(m.get("Amount")));
        assertFalse(grant(5, "xlb_fbsp") == 1);
    }

    @Test
    public void theClubAsksALoggedOutVisitorToLogIn() {
        VipClubActivity club = start(VipClubActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipClubActivity.class));
        assertEquals("未登录", text(club, R.id.mem_name));
        club.findViewById(R.id.open_vip_btn).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent sent = nextStarted();
        assertEquals(LoginActivity.class.getName(), sent.getComponent().getClassName());
        // The login intent carries where 1, so a login started from the club returns to it.
        assertEquals(1, sent.getIntExtra("where", 0));
    }
}
