/*
 * Checks what each section home shows and where its taps lead. open starts a home and waits until
 * the given texts appear in its view tree and the banner pager has an adapter. banner steps
 * through every pager page and clicks each child, while tap clicks one list row. Both report
 * through led, which renders the started screen as its simple class name plus sorted extras, or
 * "nothing". Banner results go into TreeSets, so the checks hold whatever the page order, and a
 * page met twice counts once. Records inserted into Backend.store before open are what the home
 * then loads.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;

import com.jallelio.xft.ui.activities.BrandsActivity;
import com.jallelio.xft.ui.activities.HomeActivity;
import com.jallelio.xft.ui.activities.MaterialHomeActivity;
import com.jallelio.xft.ui.activities.MaterialListActivity;
import com.jallelio.xft.ui.activities.SpotHomeActivity;
import com.jallelio.xft.ui.activities.SupplierHomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** What the section homes show (banner, category strips, latest wants, counters, zones, adverts). */
public class SectionHomesTest extends AppTest {

    /**
     * The URLs built for web, image and video links start with this base, and the expected extras
     * join it with the stored relative paths.
     */
    private static final String BASE = "http://api.shop.example/";

    private static Activity open(Class<? extends Activity> cls, String... loaded) throws Exception {
        Activity a = start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
        // Each poll takes the window's text once and requires every given fragment in it. The
        // adapter check is separate because the banner may be set after the text appears.
        idleUntil(() -> Arrays.stream(loaded).allMatch(visibleText(a.getWindow().getDecorView())::contains)
                && ((ViewPager) a.findViewById(R.id.vpAutoScroll)).getAdapter() != null);
        return a;
    }

    /** Where a tap led: the screen and its extras, or "nothing". */
    private static String led() {
        // Idling first lets work posted by the click start its screen before nextStarted is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = nextStarted();
        if (i == null) {
            return "nothing";
        }
        Bundle b = i.getExtras();
        // A TreeMap orders extras by key, so parentCategoryId prints before type and poster before
        // video, matching the expected strings.
        TreeMap<String, Object> extras = new TreeMap<>();
        for (String k : b.keySet()) {
            extras.put(k, b.get(k));
        }
        // The regex strips everything up to the last dot, so a full class name becomes
        // ProductDetails, followed by the map's print form, such as {id=1}.
        return i.getComponent().getClassName().replaceAll(".*\\.", "") + extras;
    }

    /** Turns the banner page by page and taps each page shown. */
    private static Set<String> banner(Activity a) {
        ViewPager pager = a.findViewById(R.id.vpAutoScroll);
        Set<String> out = new TreeSet<>();
        for (int p = 0; p < pager.getAdapter().getCount(); p++) {
            // Each page is set without smooth scrolling and the looper is idled so its views
            // exist. Every child is clicked, including neighbouring pages the pager keeps alive,
            // which is why results are collected in a set.
            pager.setCurrentItem(p, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < pager.getChildCount(); c++) {
                pager.getChildAt(c).performClick();
                out.add(led());
            }
        }
        return out;
    }

    private static String tap(Activity a, int listId, int position) {
        AdapterView<?> list = a.findViewById(listId);
        // The child index equals the position only while the list's first visible position is 0,
        // which holds for these freshly opened homes. The id passed is the same index.
        list.performItemClick(list.getChildAt(position), position, position);
        return led();
    }

    private static Set<String> set(String... s) {
        return new TreeSet<>(Arrays.asList(s));
    }

    @Test
    public void homeBannerAndAdvertListOpenPagesByLinkType() throws Exception {
        // The two app_sy_lb adverts join the banner: link type 1 opens WebView on the Url, and
        // type 2 with an empty Url leads to nothing. The app_sy_db advert with link type 4 joins
        // the advert list and opens the video screen with its Image as the poster.
        Backend.store.insert("adverts", Store.rec("Code", "app_sy_lb", "Word", "平台公告", "LinkType", 1L,
                "Url", "content/notice.html", "AdvertType", 1L, "Image", "content/images/intro.jpg", "ImageId", 0L, "Sort", 4L));
        Backend.store.insert("adverts", Store.rec("Code", "app_sy_lb", "Word", "敬请期待", "LinkType", 2L,
                "Url", "", "AdvertType", 1L, "Image", "content/images/intro.jpg", "ImageId", 0L, "Sort", 5L));
        Backend.store.insert("adverts", Store.rec("Code", "app_sy_db", "Word", "平台介绍视频", "LinkType", 4L,
                "Url", "content/video/intro.mp4", "AdvertType", 1L, "Image", "content/images/intro.jpg", "ImageId", 0L, "Sort", 7L));
        Activity home = open(HomeActivity.class, "鞋匠品牌旗舰店入驻平台    晋江华丰面料行入驻平台");
        // Four rows means the added app_sy_db advert is now in the list, at the last position.
        idleUntil(() -> ((AdapterView<?>) home.findViewById(R.id.home_adver_list)).getChildCount() == 4);

        String video = "VideoAcitivity{poster=" + BASE + "content/images/intro.jpg, video=" + BASE + "content/video/intro.mp4}";
        assertEquals(set("ProductDetails{id=1}", "StoreDetails{pId=102}", video,
                "WebView{url=" + BASE + "content/notice.html}", "nothing"), banner(home));
        assertEquals("ProductDetails{id=1}", tap(home, R.id.home_adver_list, 0));
        assertEquals("ProductDetails{id=2}", tap(home, R.id.home_adver_list, 1));
        assertEquals("StoreDetails{pId=101}", tap(home, R.id.home_adver_list, 2));
        assertEquals(video, tap(home, R.id.home_adver_list, 3));
    }

    @Test
    public void brandAndSupplierHomesShowCategoriesLatestWantsAndTheirOwnSectionsCounter() throws Exception {
        loginAs(1);
        Activity brands = open(BrandsActivity.class, "鞋靴\n服装\n配件", "求购方/3求购/3",
                "求购女士平底单鞋\n数量：\n200双\n2017-03-14 10:30\n0次接单");
        assertEquals(set("StoreDetails{pId=101}", "ProductDetails{id=5}"), banner(brands));
        assertEquals("UBuyListAll{parentCategoryId=201, type=2}", tap(brands, R.id.brands_gory_list, 0));
        assertEquals("UBuyDetails{id=6}", tap(brands, R.id.listview, 0));

        loginAs(2); // a new material want counts on the supplier home only
        // This want has CategoryType 1, so only the supplier home's counter rises, to 4, and it
        // heads that home's latest wants.
        Backend.store.insert("wants", Store.rec("MemberId", "2", "Name", "求购PU超纤革", "CategoryID", 134L,
                "ParentCategoryId", 142L, "CategoryType", 1L, "Quantity", 800L, "Unit", "米", "Remark", "",
                "ModelNo", "", "Address", "福建 晋江", "Status", 2L, "Images", new ArrayList<>(),
                "CreateTime", "2017-03-20 09:00:00"));
        Activity supplier = open(SupplierHomeActivity.class, "皮革\n鞋底\n布料\n辅料", "求购方/4求购/4",
                "求购PU超纤革\n数量：\n800米");
        assertEquals(set("StoreDetails{pId=102}", "ProductDetails{id=4}"), banner(supplier));
        assertEquals("UBuyListAll{parentCategoryId=142, type=1}", tap(supplier, R.id.supplier_gory_list, 0));
        assertEquals("UBuyDetails{id=7}", tap(supplier, R.id.listview, 0));
    }

    @Test
    public void materialAndSpotHomesShowSevenZonesEach() throws Exception {
        loginAs(3);
        Activity material = open(MaterialHomeActivity.class, "皮革\n鞋底\n布料\n辅料", "鞋底\n查看全部\n耐磨橡胶大底\n"
                + "革料\n查看全部\n头层牛皮\nPU合成革\n真皮\n查看全部\n荔枝纹牛皮\n布料\n查看全部\n透气网布\n"
                + "辅料\n查看全部\n金属拉链\n包装\n查看全部\n华丰面料行\n原料\n查看全部\n牛皮原料\n橡胶原料");
        assertEquals(set("ProductDetails{id=2}", "ProductDetails{id=6}"), banner(material));
        // typeJson carries the chosen parent category as a bracketed list, here [142].
        assertEquals("MaterialListActivity{type=1, typeJson=[142]}", tap(material, R.id.material_gory_list, 0));
        // The zone lists and the expected target of each one's first row pair up index for index.
        int[] zones = {R.id.material_sole_list, R.id.leather_material_list, R.id.dermal_list, R.id.cloth_list,
                R.id.accessories_area_list, R.id.packaging_zone_list, R.id.raw_material_list};
        String[] led = {"ProductDetails{id=6}", "ProductDetails{id=2}", "ProductDetails{id=2}", "ProductDetails{id=8}",
                "ProductDetails{id=12}", "StoreDetails{pId=102}", "ProductDetails{id=2}"};
        for (int i = 0; i < zones.length; i++) {
            assertEquals(led[i], tap(material, zones[i], 0));
        }
        material.findViewById(R.id.geliao_all).performClick(); // 查看全部 lists the zone's own category
        assertEquals("头层牛皮荔枝纹\nPU合成革\n",
                SearchesTest.shown(start(MaterialListActivity.class, nextStarted()), R.id.mater_gridview));

        loginAs(4);
        Activity spot = open(SpotHomeActivity.class, "鞋靴\n服装\n配件", "男鞋\n查看全部\n商务皮鞋\n休闲运动鞋\n"
                + "女鞋\n查看全部\n细跟高跟鞋\n童鞋\n查看全部\n鞋匠童鞋\n男装\n查看全部\n纯棉T恤\n"
                + "女装\n查看全部\n鞋匠女装\n童装\n查看全部\n鞋匠童装\n配件\n查看全部\n鞋匠配件");
        assertEquals(set("ProductDetails{id=1}", "ProductDetails{id=3}"), banner(spot));
        assertEquals("MaterialListActivity{type=2, typeJson=[201]}", tap(spot, R.id.spot_gory_list, 0));
        // On the spot home, the zones from the third on lead to the store rather than a product.
        zones = new int[] {R.id.spot_shoes_list, R.id.shoes_spot_list, R.id.child_shoes_list, R.id.man_zone_list,
                R.id.women_zone_list, R.id.kids_list, R.id.accessones_list};
        led = new String[] {"ProductDetails{id=1}", "ProductDetails{id=5}", "StoreDetails{pId=101}", "StoreDetails{pId=101}",
                "StoreDetails{pId=101}", "StoreDetails{pId=101}", "StoreDetails{pId=101}"};
        for (int i = 0; i < zones.length; i++) {
            assertEquals(led[i], tap(spot, zones[i], 0));
        }
        // This view-all link opens a list holding a single product.
        spot.findViewById(R.id.nvxie_all).performClick();
        assertEquals("女士细跟高跟鞋\n",
                SearchesTest.shown(start(MaterialListActivity.class, nextStarted()), R.id.mater_gridview));
    }
}
