/*
 * Drives the app's screens under Robolectric and checks the address each embedded web view was
 * told to load, and what the video screen plays. Each step taps or clicks something, then starts
 * the activity named by the next launched intent with start(..., nextStarted()) and inspects it
 * through Robolectric shadows. The loaded helper turns a web view id into the last URL handed to
 * that view. The advert record goes into Backend.store before the home screen starts, so the list
 * it fetches already holds it. loginAs sets which member id the member pages must carry.
 */
package com.jallelio.xft;

import static com.jallelio.xft.CategoriesTest.tab;
import static com.jallelio.xft.CategoriesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.jallelio.xft.ui.activities.BrandsActivity;
import com.jallelio.xft.ui.activities.CollectionWapActivity;
import com.jallelio.xft.ui.activities.HomeActivity;
import com.jallelio.xft.ui.activities.OrderWapActivity;
import com.jallelio.xft.ui.activities.SpotHomeActivity;
import com.jallelio.xft.ui.activities.UBuyDetails;
import com.jallelio.xft.ui.activities.VideoAcitivity;
import com.jallelio.xft.ui.activities.WebView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The web pages and the video page, each on its address from the stand-in. */
public class WebPagesTest extends AppTest {

    /**
     * Casts to the platform android.webkit.WebView, written out in full because the imported
     * WebView is one of the app's activities. Robolectric's shadow then reports the URL most
     * recently passed to loadUrl, or null if the view never loaded one.
     */
    static String loaded(Activity a, int webView) {
        return shadowOf((android.webkit.WebView) a.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void homeAdvertsOpenTheirWebPageAndTheVideoWithItsPoster() throws Exception {
        Backend.store.insert("adverts", Store.rec("Code", "app_sy_db", "Word", "鞋匠品牌店铺", "LinkType", 1L,
                "Url", "ApiWap/Shop?id=1", "AdvertType", 1L, "Image", "content/images/upload.png", "ImageId", 140L, "Sort", 0L));
        Activity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        AdapterView<?> adverts = home.findViewById(R.id.home_adver_list);
        // The adapter may still be null until the adverts arrive, so the check tests for null
        // before it reads the count. The test then expects four rows, with the inserted advert
        // (Sort 0) among them.
        idleUntil(() -> adverts.getAdapter() != null && adverts.getAdapter().getCount() == 4);
        // Position 0 must be the inserted advert, since the next assertion expects its Url
        // "ApiWap/Shop?id=1".
        tap(adverts, 0);
        Activity page = start(WebView.class, nextStarted());
        assertEquals("http://api.shop.example/ApiWap/Shop?id=1", loaded(page, R.id.webview));

        // The banner image views are read from the activity's private viewList field. Three are
        // expected once loaded.
        List<ImageView> banners = ReflectionHelpers.getField(home, "viewList");
        idleUntil(() -> banners.size() == 3);
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.vpAutoScroll)).setCurrentItem(2, false);
        idleUntil(() -> banners.get(2).getParent() != null);
        banners.get(2).performClick();
        Activity video = start(VideoAcitivity.class, nextStarted());
        // The VideoView shadow returns the URI string the activity set on the player.
        assertEquals("http://api.shop.example/content/video/intro.mp4",
                shadowOf((android.widget.VideoView) video.findViewById(R.id.video_view)).getVideoURIString());
        String poster = "http://api.shop.example/content/images/intro.jpg";
        // Universal Image Loader keys its memory cache by the image URI followed by a size suffix.
        // Matching on the prefix therefore shows that the poster was fetched, whatever size it was
        // decoded at.
        idleUntil(() -> ImageLoader.getInstance().getMemoryCache().keys().stream().anyMatch(k -> k.startsWith(poster)));
        assertEquals(View.VISIBLE, video.findViewById(R.id.poster).getVisibility());
    }

    @Test
    public void memberPagesLoadTheMembersOwnAddresses() throws Exception {
        loginAs(4);
        Activity spot = tab(SpotHomeActivity.class, R.id.tab_personale_cnter, R.id.store_collection);
        spot.findViewById(R.id.store_collection).performClick();
        Activity collect = start(CollectionWapActivity.class, nextStarted());
        // The assertion fixes the exact string, including the https scheme and the memberId of the
        // member logged in above.
        assertEquals("https://api.shop.example/ApiWap/MemberCollect?memberId=4", loaded(collect, R.id.collection_web));

        spot.findViewById(R.id.tab_ubuy).performClick();
        // The buy tab's web view is waited for because it exists only after the tab switch has
        // been processed. Reading it earlier would hand loaded a null view.
        idleUntil(() -> spot.findViewById(R.id.buy_web) != null);
        String buyPage = loaded(spot, R.id.buy_web);
        // This address uses a different host and an http scheme, and it carries a double slash and
        // module=2. It must match character for character.
        assertEquals("http://api.fabric-market.example//ApiWap/MemberBuy?memberId=4&module=2", buyPage);
        try (InputStream in = new URL(buyPage).openStream()) {              // served, with the member's spot want
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The page text is passed as the assertion message, so a failure prints what was
            // actually served.
            assertTrue(page, page.contains("求购女士平底单鞋") && !page.contains("求购橡胶大底"));
        }
        // The object the activity registered with addJavascriptInterface under the name
        // "AndroidWebView" is fetched back from the shadow.
        Object bridge = shadowOf((android.webkit.WebView) spot.findViewById(R.id.buy_web)).getJavascriptInterface("AndroidWebView");
        // The bridge method is called by reflection with the text "6", as the page's script would
        // call it. The following assertions expect that id to arrive in the intent as the int 6.
        ReflectionHelpers.callInstanceMethod(bridge, "showInfoFromJs", ReflectionHelpers.ClassParameter.from(String.class, "6"));
        Intent want = nextStarted();
        assertEquals(UBuyDetails.class.getName(), want.getComponent().getClassName());
        // A default of 0 lets a missing "id" extra fail the assertion instead of passing
        // unnoticed.
        assertEquals(6, want.getIntExtra("id", 0));

        // Switching to member 1 before opening the store tab means the orders address must carry
        // memberId=1, not 4.
        loginAs(1);
        Activity brands = tab(BrandsActivity.class, R.id.tab_store, R.id.getorder_manage);
        brands.findViewById(R.id.getorder_manage).performClick();
        Activity orders = start(OrderWapActivity.class, nextStarted());
        // The orders activity loads into a view with the same id, collection_web, that the
        // collection page uses.
        assertEquals("https://api.shop.example/ApiWap/MemberOrder?memberId=1", loaded(orders, R.id.collection_web));
    }

    @Test
    public void aLoggedOutMemberIsAskedToLogInBeforeTheCollectionPage() throws Exception {
        // No loginAs call comes first here, so the collection button is pressed with no member
        // logged in.
        Activity spot = tab(SpotHomeActivity.class, R.id.tab_personale_cnter, R.id.product_collection);
        spot.findViewById(R.id.product_collection).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // nextStarted gives null when nothing was launched. This shows the toast replaced
        // navigation instead of accompanying it.
        assertNull(nextStarted());
    }
}
