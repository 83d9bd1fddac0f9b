/*
 * Robolectric tests of the shop screens reached from the store tab: MyStoreActivity creates or
 * edits the shop, AboutStore edits its introduction, and the tab shares it. `pick` drives the
 * cascading region and category dialogs by finding a row by its visible text in any of three
 * lists. `awaitStarted` consumes started intents until the wanted screen appears, and `text` reads
 * a TextView. The tests compare the screens, the toasts, the recorded requests and the `shops` and
 * `uploads` records in `Backend.store`.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallelio.xft.ui.activities.AboutStore;
import com.jallelio.xft.ui.activities.BrandsActivity;
import com.jallelio.xft.ui.activities.MyStoreActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** My shop from the store tab: create it, edit it and its introduction, share it. */
public class MyShopTest extends AppTest {

    /**
     * The store tab of a member without a shop asks for the 创建店铺 grant: the trader (no membership) is
     * refused; the new brand (paid membership) is sent to open one, and then shows and shares it.
     */
    @Test
    public void opensShopFromStoreTabAndSharesIt() throws Exception {
        // User 4 lacks the shop-creation grant, so the store tab only shows a refusal toast.
        loginAs(4);
        BrandsActivity refused = Robolectric.buildActivity(BrandsActivity.class, new Intent()).setup().get();
        refused.findViewById(R.id.tab_store).performClick();
        idleUntil(() -> "您没有创建店铺权限，请升级。".equals(ShadowToast.getTextOfLatestToast()));
        // Every intent started meanwhile is drained, and none of them may open MyStoreActivity.
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            assertNotEquals(MyStoreActivity.class.getName(), i.getComponent().getClassName());
        }

        loginAs(6);
        ActivityController<BrandsActivity> home = Robolectric.buildActivity(BrandsActivity.class, new Intent()).setup();
        home.get().findViewById(R.id.tab_store).performClick();
        List<String> calls = new ArrayList<>();
        // `startNoting` records each request the shop screen sends into `calls`, which is checked
        // after the save.
        MyStoreActivity shop = startNoting(MyStoreActivity.class, awaitStarted(MyStoreActivity.class), calls);
        // The toast comes once the lookup has found no shop; sharing is refused at this point and
        // the introduction row stays hidden.
        idleUntil(() -> "您还没有开店".equals(ShadowToast.getTextOfLatestToast()));
        home.get().findViewById(R.id.share_store).performClick();
        assertEquals("您还没有店铺！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shop.findViewById(R.id.introduction_layout).getVisibility());

        ((EditText) shop.findViewById(R.id.store_name)).setText("广州鞋贸女鞋店");
        shop.findViewById(R.id.city_layout).performClick();
        // The three picks walk province, city and district; the city field joins them with spaces.
        pick("浙江");
        pick("温州");
        pick("鹿城区");
        assertEquals("浙江 温州 鹿城区", text(shop, R.id.city));
        ((EditText) shop.findViewById(R.id.area)).setText("鞋都路1号");
        shop.findViewById(R.id.maintype_layout).performClick();
        // Each category pick appends one sub-category, so two rounds give 女鞋 and 童鞋 joined by a
        // comma.
        pick("鞋靴");
        pick("女鞋");
        shop.findViewById(R.id.maintype_layout).performClick();
        pick("鞋靴");
        pick("童鞋");
        assertEquals("女鞋,童鞋", text(shop, R.id.store_main));

        // A successful save finishes the shop screen and starts AboutStore.
        shop.findViewById(R.id.keep_btn).performClick();
        AboutStore about = start(AboutStore.class, awaitStarted(AboutStore.class));
        assertEquals("开店成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shop.isFinishing());
        // Each call is noted as method plus URL; both the shop lookup and the shop creation must
        // have been sent.
        assertTrue(calls.toString(), calls.contains("POST https://api.shop.example/ApiShop/GetMyShop")
                && calls.contains("POST https://api.shop.example/ApiShop/AddShop"));
        // `shopOf` also asserts that user 6 now owns exactly one shop.
        Map<String, Object> made = shopOf("6");
        assertEquals("广州鞋贸女鞋店", made.get("ShopName"));
        // The region is stored as numeric ids, the address as text, along with CategoryType 2 and
        // the two sub-category ids.
        assertEquals(Arrays.asList(4L, 11L, 24L, "鞋都路1号", 2L),
                Arrays.asList(made.get("Province"), made.get("City"), made.get("Area"), made.get("DetailAddress"),
                        made.get("CategoryType")));
        assertEquals(Arrays.asList(164L, 165L), made.get("CategoryIds"));

        ((EditText) about.findViewById(R.id.store_introduction)).setText("专做女鞋童鞋批发");
        about.findViewById(R.id.keep_btn).performClick();
        idleUntil(about::isFinishing);
        assertEquals("专做女鞋童鞋批发", made.get("Introduce"));

        // Resuming the home tab reloads it, so the new shop's name and main business appear there.
        home.pause().resume();
        idleUntil(() -> text(home.get(), R.id.store_name).equals("广州鞋贸女鞋店"));
        assertEquals("女鞋,童鞋", text(home.get(), R.id.main_type));
        home.get().findViewById(R.id.share_store).performClick();
        // Sharing starts a chooser; the inner intent carries the shop name as subject and the main
        // business plus a link ending in the shop's id as text.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("广州鞋贸女鞋店", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("主营：女鞋,童鞋\nhttp://api.shop-platform.example/apiwap/shop?id=" + made.get("id"),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The brand changes name, region and banner (uploaded), then the introduction, and sees it on return. */
    @Test
    public void editsShopBannerAndIntroduction() throws Exception {
        loginAs(1);
        ActivityController<MyStoreActivity> c = Robolectric.buildActivity(MyStoreActivity.class, new Intent()).setup();
        MyStoreActivity shop = c.get();
        idleUntil(() -> text(shop, R.id.store_name).equals("鞋匠品牌旗舰店"));
        assertEquals("鞋靴,服装", text(shop, R.id.store_main));

        // Item 0 of the photo dialog starts a gallery pick for result, and the returned image URI
        // leads to a crop request with a 2:1 aspect.
        shop.findViewById(R.id.headView).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pickPhoto = shadowOf(shop).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickPhoto.getAction());
        shadowOf(shop).receiveResult(pickPhoto, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(shop).getNextStartedActivityForResult().intent;
        assertEquals(2, crop.getIntExtra("aspectX", 0));
        assertEquals(1, crop.getIntExtra("aspectY", 0));
        File cropped = new File(((Uri) crop.getParcelableExtra(
                MediaStore.EXTRA_OUTPUT)).getPath());
        // A real 8×4 JPEG is written to the crop's output path, with parent directories created,
        // because the result handler works from that file.
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The crop result comes back with no data intent; the upload that follows adds one
        // `uploads` row for user 1.
        shadowOf(shop).receiveResult(crop, Activity.RESULT_OK, null);
        idleUntil(() -> Backend.store.where("uploads", "UserGUID", "1").size() == 1);
        String banner = str(Backend.store.where("uploads", "UserGUID", "1").get(0).get("Url"));
        idleUntil(() -> banner.equals(ReflectionHelpers.getField(shop, "photoImage"))); // what the save sends, set in onSuccess

        shop.findViewById(R.id.city_layout).performClick();
        // 香港 needs a single pick, and the save stores Province 6 with City and Area 0.
        pick("香港");
        assertEquals("香港", text(shop, R.id.city));
        ((EditText) shop.findViewById(R.id.store_name)).setText("鞋匠品牌旗舰店（香港）");
        shop.findViewById(R.id.keep_btn).performClick();
        idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> saved = record("shops", 101);
        // The categories were not touched, so the saved CategoryIds keep their stored values.
        assertEquals(Arrays.asList("鞋匠品牌旗舰店（香港）", 6L, 0L, 0L, banner, Arrays.asList(201L, 202L)),
                Arrays.asList(saved.get("ShopName"), saved.get("Province"), saved.get("City"), saved.get("Area"),
                        saved.get("BannerImage"), saved.get("CategoryIds")));

        shop.findViewById(R.id.store_introduction).performClick();
        AboutStore about = start(AboutStore.class, nextStarted());
        EditText intro = about.findViewById(R.id.store_introduction);
        // AboutStore loads the current introduction before it is edited.
        idleUntil(() -> intro.getText().toString().startsWith("温州鞋匠鞋业"));
        intro.setText("香港门店，专注男女皮鞋。");
        about.findViewById(R.id.keep_btn).performClick();
        idleUntil(about::isFinishing);
        // A full stop and restart of the shop screen is needed before the new introduction shows
        // there.
        c.pause().stop().restart().resume();
        idleUntil(() -> text(shop, R.id.store_introduction).equals("香港门店，专注男女皮鞋。"));
        assertEquals("香港门店，专注男女皮鞋。", saved.get("Introduce"));
    }

    /** Saving asks in turn for the name, the region, the address and the main business; nothing is stored. */
    @Test
    public void refusesIncompleteShop() throws Exception {
        loginAs(4);
        MyStoreActivity shop = start(MyStoreActivity.class, new Intent());
        idleUntil(() -> "您还没有开店".equals(ShadowToast.getTextOfLatestToast()));
        View keep = shop.findViewById(R.id.keep_btn);
        // Each save stops at the first missing field, in the order name, city, address, main
        // business, with its own toast.
        keep.performClick();
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        ((EditText) shop.findViewById(R.id.store_name)).setText("广州鞋贸");
        keep.performClick();
        assertEquals("请选择所在城市", ShadowToast.getTextOfLatestToast());
        shop.findViewById(R.id.city_layout).performClick();
        pick("香港");
        keep.performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) shop.findViewById(R.id.area)).setText("弥敦道1号");
        keep.performClick();
        assertEquals("请选择主营范围", ShadowToast.getTextOfLatestToast());
        // None of the refused saves stored a shop for user 4.
        assertEquals(0, Backend.store.where("shops", "UserGUID", "4").size());
    }

    private static Map<String, Object> shopOf(String uid) {
        List<Map<String, Object>> shops = Backend.store.where("shops", "UserGUID", uid);
        assertEquals(1, shops.size());
        return shops.get(0);
    }

    /** Picks the named row in the open address or category dialog and waits for what it loads. */
    static void pick(String name) throws Exception {
        // The dialog is taken once; after each pick it shows the next level in another of its
        // lists.
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        int[] lists = {R.id.province_list, R.id.city_list, R.id.area_list};
        // The wait ends once the name appears in one of the loaded lists.
        idleUntil(() -> find(dlg, lists, name) != null);
        Object[] hit = find(dlg, lists, name);
        ListView lv = (ListView) hit[0];
        int pos = (Integer) hit[1];
        lv.performItemClick(null, pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object[] find(AlertDialog dlg, int[] lists, String name) {
        for (int id : lists) {
            ListView lv = dlg.getWindow().findViewById(id);
            // A list that is missing or has no adapter yet is skipped.
            for (int i = 0; lv != null && lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                // The first exact match of the trimmed row text wins, searched in the order
                // province, city, area; with no match the method returns null.
                if (visibleText(lv.getAdapter().getView(i, null, lv)).trim().equals(name)) {
                    return new Object[]{lv, i};
                }
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the app to start the given screen (other screens started meanwhile are passed over). */
    static Intent awaitStarted(Class<?> cls) throws Exception {
        // A one-element array lets the lambda hand the found intent back.
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            // Intents for other screens are consumed and dropped here, so later `nextStarted`
            // calls no longer see them.
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                // Intents without a component are passed over.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
