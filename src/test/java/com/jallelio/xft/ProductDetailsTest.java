/*
 * Drives a product's page end to end under Robolectric. A logged-in member opens a store, finds a
 * product in its grid and checks the detail page's text and web views. The member then toggles the
 * product's collection and orders through the SKU web page. orderOnPage replays that web page
 * outside the WebView: it fetches the page, rebuilds its form, posts it and hands the JSON message
 * to the JavaScript bridge the activity registered, as the page's script would. Both tests compare
 * Backend.store rows before and after each action, so cart counts are taken before an order is
 * placed.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallelio.xft.model.GoodsModel;
import com.jallelio.xft.ui.activities.PlaceOrderConfirm;
import com.jallelio.xft.ui.activities.PlaceOrderWap;
import com.jallelio.xft.ui.activities.ProductDetails;
import com.jallelio.xft.ui.activities.StoreDetails;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A product's page, its collection, its store and its order page. */
public class ProductDetailsTest extends AppTest {

    /**
     * Gathers the visible text under the activity's decor view, so a check can find a string
     * anywhere on screen.
     */
    private static String text(android.app.Activity a) {
        return visibleText(a.getWindow().getDecorView());
    }

    /**
     * Gives the resource id the ImageView's drawable was created from, so an icon can be compared
     * with an R.drawable constant.
     */
    private static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Does what the SKU page in PlaceOrderWap does: fills the quantity of its first SKU, posts its
     * form as its script does (buyNow 0 or 1) and hands the answer's message to the app's bridge.
     */
    private static void orderOnPage(PlaceOrderWap wap, int quantity, int buyNow) throws Exception {
        WebView web = wap.findViewById(R.id.webview);
        // The SKU page is not rendered here, so the address the WebView last loaded is fetched
        // again over HTTP and its HTML is parsed as text.
        String address = shadowOf(web).getLastLoadedUrl();
        String page;
        try (InputStream in = new URL(address).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // buyNow is written first, and any hidden field of that name is skipped below, so the
        // caller's value is the only one sent.
        StringBuilder body = new StringBuilder("buyNow=" + buyNow);
        // Each hidden input is copied with its value URL-encoded. The pattern expects type, name
        // and value in this order and in double quotes, so inputs written otherwise are not
        // copied.
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page);
        while (hidden.find()) {
            if (!hidden.group(1).equals("buyNow")) {
                body.append('&').append(hidden.group(1)).append('=').append(URLEncoder.encode(hidden.group(2), "UTF-8"));
            }
        }
        // Only the first field whose name starts with q_ gets the quantity; any other SKU fields
        // are left out of the body. For example, quantity 2 and buyNow 0 give "buyNow=0&<hidden
        // fields>&q_<sku>=2".
        Matcher sku = Pattern.compile("name=\"(q_[^\"]+)\"").matcher(page);
        assertTrue(sku.find());
        body.append('&').append(URLEncoder.encode(sku.group(1), "UTF-8")).append('=').append(quantity);
        // The post target comes from the form with id f and may be relative, so it is resolved
        // against the page's address before connecting.
        Matcher action = Pattern.compile("<form id=\"f\" method=\"post\" action=\"([^\"]+)\"").matcher(page);
        assertTrue(action.find());
        HttpURLConnection post = (HttpURLConnection) new URL(new URL(address), action.group(1)).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        String message;
        try (InputStream in = post.getInputStream()) {
            // getString throws if the answer has no message field, which fails the test at this
            // point.
            message = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("message");
        }
        // The bridge object's class is not visible to the test, so showInfoFromJs is found and
        // called by reflection. setAccessible lets the call through even when that class is not
        // public.
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidWebView");
        Method tell = bridge.getClass().getMethod("showInfoFromJs", String.class);
        tell.setAccessible(true);
        tell.invoke(bridge, message);
    }

    @Test
    public void productFromItsStoreIsCollectedAndOrderedThroughItsSkuPage() throws Exception {
        // Collection state and cart lines below are all checked against member 5.
        loginAs(5);
        Intent toStore = new Intent(RuntimeEnvironment.getApplication(), StoreDetails.class);
        toStore.putExtra("pId", "101");
        StoreDetails store = start(StoreDetails.class, toStore);
        GridView grid = store.findViewById(R.id.mater_gridview);
        idleUntil(() -> grid.getAdapter().getCount() > 0);
        // Steps through the grid until the named product; if store 101 does not list it, getItem
        // runs past the end and the test fails.
        int at = 0;
        while (!"男士商务真皮皮鞋".equals(((GoodsModel.Other) grid.getAdapter().getItem(at)).getName())) {
            at++;
        }
        grid.performItemClick(null, at, 0);
        // The item click only records the started intent; the test launches ProductDetails from it
        // by hand.
        ProductDetails page = start(ProductDetails.class, nextStarted());
        TextView collected = page.findViewById(R.id.textView22);
        idleUntil(() -> "已收藏".equals(collected.getText().toString()));     // member 5 keeps product 1 in the seed
        String shown = text(page);
        // Checks the name, both price tiers, the style and the size range, all read from the
        // seeded product.
        for (String s : new String[]{"男士商务真皮皮鞋", "1双-49双", "268.0", "200双以上", "218.0", "商务", "38-44", "王明", "温州鞋匠鞋业有限公司"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // The description is loaded by URL with product id 1, while the second web view receives
        // its HTML as data.
        assertEquals("http://api.shop.example/ApiWap/ProductDesc?productId=1",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view2)).getLastLoadDataWithBaseURL().data.contains("头层牛皮鞋面"));

        // its store: the product's collection is not the shop's
        page.findViewById(R.id.into_stores).performClick();
        Intent intoStore = nextStarted();
        // The store button passes the store id as pId and the product's owner as uId.
        assertEquals("101", intoStore.getStringExtra("pId"));
        assertEquals("1", intoStore.getStringExtra("uId"));
        StoreDetails itsStore = start(StoreDetails.class, intoStore);
        // the star shows the app icon until the stand-in answers IsCollect
        idleUntil(() -> text(itsStore).contains("鞋匠品牌旗舰店")
                && icon(itsStore.findViewById(R.id.imageView27)) == R.drawable.d_vollect);

        // The first tap removes the collection seeded for member 5. The toast, the label and the
        // collects table must all agree; the second tap adds a row again with ObjType 1.
        page.findViewById(R.id.vollect_btn).performClick();
        idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", collected.getText().toString());
        assertTrue(Backend.store.where("collects", "UserGUID", "5").stream().noneMatch(c -> "1".equals(str(c.get("ObjId")))));
        page.findViewById(R.id.vollect_btn).performClick();
        idleUntil(() -> "已收藏".equals(collected.getText().toString()));
        assertTrue(Backend.store.where("collects", "UserGUID", "5").stream()
                .anyMatch(c -> "1".equals(str(c.get("ObjId"))) && "1".equals(str(c.get("ObjType")))));

        // the order page: two of the first SKU into the cart, then one bought at once
        page.findViewById(R.id.add_order_btn).performClick();
        // The order page opens only after an asynchronous step, so the test waits for a started
        // activity instead of reading one at once.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent toOrder = nextStarted();
        assertEquals(PlaceOrderWap.class.getName(), toOrder.getComponent().getClassName());
        PlaceOrderWap wap = start(PlaceOrderWap.class, toOrder);
        String header = text(wap);
        assertTrue(header, header.contains("男士商务真皮皮鞋") && header.contains("￥218.0-￥268.0"));
        // The cart size is taken first so that exactly one new line can be expected.
        int before = Backend.store.where("carts", "MemberId", "5").size();
        orderOnPage(wap, 2, 0);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        // A successful add closes the order page.
        assertTrue(wap.isFinishing());
        List<Map<String, Object>> lines = Backend.store.where("carts", "MemberId", "5");
        assertEquals(before + 1, lines.size());
        Map<String, Object> added = lines.get(lines.size() - 1);
        assertEquals("1", str(added.get("ProductId")));
        assertEquals("2", str(added.get("Quantity")));

        // Opens the same order intent again and buys one of the same SKU at once. The existing
        // cart line grows from 2 to 3 and is the only line of member 5 that is checked, and
        // PlaceOrderConfirm is started.
        PlaceOrderWap buy = start(PlaceOrderWap.class, toOrder);
        orderOnPage(buy, 1, 1);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PlaceOrderConfirm.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("3", str(added.get("Quantity")));
        assertEquals(true, added.get("IsCheck"));
        assertFalse(Backend.store.where("carts", "MemberId", "5").stream()
                .anyMatch(l -> l != added && Boolean.TRUE.equals(l.get("IsCheck"))));
    }

    @Test
    public void orderingNeedsALoginAndThePageStaysOpenOnAnyOtherAnswer() throws Exception {
        // Product 2 is passed in a Bundle under "id", and the same intent is reused after login.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ProductDetails.class);
        Bundle b = new Bundle();
        b.putString("id", "2");
        it.putExtras(b);
        ProductDetails guest = start(ProductDetails.class, it);
        idleUntil(() -> text(guest).contains("头层牛皮荔枝纹"));
        // As a guest, the tap only shows the login toast and starts nothing.
        guest.findViewById(R.id.add_order_btn).performClick();
        assertEquals("请先登陆！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());

        loginAs(5);
        ProductDetails page = start(ProductDetails.class, it);
        idleUntil(() -> text(page).contains("头层牛皮荔枝纹"));
        page.findViewById(R.id.add_order_btn).performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PlaceOrderWap wap = start(PlaceOrderWap.class, nextStarted());
        int before = Backend.store.where("carts", "MemberId", "5").size();
        // With quantity 0, the answer's message is a prompt to fill in a quantity, the page stays
        // open and no cart line is added.
        orderOnPage(wap, 0, 0);
        assertEquals("请填写购买数量", ShadowToast.getTextOfLatestToast());
        assertFalse(wap.isFinishing());
        assertEquals(before, Backend.store.where("carts", "MemberId", "5").size());
    }
}
