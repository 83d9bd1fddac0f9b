/*
 * Exercises ordering under Robolectric: PlaceOrderConfirm for a buy-now order,
 * OrderConfirmActivity reached from the cart or started directly, and the wallet and the two other
 * payment choices. Checks cover the shown text, toasts and the trades, carts and members tables of
 * Backend.store. text reads all visible text of a screen, lastTrade returns the newest trade row,
 * and putInCart adds one checked cart line for a member. Tests read row counts before acting, so
 * each assertion compares against the change the action made.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jallelio.xft.ui.activities.AddAddressActivity;
import com.jallelio.xft.ui.activities.OrderConfirmActivity;
import com.jallelio.xft.ui.activities.PayActivity;
import com.jallelio.xft.ui.activities.PlaceOrderConfirm;
import com.jallelio.xft.ui.activities.ShoppingCart;
import com.jallelio.xft.ui.activities.WeChatPayActivity;

import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order confirmation from the cart, its address and the payment choices. */
public class PlaceOrderTest extends AppTest {

    private static String text(android.app.Activity a) {
        // Tests wait for substrings of this text, such as 共3件 or a product name, to know a
        // screen's data has arrived.
        return visibleText(a.getWindow().getDecorView());
    }

    private static Map<String, Object> lastTrade() {
        List<Map<String, Object>> trades = Backend.store.table("trades");
        // The newest trade is the last row; an empty table would make the index -1 and throw.
        return trades.get(trades.size() - 1);
    }

    /** A checked cart line of ten square feet of product 2 (shop 102, 12.5 each). */
    private static void putInCart(String member) {
        // 10 × 12.5 gives the line's 125.0, the total the cart shows and the amount a wallet
        // payment takes; Quantity is stored as a long and UnitPrice as a double.
        Backend.store.insert("carts", Store.rec("MemberId", member, "ProductId", "2", "ShopId", "102", "SkuId", "2-1",
                "Sku", "黑色,1.2mm", "Quantity", 10L, "UnitPrice", 12.5, "IsCheck", true, "ProductName", "头层牛皮荔枝纹",
                "Image", "content/images/upload.png", "Unit", "平方尺", "CreateTime", "", "UpdateTime", ""));
    }

    /** PlaceOrderConfirm as the order page's buy-now opens it (PlaceOrderWap, "提交成功": no extras). */
    @Test
    public void buyingNowMakesTheOrderToTheChosenAddress() throws Exception {
        loginAs(5);
        // Started with no extras, the screen loads member 5's checked cart lines, which come to 3
        // items.
        PlaceOrderConfirm confirm = start(PlaceOrderConfirm.class, new Intent(RuntimeEnvironment.getApplication(), PlaceOrderConfirm.class));
        idleUntil(() -> text(confirm).contains("共3件"));
        String shown = text(confirm);
        for (String t : new String[]{"鞋匠品牌旗舰店", "男士休闲运动鞋", "共：3双", "477.0", "张伟", "广东 广州 天河区 体育西路100号"}) {
            assertTrue(t + " in " + shown, shown.contains(t));
        }
        // The unchecked cart line must not be part of the order.
        assertTrue(shown, !shown.contains("三明治透气网布"));     // not checked in the cart

        confirm.findViewById(R.id.addressLayout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView addresses = picker.findViewById(R.id.province_list);
        assertEquals(2, addresses.getAdapter().getCount());
        // Position 1 is the second of the two addresses, and choosing it replaces the address
        // shown.
        addresses.performItemClick(null, 1, 1);
        assertEquals("福建 泉州 晋江市 陈埭镇鞋都路8号", ((TextView) confirm.findViewById(R.id.addressTv)).getText().toString());

        // The trade count before submitting lets the test check that exactly one order is added.
        int trades = Backend.store.table("trades").size();
        confirm.findViewById(R.id.submit_order).performClick();
        idleUntil(confirm::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(trades + 1, Backend.store.table("trades").size());
        Map<String, Object> order = lastTrade();
        assertEquals("5", str(order.get("MemberId")));
        // The order goes to shop 101 with a total of 477 and the chosen address, with two item
        // rows.
        assertEquals("101", str(order.get("ShopId")));
        assertEquals("477", str(order.get("TotalMoney")));
        assertEquals("福建 泉州 晋江市 陈埭镇鞋都路8号", order.get("DeliverAddress"));
        assertEquals(2, ((List<?>) order.get("Items")).size());
        assertNull(record("carts", 1));
        assertNull(record("carts", 2));
        assertTrue(record("carts", 3) != null);
    }

    @Test
    public void withoutAnAddressTheOrderIsRefusedAndTheAddressBarLeadsToAddingOne() throws Exception {
        loginAs(4);
        putInCart("4");
        PlaceOrderConfirm confirm = start(PlaceOrderConfirm.class, new Intent(RuntimeEnvironment.getApplication(), PlaceOrderConfirm.class));
        idleUntil(() -> text(confirm).contains("头层牛皮荔枝纹"));
        // For member 4 the page shows 请选择收货地址 in place of an address.
        assertTrue(text(confirm).contains("请选择收货地址"));
        int trades = Backend.store.table("trades").size();
        confirm.findViewById(R.id.submit_order).performClick();
        // The refusal is awaited as a toast; the trade count must then be unchanged.
        idleUntil(() -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(trades, Backend.store.table("trades").size());

        confirm.findViewById(R.id.addressLayout).performClick();
        // With no saved address, the address bar shows a toast and starts AddAddressActivity,
        // where member 5 got a picker.
        assertEquals("请添加地址！", ShadowToast.getTextOfLatestToast());
        assertEquals(AddAddressActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void settlingTheCartPaysFromTheWallet() throws Exception {
        loginAs(1);
        putInCart("1");
        ShoppingCart cart = start(ShoppingCart.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingCart.class));
        idleUntil(() -> text(cart).contains("125.0"));
        cart.findViewById(R.id.submitBtn).performClick();
        // The confirm screen starts from the intent the cart's submit launched, so it receives
        // whatever the cart passed.
        OrderConfirmActivity confirm = start(OrderConfirmActivity.class, nextStarted());
        idleUntil(() -> text(confirm).contains("头层牛皮荔枝纹"));
        assertTrue(text(confirm).contains("浙江 温州 鹿城区 车站大道200号"));
        // restPayRb selects payment from the wallet.
        confirm.findViewById(R.id.restPayRb).performClick();
        confirm.findViewById(R.id.submit_Btn).performClick();
        idleUntil(confirm::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The wallet pays the 125 of the line put in the cart, leaving 2875. The trade is saved
        // with Status 4 and PaymentType 3, and all of member 1's cart lines are removed.
        assertEquals("2875", str(record("members", 1).get("Amount")));
        Map<String, Object> order = lastTrade();
        assertEquals("4", str(order.get("Status")));
        assertEquals("3", str(order.get("PaymentType")));
        assertTrue(Backend.store.where("carts", "MemberId", "1").isEmpty());
    }

    @Test
    public void aShortWalletIsRefusedAndAlipayOrWechatLeaveTheOrderUnpaid() throws Exception {
        loginAs(5);                                     // 100 in the wallet, 477 checked in the cart
        OrderConfirmActivity confirm = start(OrderConfirmActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class));
        idleUntil(() -> text(confirm).contains("男士休闲运动鞋"));
        confirm.findViewById(R.id.restPayRb).performClick();
        confirm.findViewById(R.id.submit_Btn).performClick();
        // The refusal quotes both amounts, 100.0 held against 477.0 owed, and the checked cart
        // line stays.
        idleUntil(() -> "余额不足，当前余额100.0元，需支付477.0元".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(record("carts", 1) != null);

        // The same screen is reused after the refusal; aliPayRb makes the order and closes the
        // screen.
        confirm.findViewById(R.id.aliPayRb).performClick();
        confirm.findViewById(R.id.submit_Btn).performClick();
        idleUntil(confirm::isFinishing);
        Map<String, Object> order = lastTrade();
        // PayActivity receives the new trade's OrderNo as orderNum.
        Intent toPay = nextStarted();
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals(order.get("OrderNo"), toPay.getStringExtra("orderNum"));
        PayActivity pay = start(PayActivity.class, toPay);
        // Clicking pay here does not settle the order: the screen shows 未支付, the trade stays at
        // Status 2 with an empty PaymentDate, and the wallet keeps 100.
        pay.findViewById(R.id.pay_btn).performClick();
        assertTrue(text(pay).contains("未支付"));
        assertEquals("2", str(order.get("Status")));
        assertEquals("", order.get("PaymentDate"));
        assertEquals("100", str(record("members", 5).get("Amount")));

        // A fresh 头层牛皮荔枝纹 line gives the second confirm screen a product to wait for.
        putInCart("5");
        OrderConfirmActivity again = start(OrderConfirmActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class));
        idleUntil(() -> text(again).contains("头层牛皮荔枝纹"));
        // wxPayRb also leaves the new trade at Status 2 and hands over to WeChatPayActivity.
        again.findViewById(R.id.wxPayRb).performClick();
        again.findViewById(R.id.submit_Btn).performClick();
        idleUntil(again::isFinishing);
        assertEquals(WeChatPayActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("2", str(lastTrade().get("Status")));
    }
}
