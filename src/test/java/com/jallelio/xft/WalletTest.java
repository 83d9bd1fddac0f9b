/*
 * Opens the wallet from the membership club, reads its balances and submits withdrawal forms,
 * checking the toasts and the Withdrawals list on the member record. Member 4 starts with 2000.0
 * available and member 3 with 0.0. draw waits for the balances before it opens the form. The form
 * checks its fields in a fixed order on the click, and only a complete form reaches the backend.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jallelio.xft.ui.activities.DrawActivity;
import com.jallelio.xft.ui.activities.MyWalletActivity;
import com.jallelio.xft.ui.activities.VipClubActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The wallet's balances and a withdrawal. */
public class WalletTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the wallet from the membership club, as the app does. */
    private static MyWalletActivity wallet() {
        // The wallet is reached through the club's wallet button, so the intent that button sends
        // is the one under test.
        VipClubActivity club = start(VipClubActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipClubActivity.class));
        club.findViewById(R.id.wallet_btn).performClick();
        return start(MyWalletActivity.class, nextStarted());
    }

    /** Opens the wallet, waits for the available amount, then opens the withdrawal form. */
    private static DrawActivity draw(String available) throws Exception {
        MyWalletActivity wallet = wallet();
        // The balance field stays empty until the wallet's data arrives, so the available amount
        // is compared only once it has text.
        idleUntil(() -> text(wallet, R.id.yuETv).length() > 0);
        assertEquals(available, text(wallet, R.id.AvailableTv));
        wallet.findViewById(R.id.drawBtn).performClick();
        Intent sent = nextStarted();
        assertEquals(DrawActivity.class.getName(), sent.getComponent().getClassName());
        return start(DrawActivity.class, sent);
    }

    private static List<?> withdrawals(int member) {
        return (List<?>) record("members", member).get("Withdrawals");
    }

    @Test
    public void aWithdrawalIsRecordedAndShowsInTheBalances() throws Exception {
        loginAs(4);
        // The form's hint repeats the available amount.
        DrawActivity form = draw("2000.0");
        assertEquals("可提现金额:2000.0", ((EditText) form.findViewById(R.id.moneyEt)).getHint().toString());
        type(form, R.id.moneyEt, "500");
        type(form, R.id.bankEt, "中国银行");
        type(form, R.id.bankNumEt, "6216610000000000004");
        type(form, R.id.bankUserNameEt, "李强");
        form.findViewById(R.id.drawBtn).performClick();
        // Submitting finishes the form and appends one entry to member 4's Withdrawals, holding
        // the amount as typed and the three bank fields.
        idleUntil(form::isFinishing);
        assertEquals("提现申请已提交，请等待处理", ShadowToast.getTextOfLatestToast());
        Map<?, ?> w = (Map<?, ?>) withdrawals(4).get(0);
        assertEquals("500", str(w.get("Amount")));
        assertEquals("中国银行", w.get("BankName"));
        assertEquals("6216610000000000004", w.get("BankAccount"));
        assertEquals("李强", w.get("RealName"));

        // The pending 500 shows as handling and is taken off the available amount, 2000 − 500 =
        // 1500, while the balance stays 2000.
        MyWalletActivity wallet = wallet();
        idleUntil(() -> text(wallet, R.id.AvailableTv).equals("1500.0"));
        assertEquals("2000.0", text(wallet, R.id.yuETv));
        assertEquals("500.0", text(wallet, R.id.handlingTv));
        assertEquals("0.0", text(wallet, R.id.AlreadyRebateTv));
    }

    @Test
    public void theFormChecksItsInputAndTheStandInRefusesTooMuch() throws Exception {
        loginAs(4);
        DrawActivity form = draw("2000.0");
        // Each click names the first empty field in the order amount, bank, card number, holder
        // name. The check runs on the click, so no wait is needed, and 2500 passes at this stage.
        form.findViewById(R.id.drawBtn).performClick();
        assertEquals("请输入提现金额！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.moneyEt, "2500");
        form.findViewById(R.id.drawBtn).performClick();
        assertEquals("请输入开户银行！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.bankEt, "中国银行");
        form.findViewById(R.id.drawBtn).performClick();
        assertEquals("请输入银行卡号！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.bankNumEt, "6216610000000000004");
        form.findViewById(R.id.drawBtn).performClick();
        assertEquals("请输入开户人姓名！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.bankUserNameEt, "李强");
        form.findViewById(R.id.drawBtn).performClick();
        // Only the backend compares 2500 with the 2000 available, so this toast needs a wait, and
        // no withdrawal is recorded.
        idleUntil(() -> "可提现金额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, withdrawals(4).size());
    }

    @Test
    public void nothingToWithdrawIsRefusedOnTheSpot() throws Exception {
        loginAs(3);
        // Member 3 has 0.0 available, so even 10 is refused at once on the click.
        DrawActivity form = draw("0.0");
        type(form, R.id.moneyEt, "10");
        form.findViewById(R.id.drawBtn).performClick();
        assertEquals("对不起，您可提现的佣金不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAmountOfOnlyAPointIsAskedForAgain() throws Exception {
        loginAs(4);
        DrawActivity form = draw("2000.0");
        // A lone point counts as no amount, so the same prompt as for an empty field appears and
        // nothing is recorded.
        type(form, R.id.moneyEt, ".");
        type(form, R.id.bankEt, "中国银行");
        type(form, R.id.bankNumEt, "6216610000000000004");
        type(form, R.id.bankUserNameEt, "李强");
        form.findViewById(R.id.drawBtn).performClick();
        assertEquals("请输入提现金额！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, withdrawals(4).size());
    }
}
