/*
 * Checks the cart screen for member 5, whose seeded cart holds shoes with two SKUs from one shop
 * and a net fabric from another. The helpers build fresh row views from the adapters and read the
 * bottom total through reflection. Every tap that reaches the backend is followed by
 * idleUntilTotal, which waits for the expected total and a reloaded list. In normal mode the
 * checks decide what is paid for, and in edit mode the submit button deletes instead; the tests
 * show that ticks do not carry from one mode to the other.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallelio.xft.ui.activities.OrderConfirmActivity;
import com.jallelio.xft.ui.activities.ShoppingCart;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The cart by shop, its checks, quantities, delete and settle. */
public class ShoppingCartTest extends AppTest {

    /** The cart as PersonalCenterFragment opens it (my_shopcar: startAct, no extras). */
    private static ShoppingCart openCart() throws Exception {
        // Waits until there is at least one shop group, since product and sku index into the
        // groups and would fail on an empty list.
        ShoppingCart cart = start(ShoppingCart.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingCart.class));
        ExpandableListView list = cart.findViewById(R.id.expandListView);
        idleUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        return cart;
    }

    /** The bottom bar's total (the rows hold views with the same id). */
    private static String total(ShoppingCart cart) throws Exception {
        // The total is read from the private priceTv field because findViewById would first find a
        // row's view with the same id.
        Field f = ShoppingCart.class.getDeclaredField("priceTv");
        f.setAccessible(true);
        return ((TextView) f.get(cart)).getText().toString();
    }

    /** A fresh row of the shop's product, as the list builds it. */
    private static View product(ShoppingCart cart, int shop, int item) {
        ExpandableListView list = cart.findViewById(R.id.expandListView);
        // Passing null as convertView makes the adapter build a new row from its current data, so
        // no row view from before a reload is reused.
        return list.getExpandableListAdapter().getChildView(shop, item, false, null, list);
    }

    /** A SKU line of a product row. */
    private static View sku(View productRow, int line) {
        ListView skus = productRow.findViewById(R.id.attribute_list);
        return skus.getAdapter().getView(line, null, skus);
    }

    /** Waits for the total and for the list the answer reloads. */
    private static void idleUntilTotal(ShoppingCart cart, String value) throws Exception {
        ExpandableListView list = cart.findViewById(R.id.expandListView);
        // total throws checked reflection exceptions that the condition cannot pass on. They are
        // rethrown as AssertionError, which fails the test instead of waiting.
        idleUntil(() -> {
            try {
                return value.equals(total(cart)) && list.getExpandableListAdapter().getGroupCount() > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void cartByShopChecksCountsDeletesAndSettles() throws Exception {
        loginAs(5);
        ShoppingCart cart = openCart();
        String shown = visibleText(cart.getWindow().getDecorView());
        for (String t : new String[]{"鞋匠品牌旗舰店", "男士休闲运动鞋", "共：3双", "晋江华丰面料行", "三明治透气网布", "共：20米"}) {
            assertTrue(t + " in " + shown, shown.contains(t));
        }
        assertEquals("477.0", total(cart));            // 2 + 1 pairs at 159, the 20 m of net unchecked

        // Ticking the net adds 20 m at 22 = 440, so 477 becomes 917, and it sets IsCheck on cart
        // record 3; unticking reverses both.
        product(cart, 1, 0).findViewById(R.id.productCb).performClick();
        idleUntilTotal(cart, "917.0");
        assertEquals(true, record("carts", 3).get("IsCheck"));
        product(cart, 1, 0).findViewById(R.id.productCb).performClick();
        idleUntilTotal(cart, "477.0");
        assertEquals(false, record("carts", 3).get("IsCheck"));
        View shoes = product(cart, 0, 0);
        assertEquals("白色,40", ((TextView) sku(shoes, 1).findViewById(R.id.attri1)).getText().toString());
        // Unticking the white 40 SKU (cart record 2, one pair) leaves 2 × 159 = 318.
        sku(shoes, 1).findViewById(R.id.attribute_cb).performClick();
        idleUntilTotal(cart, "318.0");
        assertEquals(false, record("carts", 2).get("IsCheck"));

        // Plus raises cart record 1 from 2 to 3 pairs, giving 3 × 159 = 477 while record 2 stays
        // unticked. Minus brings it back to 2 and 318.
        sku(product(cart, 0, 0), 0).findViewById(R.id.goodAddBtn).performClick();
        idleUntilTotal(cart, "477.0");
        assertEquals("3", str(record("carts", 1).get("Quantity")));
        sku(product(cart, 0, 0), 0).findViewById(R.id.goodMinusBtn).performClick();
        idleUntilTotal(cart, "318.0");
        assertEquals("2", str(record("carts", 1).get("Quantity")));

        // In edit mode, submit deletes what is ticked. After cart record 3 goes, the button reads
        // 结算 again and both shoe records remain.
        cart.findViewById(R.id.editor).performClick();
        product(cart, 1, 0).findViewById(R.id.productCb).performClick();
        cart.findViewById(R.id.submitBtn).performClick();
        idleUntil(() -> record("carts", 3) == null && "结算".equals(((TextView) cart.findViewById(R.id.submitBtn)).getText().toString()));
        assertTrue(record("carts", 1) != null && record("carts", 2) != null);

        // Submitting in normal mode starts OrderConfirmActivity and finishes the cart.
        cart.findViewById(R.id.submitBtn).performClick();
        assertEquals(OrderConfirmActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(cart.isFinishing());
    }

    @Test
    public void deleteTakesOnlyWhatIsTickedInEditModeAndStockBoundsTheQuantity() throws Exception {
        loginAs(5);
        // One more is refused with a toast naming 70, and the record stays at 70.
        record("carts", 2).put("Quantity", 70L);       // the stock of SKU 3-2
        ShoppingCart cart = openCart();
        sku(product(cart, 0, 0), 1).findViewById(R.id.goodAddBtn).performClick();
        idleUntil(() -> "库存不足，最多可购买70".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("70", str(record("carts", 2).get("Quantity")));

        product(cart, 1, 0).findViewById(R.id.productCb).performClick();     // ticked to buy, not to delete
        idleUntilTotal(cart, "11888.0");                                    // 72 pairs at 159 and 20 m at 22
        // Edit mode starts with nothing ticked for deletion. The net, ticked earlier for buying
        // and then ticked and unticked here, is kept, while the ticked shoe product deletes both
        // of its SKU records.
        cart.findViewById(R.id.editor).performClick();
        View net = product(cart, 1, 0);
        net.findViewById(R.id.productCb).performClick();
        net.findViewById(R.id.productCb).performClick();                    // ticked and unticked again
        product(cart, 0, 0).findViewById(R.id.productCb).performClick();
        cart.findViewById(R.id.submitBtn).performClick();
        idleUntil(() -> record("carts", 1) == null);
        assertNull(record("carts", 2));
        assertTrue(record("carts", 3) != null);
    }

    @Test
    public void aSizeTickedAndUntickedInEditModeIsNotDeleted() throws Exception {
        loginAs(5);
        ShoppingCart cart = openCart();
        // Only SKUs still ticked at submit are deleted. White 40, toggled twice, survives, while
        // SKU 0 (cart record 1) goes.
        cart.findViewById(R.id.editor).performClick();
        View shoes = product(cart, 0, 0);
        View white40 = sku(shoes, 1);
        white40.findViewById(R.id.attribute_cb).performClick();
        white40.findViewById(R.id.attribute_cb).performClick();            // ticked and unticked again
        sku(shoes, 0).findViewById(R.id.attribute_cb).performClick();
        cart.findViewById(R.id.submitBtn).performClick();
        idleUntil(() -> record("carts", 1) == null);
        assertTrue(record("carts", 2) != null);
    }
}
