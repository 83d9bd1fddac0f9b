/*
 * Drives the seller's order screen against the orders held in Backend.store. The status tabs
 * filter the list, the row button ships an order and the details screen closes one, and the
 * buyer's ReceiptActivity then shows both changed states. The second test seeds extra orders to
 * check paging and a shipment that the backend refuses. Each step waits on the list count or a
 * toast it expects before it touches rows, so it never acts on the previous tab's or page's list.
 */
package com.jallelio.xft;

import static com.jallelio.xft.ReceiptActivityTest.pull;
import static com.jallelio.xft.ReceiptActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.jallelio.xft.ui.activities.OrderDetails;
import com.jallelio.xft.ui.activities.ReceiptActivity;
import com.jallelio.xft.ui.activities.SellerReceitActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The seller's orders by status with paging, the details, ship and close. */
public class SellerReceitActivityTest extends AppTest {

    /**
     * Opens the screen with an explicit intent that carries no extras; each test then waits for
     * the first load before reading rows.
     */
    private static SellerReceitActivity open() {
        return start(SellerReceitActivity.class, new Intent(RuntimeEnvironment.getApplication(), SellerReceitActivity.class));
    }

    /** Clicks the status tab (0 全部, 1 待发货, 2 已发货, 3 已完成, 4 已关闭). */
    private static void tab(SellerReceitActivity a, int i) {
        // The tab bar's first child is the RadioGroup, so index i counts its buttons in the order
        // the javadoc lists them, and a click reloads the list for that status.
        RadioGroup tabs = (RadioGroup) ((LinearLayout) a.findViewById(R.id.ll_activity_tabbar_content)).getChildAt(0);
        tabs.getChildAt(i).performClick();
    }

    @Test
    public void shipsAndClosesOrdersThatTheBuyerThenSees() throws Exception {
        // Member 1 sells the three seeded orders. The text of all three rows is joined so that
        // each order number, buyer, amount, shop and state is found whichever row holds it.
        loginAs(1);
        SellerReceitActivity a = open();
        ListView list = a.findViewById(R.id.order_list);
        idleUntil(() -> list.getAdapter().getCount() == 3);
        String text = visibleText(row(list, 0)) + visibleText(row(list, 1)) + visibleText(row(list, 2));
        assertTrue(text, text.contains("订单号：201703120920000001") && text.contains("采购员小张") && text.contains("804.0"));
        assertTrue(text, text.contains("广州鞋贸") && text.contains("已签收"));

        // ship from the list
        tab(a, 1);
        // The awaiting-shipment tab holds one order. Shipping it takes it out of this tab, and
        // trade record 1 then carries Status 8, so that row was trade 1.
        idleUntil(() -> list.getAdapter().getCount() == 1);
        assertTrue(visibleText(row(list, 0)).contains("发货"));
        row(list, 0).findViewById(R.id.button3).performClick();
        idleUntil(() -> ShadowToast.showedToast("发货成功"));
        idleUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals("8", str(record("trades", 1).get("Status")));

        // close the unpaid order from its details
        tab(a, 0);
        idleUntil(() -> list.getAdapter().getCount() == 3);
        // The first row of the full list is trade 4, still awaiting payment. The click sends an
        // intent, and OrderDetails is built here from it.
        list.performItemClick(row(list, 0), 0, 0);
        OrderDetails d = start(OrderDetails.class, nextStarted());
        idleUntil(() -> visibleText(d.getWindow().getDecorView()).contains("待付款"));
        d.findViewById(R.id.close_deal).performClick();
        idleUntil(() -> ShadowToast.showedToast("订单已关闭"));
        idleUntil(() -> visibleText(d.getWindow().getDecorView()).contains("已关闭"));
        assertEquals("32", str(record("trades", 4).get("Status")));

        // the buyer sees both
        loginAs(5);
        // Member 5 is the buyer. The closed trade comes first, and the shipped one comes third,
        // now awaiting receipt and showing its confirm-receipt button.
        ReceiptActivity b = start(ReceiptActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReceiptActivity.class));
        ListView orders = b.findViewById(R.id.order_list);
        idleUntil(() -> orders.getAdapter().getCount() == 3);
        assertTrue(visibleText(row(orders, 0)).contains("已关闭"));
        assertTrue(visibleText(row(orders, 2)).contains("待签收") && visibleText(row(orders, 2)).contains("确认收货"));
    }

    @Test
    public void pagesAndRefusesToShipACancelledOrder() throws Exception {
        // Twenty-one extra open orders for seller 1 make 24 in all, so the first page holds 20 and
        // a bottom pull appends the other 4.
        for (int i = 0; i < 21; i++) {
            Backend.store.insert("trades", Store.rec("OrderNo", "P" + i, "MemberId", "4", "ShopId", "101", "SellerId", "1",
                    "Status", 4L, "PaymentType", 7L, "TotalMoney", 10.0, "CreateDate", "2017-04-01 10:00:00", "Items", new ArrayList<>()));
        }
        loginAs(1);
        SellerReceitActivity a = open();
        ListView list = a.findViewById(R.id.order_list);
        idleUntil(() -> list.getAdapter().getCount() == 20);
        pull(a.findViewById(R.id.swipe_container), SwipyRefreshLayoutDirection.BOTTOM);
        idleUntil(() -> list.getAdapter().getCount() == 24);

        // the buyer cancelled the first order meanwhile
        record("trades", 1).put("Status", 32L);
        // Row 23, the last row after paging, is trade 1, whose Status was set to 32 directly in
        // the record. The ship click is refused with that state in the toast, the list goes back
        // to a first page of 20, and the record keeps 32.
        row(list, 23).findViewById(R.id.button3).performClick();
        idleUntil(() -> ShadowToast.showedToast("当前订单状态为已关闭，不能发货"));
        idleUntil(() -> list.getAdapter().getCount() == 20);
        assertEquals("32", str(record("trades", 1).get("Status")));
    }
}
