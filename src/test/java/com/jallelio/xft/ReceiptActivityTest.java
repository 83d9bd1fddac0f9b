/*
 * Checks member 5's orders screen: the list loads three orders, the status tabs filter it, and a
 * row's button confirms receipt, which changes trade record 2 and reloads the list. row lays the
 * list out before reading a child, because a ListView creates row views only during layout. pull
 * calls the refresh layout's private listener by reflection instead of simulating a gesture.
 * Server work is asynchronous, so each step waits with idleUntil on the adapter count or a toast
 * before checking rows.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jallelio.xft.ui.activities.ReceiptActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/** The buyer's orders by status, confirming receipt. */
public class ReceiptActivityTest extends AppTest {

    /** The row view the list shows for the position, laid out. */
    static View row(ListView list, int position) {
        // A fixed 1080 by 40000 layout is tall enough that every row in these tests becomes a
        // child. The child index is the position minus the first visible position, so with the
        // first visible position 0, position 2 is child 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** What the layout does when the list is pulled down (TOP) or up (BOTTOM). */
    static void pull(SwipyRefreshLayout layout, SwipyRefreshLayoutDirection direction) {
        ((SwipyRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh(direction);
    }

    /**
     * The intent has no extras, so the orders shown depend only on who is logged in.
     */
    static ReceiptActivity open() {
        return start(ReceiptActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReceiptActivity.class));
    }

    @Test
    public void listsTheOrdersAndConfirmsReceipt() throws Exception {
        loginAs(5);
        ReceiptActivity a = open();
        ListView list = a.findViewById(R.id.order_list);
        // Waits for the asynchronous load to fill all three rows before any row is read.
        idleUntil(() -> list.getAdapter().getCount() == 3);
        // The three rows' texts are joined, so the checks below do not depend on which row holds
        // which order.
        String text = visibleText(row(list, 0)) + visibleText(row(list, 1)) + visibleText(row(list, 2));
        assertTrue(text, text.contains("订单号：201703132010000004") && text.contains("待付款"));
        assertTrue(text, text.contains("晋江华丰面料行") && text.contains("750.0") && text.contains("待签收"));
        assertTrue(text, text.contains("鞋匠品牌旗舰店") && text.contains("804.0") && text.contains("待发货"));

        // a buyer's row opens no screen (OrderDetails is the seller's, with 发货 and 关闭交易)
        list.performItemClick(row(list, 1), 1, 1);
        // Tapping a row on this buyer screen starts nothing.
        assertNull(nextStarted());

        // the shipped order: confirm receipt
        a.findViewById(R.id.status_take).performClick();
        // The status_take tab narrows the list to the single order awaiting receipt.
        idleUntil(() -> list.getAdapter().getCount() == 1);
        // button3 is the row's confirm button. It shows only on the shipped order.
        View button = row(list, 0).findViewById(R.id.button3);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Success is judged in three ways: the toast, the row leaving this tab, and trade 2's
        // Status becoming 64.
        idleUntil(() -> ShadowToast.showedToast("确认收货成功"));
        idleUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals("64", str(record("trades", 2).get("Status")));

        // The done tab now holds the confirmed order, and its row no longer offers confirmation.
        a.findViewById(R.id.status_done).performClick();
        idleUntil(() -> list.getAdapter().getCount() == 1);
        assertTrue(visibleText(row(list, 0)).contains("已完成"));
        assertFalse(visibleText(row(list, 0)).contains("确认收货"));
    }

    @Test
    public void onlyAShippedOrderCanBeConfirmed() throws Exception {
        loginAs(5);
        ReceiptActivity a = open();
        ListView list = a.findViewById(R.id.order_list);
        idleUntil(() -> list.getAdapter().getCount() == 3);
        // Rows 0 and 2 are unpaid and unshipped, so their confirm buttons are gone.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.button3).getVisibility()); // 待付款
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.button3).getVisibility()); // 待发货

        // confirmed meanwhile on the orders web page: the stand-in refuses a second confirmation
        record("trades", 2).put("Status", 64L);
        // The button still shows because the list predates the record change. The confirmation is
        // refused with a toast, and the reload keeps three rows but shows row 1 as finished.
        row(list, 1).findViewById(R.id.button3).performClick();
        idleUntil(() -> ShadowToast.showedToast("当前订单状态为已完成，不能确认收货"));
        idleUntil(() -> list.getAdapter().getCount() == 3 && visibleText(row(list, 1)).contains("已完成"));

        // The closed tab has no orders: a no-data toast appears and the list is empty, so the
        // count is checked only after the toast.
        a.findViewById(R.id.status_close).performClick();
        idleUntil(() -> "没有相关数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount());
    }
}
