/*
 * Robolectric tests of browsing wants. A supplier finds a want from the home list through
 * SearchAskToBuy and UBuyListAll and opens its details, which end with his own order. The buyer
 * reaches the same want through the web page's JavaScript bridge and sees the sellers who took it
 * and a recommended product. Other tests cover paging in UBuyListAll with its last-page and
 * no-data toasts, and check that choosing another category group drops the kind picked under the
 * first. dialed drains the started Intents to find the last dialled number; pull calls the refresh
 * layout's private listener in place of a swipe.
 */
package com.jallelio.xft;

import static com.jallelio.xft.ProductLaunchTest.shown;
import static com.jallelio.xft.ProductLaunchTest.startedOf;
import static com.jallelio.xft.ProductLaunchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.jallelio.xft.ui.activities.MaterialHomeActivity;
import com.jallelio.xft.ui.activities.ProductDetails;
import com.jallelio.xft.ui.activities.SearchAskToBuy;
import com.jallelio.xft.ui.activities.SupplierHomeActivity;
import com.jallelio.xft.ui.activities.UBuyDetails;
import com.jallelio.xft.ui.activities.UBuyListAll;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.lang.reflect.Field;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Browse wants (home lists, SearchAskToBuy, UBuyListAll, MyUBuyFragment, UBuyDetails). */
public class BrowseWantsTest extends AppTest {

    @Test
    public void wantFoundBySearchThenDetailsForSellerAndBuyer() throws Exception {
        loginAs(2);
        SupplierHomeActivity home = start(SupplierHomeActivity.class, new Intent());
        // Each row shows name, quantity label and amount, date and order count, in that order.
        idleUntil(() -> shown(home, R.id.listview).equals(
                "求购头层牛皮 荔枝纹\n数量：\n5000平方尺\n2017-03-10 09:00\n0次接单\n求购三明治网布 黑色\n数量：\n2000米\n2017-03-09 10:00\n1次接单\n"));
        home.findViewById(R.id.search_edit).performClick();
        SearchAskToBuy search = start(SearchAskToBuy.class, startedOf(SearchAskToBuy.class));
        ListView groups = search.findViewById(R.id.province_list);
        idleUntil(() -> groups.getAdapter() != null);
        // A null view is enough: performItemClick passes only the position to the item listener.
        groups.performItemClick(null, 2, 0); // 布料
        ListView kinds = search.findViewById(R.id.city_list);
        idleUntil(() -> kinds.getAdapter() != null);
        kinds.performItemClick(null, 0, 0); // 网布
        text(search, R.id.search_name, "网布");
        search.findViewById(R.id.search_btn).performClick();
        UBuyListAll list = start(UBuyListAll.class, startedOf(UBuyListAll.class));
        // The kind and the typed name narrow the list to a single want.
        idleUntil(() -> shown(list, R.id.ubuy_list).equals("求购三明治网布 黑色\n2000米\n2017-03-09 10:00\n1次接单\n"));

        ((ListView) list.findViewById(R.id.ubuy_list)).performItemClick(null, 0, 0);
        UBuyDetails seller = start(UBuyDetails.class, startedOf(UBuyDetails.class));
        // The supplier has already taken this want, so the details end with his order and the
        // change button.
        idleUntil(() -> screen(seller).contains("修改接单信息"));
        assertTrue(screen(seller), screen(seller).contains("求购三明治网布 黑色\n求购中\n求购数量：\n2000\n米\n"
                + "发布时间：\n2017-03-09 10:00\n备注：\n透气好，克重300左右，长期合作\n张伟\n我的接单信息\n晋江华丰面料行\n现货\n21.5元\n"));
        seller.findViewById(R.id.phone_image).performClick();
        // dialed reads every Intent started so far, so it returns the dial Intent from this tap.
        assertEquals("tel:13800000005", dialed());

        // The buyer reaches it from My wants (the page's row calls the app's bridge with the id).
        loginAs(5);
        MaterialHomeActivity buyerHome = start(MaterialHomeActivity.class, new Intent());
        ((RadioGroup) buyerHome.findViewById(R.id.group_materialhome_tab)).check(R.id.tab_ubuy);
        // One idle lets the tab switch load the page; the expected address carries memberId 5 and
        // module 1.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = buyerHome.findViewById(R.id.buy_web);
        assertEquals("http://api.fabric-market.example//ApiWap/MemberBuy?memberId=5&module=1", shadowOf(page).getLastLoadedUrl());
        // A row tap in the page calls the app's AndroidWebView interface. The test calls
        // showInfoFromJs with id 1 by reflection, as the page would.
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidWebView");
        java.lang.reflect.Method tapped = bridge.getClass().getMethod("showInfoFromJs", String.class);
        // setAccessible lets the reflective call go through even if the bridge class itself is not
        // public.
        tapped.setAccessible(true);
        tapped.invoke(bridge, "1");
        UBuyDetails buyer = start(UBuyDetails.class, startedOf(UBuyDetails.class));
        idleUntil(() -> screen(buyer).contains("1个商家接单"));
        assertTrue(screen(buyer), screen(buyer).contains("推荐商品\n1个商家接单\n晋江华丰面料行\n现货\n21.5元\n联系\n"));
        ListView sellers = buyer.findViewById(R.id.get_list);
        // Laying the list out makes it create its row views before getChildAt(0) is read.
        ProductLaunchTest.layout(sellers);
        sellers.getChildAt(0).findViewById(R.id.call_num).performClick();
        assertEquals("tel:13800000002", dialed());
        // The recommended products sit in the scroll view's first child; there is one, and tapping
        // it opens ProductDetails with id 8.
        ViewGroup recommended = (ViewGroup) ((ViewGroup) buyer.findViewById(R.id.id_horizontalScrollView)).getChildAt(0);
        assertEquals(1, recommended.getChildCount());
        recommended.getChildAt(0).performClick();
        assertEquals("8", startedOf(ProductDetails.class).getExtras().getString("id"));
    }

    @Test
    public void listPagesAndSaysWhenNothingIsLeft() throws Exception {
        // Twenty-one extra wants of type 1 make the list span pages. The first page holds twenty
        // rows and starts with 求购鞋带21, the last one inserted.
        for (int i = 1; i <= 21; i++) {
            Backend.store.insert("wants", Store.rec("MemberId", "5", "Name", "求购鞋带" + i, "CategoryID", 141L,
                    "ParentCategoryId", 10L, "CategoryType", 1L, "Quantity", 100L, "Unit", "条", "Status", 2L,
                    "CreateTime", "2017-04-01 10:00:00"));
        }
        loginAs(2);
        UBuyListAll list = start(UBuyListAll.class, new Intent().putExtra("type", 1));
        ListView rows = list.findViewById(R.id.ubuy_list);
        idleUntil(() -> rows.getAdapter().getCount() == 20);
        assertTrue(shown(list, R.id.ubuy_list).startsWith("求购鞋带21\n"));
        pull(list, SwipyRefreshLayoutDirection.BOTTOM);
        // The second page brings the count to 23, so type 1 has two wants besides the 21 added.
        idleUntil(() -> rows.getAdapter().getCount() == 23);
        pull(list, SwipyRefreshLayoutDirection.BOTTOM);
        // A further bottom pull finds nothing more and only shows a toast.
        idleUntil(() -> "已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
        pull(list, SwipyRefreshLayoutDirection.TOP);
        // A top pull reloads from the first page, back to twenty rows.
        idleUntil(() -> rows.getAdapter().getCount() == 20);

        UBuyListAll none = start(UBuyListAll.class, new Intent().putExtra("type", 1).putExtra("want", "拖鞋"));
        // A name with no match shows a toast, and the name still becomes the title.
        idleUntil(() -> "没有相关数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("拖鞋", ((android.widget.TextView) none.findViewById(R.id.title)).getText().toString());
    }

    /** The number the app last handed to the dialer. */
    private static String dialed() {
        String number = null;
        // nextStarted removes each Intent it returns, so the loop drains the queue, and a later
        // call sees only newer launches; number stays null if nothing was dialled.
        for (Intent i; (i = nextStarted()) != null; ) {
            if (Intent.ACTION_DIAL.equals(i.getAction())) {
                number = i.getDataString();
            }
        }
        return number;
    }

    private static String screen(Activity a) {
        return visibleText(a.getWindow().getDecorView());
    }

    /** Pulls the list's refresh layout from the top or the bottom, as the finger does. */
    static void pull(Activity a, SwipyRefreshLayoutDirection direction) throws Exception {
        SwipyRefreshLayout layout = a.findViewById(R.id.swipe_container);
        // The refresh layout keeps its listener in the private mListener field. Reading it by
        // reflection fires the same callback a swipe would, without faking touch events.
        Field f = SwipyRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh(direction);
    }

    @Test
    public void searchAfterAnotherGroupSendsNoKindOfTheFormerGroup() throws Exception {
        loginAs(2);
        SearchAskToBuy search = start(SearchAskToBuy.class, new Intent().putExtra("type", 1));
        ListView groups = search.findViewById(R.id.province_list);
        idleUntil(() -> groups.getAdapter() != null);
        groups.performItemClick(null, 2, 0); // 布料
        ListView kinds = search.findViewById(R.id.city_list);
        idleUntil(() -> kinds.getAdapter() != null);
        kinds.performItemClick(null, 0, 0); // 网布
        // Picking group 0 after a kind under group 2 leaves no kind chosen, so the search goes out
        // with categoryId 0.
        groups.performItemClick(null, 0, 0); // 皮革, no kind picked
        search.findViewById(R.id.search_btn).performClick();
        // The default of -1 tells a missing extra apart from the expected 0.
        assertEquals(0, startedOf(UBuyListAll.class).getIntExtra("categoryId", -1));
    }
}
