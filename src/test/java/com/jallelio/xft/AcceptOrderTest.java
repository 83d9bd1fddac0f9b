/*
 * Robolectric tests of taking a want. Member 1 takes want 6 through AcceptOrder, and the stored
 * order is checked field by field. The details screen is then cycled through its controller so it
 * reloads, and it offers ChangeAcceptOrder to edit that order. A second test walks the checks
 * behind the details screen's matching button: login, the want's state and the member's role. A
 * third covers the order form's own validation. matchOn clears the latest toast before each visit,
 * so toasted waits for a fresh message instead of matching an old one.
 */
package com.jallelio.xft;

import static com.jallelio.xft.ProductLaunchTest.addPhoto;
import static com.jallelio.xft.ProductLaunchTest.startedOf;
import static com.jallelio.xft.ProductLaunchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.ui.activities.AcceptOrder;
import com.jallelio.xft.ui.activities.ChangeAcceptOrder;
import com.jallelio.xft.ui.activities.PaymentMember;
import com.jallelio.xft.ui.activities.PersonalData;
import com.jallelio.xft.ui.activities.UBuyDetails;

import java.util.List;
import java.util.Map;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Take or change an order on a want (AcceptOrder, ChangeAcceptOrder from UBuyDetails). */
public class AcceptOrderTest extends AppTest {

    @Test
    public void brandTakesWantThenChangesOrder() throws Exception {
        loginAs(1);
        // Built through a controller rather than start() so the same screen can later be paused,
        // restarted and resumed to reload what it shows.
        ActivityController<UBuyDetails> details = Robolectric.buildActivity(UBuyDetails.class,
                new Intent().putExtra("id", 6)).setup();
        UBuyDetails screen = details.get();
        idleUntil(() -> screen(screen).contains("求购女士平底单鞋"));
        screen.findViewById(R.id.matching).performClick();
        // The form is started with the Intent the matching click produced, so it gets the same
        // extras a real launch would.
        AcceptOrder accept = start(AcceptOrder.class, startedOf(AcceptOrder.class));
        ((RadioGroup) accept.findViewById(R.id.source_group)).check(R.id.source_order);
        ((RadioGroup) accept.findViewById(R.id.price_group)).check(R.id.price_set);
        text(accept, R.id.price_et, "118.5");
        text(accept, R.id.unit_et, "双");
        text(accept, R.id.leave_word_et, "软底款可定做");
        addPhoto(accept);
        accept.findViewById(R.id.submit_btn).performClick();
        idleUntil(accept::isFinishing);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> orders = Backend.store.table("wantOrders");
        Map<String, Object> order = orders.get(orders.size() - 1);
        // CreateTime is copied from the record itself so the comparison ignores the clock.
        // SourceStatus 2 and PriceType 2 follow from the checked source_order and price_set
        // buttons. id 4 follows the three orders the table starts with, as orderFormChecks shows.
        assertEquals("{WantId=6, SellerId=1, IsSee=false, CreateTime=" + order.get("CreateTime") + ", SourceStatus=2, PriceType=2, "
                + "Price=118.5, Unit=双, LeaveWord=软底款可定做, Images=[http://api.shop.example/content/upload/1.jpg], id=4}", order.toString());

        // Cycling the lifecycle makes the screen fetch again; the button now offers a change
        // because this member has an order on the want.
        details.pause().stop().restart().start().resume();
        idleUntil(() -> screen(screen).contains("修改接单信息"));
        assertTrue(screen(screen), screen(screen).contains("我的接单信息\n鞋匠品牌旗舰店\n订货\n118.5元\n修改接单信息"));

        screen.findViewById(R.id.matching).performClick();
        Intent changeIntent = startedOf(ChangeAcceptOrder.class);
        // The change screen is keyed by the order id, 4, not by the want id.
        assertEquals(4, changeIntent.getExtras().getInt("wantorderid"));
        ChangeAcceptOrder change = start(ChangeAcceptOrder.class, changeIntent);
        EditText price = change.findViewById(R.id.price_et);
        // The form is filled from a later answer, so the test waits for the price before reading
        // any field.
        idleUntil(() -> price.length() > 0);
        assertEquals("118.5", price.getText().toString());
        assertEquals("软底款可定做", ((EditText) change.findViewById(R.id.leave_word_et)).getText().toString());
        assertEquals(2, ((android.widget.GridView) change.findViewById(R.id.photo_grid)).getAdapter().getCount());
        ((RadioGroup) change.findViewById(R.id.price_group)).check(R.id.price_talk);
        change.findViewById(R.id.submit_btn).performClick();
        idleUntil(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        details.pause().stop().restart().start().resume();
        idleUntil(() -> screen(screen).contains("订货\n面议\n修改接单信息"));
        // Checking price_talk turns PriceType from 2 into 1, shown as 面议. This reads the map
        // fetched before the change, so it holds only if that same record was updated.
        assertEquals(1L, order.get("PriceType"));
    }

    @Test
    public void takingAWantNeedsLoginOpenWantAndGrant() throws Exception {
        UBuyDetails anonymous = start(UBuyDetails.class, new Intent().putExtra("id", 6));
        idleUntil(() -> screen(anonymous).contains("求购女士平底单鞋"));
        anonymous.findViewById(R.id.matching).performClick();
        // Without a login the click is refused at once, so no wait is needed.
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());

        loginAs(1);
        // Member 1 may take want 6 (see the first test), so these refusals come from the state of
        // wants 5 and 4: under review and already found.
        matchOn(5);
        toasted("求购审核中");
        matchOn(4);
        toasted("该求购已找到");
        loginAs(2); // 供应商: spot wants are not for this role
        matchOn(6);
        toasted("您当前的身份没有此权限");
        loginAs(4); // 贸易商: a paid grant
        matchOn(6);
        // For member 4 the click opens PaymentMember instead of the order form.
        startedOf(PaymentMember.class);
        loginAs(5); // 采购商: must first choose a role
        matchOn(6);
        // Member 5 is first asked to choose a role; the dialog's positive button leads to
        // PersonalData.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请先完善个人资料，选择您的身份", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        startedOf(PersonalData.class);
    }

    @Test
    public void orderFormChecks() throws Exception {
        loginAs(1);
        // The form is opened directly with a wantid extra. With price_set checked, an empty price
        // is refused at once, while a price of 0 is refused later, hence the wait.
        AcceptOrder accept = start(AcceptOrder.class, new Intent().putExtra("wantid", 6));
        ((RadioGroup) accept.findViewById(R.id.price_group)).check(R.id.price_set);
        accept.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        text(accept, R.id.price_et, "0");
        accept.findViewById(R.id.submit_btn).performClick();
        idleUntil(() -> "请输入正确的价格".equals(ShadowToast.getTextOfLatestToast()));
        // Member 1 already has an order on want 3, so submitting gets the already-taken refusal.
        AcceptOrder again = start(AcceptOrder.class, new Intent().putExtra("wantid", 3));
        again.findViewById(R.id.submit_btn).performClick();
        idleUntil(() -> "您已接过该求购，可修改接单信息".equals(ShadowToast.getTextOfLatestToast()));
        // The table still holds its three starting rows: none of the refused submits stored an
        // order.
        assertEquals(3, Backend.store.table("wantOrders").size());
    }

    /** Opens the want's details and taps 我要接单. */
    private static void matchOn(int want) throws Exception {
        // Resetting first means toasted waits for a toast from this visit, not one left from an
        // earlier step.
        ShadowToast.reset();
        UBuyDetails details = start(UBuyDetails.class, new Intent().putExtra("id", want));
        // Waits for 求购数量 to show, so the tap comes after the want has loaded.
        idleUntil(() -> screen(details).contains("求购数量"));
        details.findViewById(R.id.matching).performClick();
    }

    private static void toasted(String text) throws Exception {
        // Polls instead of asserting once, because the toast may follow an asynchronous answer.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String screen(BaseActivity a) {
        // All visible text of the activity's window, one line per TextView, for substring checks.
        return visibleText(a.getWindow().getDecorView());
    }
}
