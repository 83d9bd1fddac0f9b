/*
 * Walks the five home screens and the version check on the brand home. open starts a home and
 * waits until its window text contains a piece of loaded content, so the later checks see a filled
 * screen. The first test is a table: each row logs in as a member or stays a guest, then checks
 * the tab labels, that the menu item opens the message centre, and that a drawer entry starts
 * another home and finishes the current one. The second test accepts a message-tip dialog, then an
 * update dialog whose intent points at a download page that is read over HTTP.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.jallelio.xft.ui.activities.BrandsActivity;
import com.jallelio.xft.ui.activities.HomeActivity;
import com.jallelio.xft.ui.activities.MaterialHomeActivity;
import com.jallelio.xft.ui.activities.MessageCenter;
import com.jallelio.xft.ui.activities.ProductDetails;
import com.jallelio.xft.ui.activities.SpotHomeActivity;
import com.jallelio.xft.ui.activities.SupplierHomeActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The five homes, their tabs and content, drawer, menu and version check. */
public class HomesTest extends AppTest {

    private static <T extends FragmentActivity> T open(Class<T> cls, String loaded) throws Exception {
        T a = start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
        // Polls the whole decor view, so it works whatever view the content ends up in.
        idleUntil(() -> visibleText(a.getWindow().getDecorView()).contains(loaded));
        return a;
    }

    private static String text(Dialog d) {
        return visibleText(d.getWindow().getDecorView());
    }

    @Test
    public void eachHomeShowsItsTabsAndContentAndLeadsToMessagesAndOtherSections() throws Exception {
        // member (0: guest), home, its tabs, content from the stand-in, drawer entry and where it leads
        Object[][] homes = {
                {0, HomeActivity.class, "鞋料\n鞋货\n供应商", "晋江华丰面料行入驻平台", R.id.pps, BrandsActivity.class},
                {1, BrandsActivity.class, "首页\n店铺\n分类\n我的", "求购女士平底单鞋", R.id.xlb, MaterialHomeActivity.class},
                {2, SupplierHomeActivity.class, "首页\n店铺\n分类\n我的", "求购头层牛皮 荔枝纹", R.id.gys, HomeActivity.class},
                {3, MaterialHomeActivity.class, "首页\n分类\n求购\n发现\n我的", "耐磨橡胶大底", R.id.xhb, SpotHomeActivity.class},
                {4, SpotHomeActivity.class, "首页\n分类\n现货\n求购\n我的", "细跟高跟鞋", R.id.gys, SupplierHomeActivity.class}};
        for (Object[] h : homes) {
            // The guest row comes first, so no earlier login is still active when it runs.
            if ((Integer) h[0] > 0) {
                loginAs((Integer) h[0]);
            }
            FragmentActivity a = open((Class<? extends FragmentActivity>) h[1], (String) h[3]);
            assertTrue(visibleText(a.getWindow().getDecorView()).contains((String) h[2]));

            // The shadow's clickMenuItem calls the activity's option-item handling as a real menu
            // tap would.
            shadowOf(a).clickMenuItem(R.id.action_settings);
            assertEquals(MessageCenter.class.getName(), nextStarted().getComponent().getClassName());

            a.findViewById((Integer) h[4]).performClick();
            assertEquals(((Class<?>) h[5]).getName(), nextStarted().getComponent().getClassName());
            // Switching homes from the drawer finishes the current home.
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void versionCheckShowsTheServersNoticeUnlessANewerVersionIsOut() throws Exception {
        loginAs(1);
        // An unused tip for member 1, with ToType 2 and ToObject "3", is shown when the home
        // opens.
        Backend.store.insert("messageTips", Store.rec("UserGUID", "1", "IsUsed", 0L, "ToType", 2L,
                "ToObject", "3", "Remark", "新品上架：男士休闲运动鞋", "CreateTime", "2026-09-01 10:00:00"));
        BrandsActivity a = open(BrandsActivity.class, "求购女士平底单鞋");
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog)); // a loading dialog may come later
        AlertDialog tip = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).findFirst().get();
        assertTrue(text(tip).contains("新品上架：男士休闲运动鞋"));
        // No version newer than the app exists yet, so the update fragment is absent and the tip
        // dialog appears instead.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("check"));
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click posts its work to the main looper, which must run before the started intent
        // can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent product = nextStarted();
        assertEquals(ProductDetails.class.getName(), product.getComponent().getClassName());
        // The tip's ToObject value becomes the product id.
        assertEquals("3", product.getExtras().getString("id"));
        // Accepting the tip marks it used, which the server records asynchronously.
        idleUntil(() -> Store.num(Backend.store.find("messageTips", "UserGUID", "1").get("IsUsed")) == 1);

        // A newer android version makes the home show the update fragment tagged "check".
        Backend.store.insert("versions", Store.rec("Platform", "android", "VersionCode", 2L, "VersionName", "2.0"));
        BrandsActivity b = open(BrandsActivity.class, "求购女士平底单鞋");
        idleUntil(() -> b.getSupportFragmentManager().findFragmentByTag("check") != null);
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("发现新版本"));
        // A higher ios version added after the dialog shows does not change the page, which still
        // reports 2.0, so the page only counts android rows.
        Backend.store.insert("versions", Store.rec("Platform", "ios", "VersionCode", 9L, "VersionName", "ios-9"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The update button starts an intent whose data is the page's address, read here over a
        // real connection.
        try (InputStream in = new URL(nextStarted().getDataString()).openStream()) {    // the download page
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("最新版本：2.0"));
        }
    }
}
