/*
 * Exercises the store screens against the shops, products and collects records in Backend.store.
 * The quality-store list leads to a store page whose star toggles a collect record, and the store
 * page pages, sorts, searches and filters its goods. The store list pages and searches by name, a
 * seller edits the shop introduction, and an unknown shop id leaves the page empty but still able
 * to take taps. Row views are built straight from the adapters, and the refresh listener is called
 * through reflection, so no drag gesture is needed.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallelio.xft.model.GoodsModel;
import com.jallelio.xft.ui.activities.AboutStore;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallelio.xft.ui.activities.HighqualityStoreActivity;
import com.jallelio.xft.ui.activities.StoreDetails;
import com.jallelio.xft.ui.activities.StoreDetailsInfo;
import com.jallelio.xft.ui.activities.StoreListActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The quality stores, the store list, a store page and its info page. */
public class StoreTest extends AppTest {

    /** The intent MaterialHomeFragment sends from its quality-store button (yzsj_btn). */
    private static Intent qualityStores() {
        // Type 1 with this zone is the section the screen loads, and the tests expect a single
        // store, shop 102, in it.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), HighqualityStoreActivity.class);
        Bundle b = new Bundle();
        b.putInt("type", 1);
        b.putString("zone", "app_xlyzdp_xd");
        it.putExtras(b);
        return it;
    }

    private static List<String> names(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Names come from the adapter's items rather than from views, so order and content can
            // be compared whatever is laid out on screen.
            out.add(((GoodsModel.Other) grid.getAdapter().getItem(i)).getName());
        }
        return out;
    }

    private static int icon(ImageView v) {
        // Robolectric's shadow records the resource id a drawable was created from, which tells
        // the collected star from the uncollected one.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void qualityStoreOpensTheStorePageWhichCollectsAndShowsItsInfo() throws Exception {
        loginAs(5);
        HighqualityStoreActivity hq = start(HighqualityStoreActivity.class, qualityStores());
        ListView rows = hq.findViewById(R.id.high_listview);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // A null view is enough for the item listener, and the intent it sends carries the shop id
        // 102 as pId.
        rows.performItemClick(null, 0, 0);
        Intent toStore = nextStarted();
        assertEquals("102", toStore.getStringExtra("pId"));

        StoreDetails store = start(StoreDetails.class, toStore);
        GridView grid = store.findViewById(R.id.mater_gridview);
        idleUntil(() -> grid.getAdapter().getCount() == 8);
        String text = visibleText(store.getWindow().getDecorView());
        assertTrue(text, text.contains("晋江华丰面料行"));
        assertTrue(text, text.contains("头层牛皮荔枝纹"));
        ImageView star = store.findViewById(R.id.imageView27);
        idleUntil(() -> icon(star) == R.drawable.d_vollect_click);   // member 5 keeps shop 102 in the seed

        // Tapping the star removes member 5's collect for shop 102. The toast and the icon change,
        // and no collects record for 102 is left.
        store.findViewById(R.id.vollect_btn).performClick();
        idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.d_vollect, icon(star));
        assertTrue(Backend.store.where("collects", "ObjId", "102").isEmpty());

        // back again: the page shows the state the stand-in keeps
        StoreDetails again = start(StoreDetails.class, toStore);
        ImageView star2 = again.findViewById(R.id.imageView27);
        GridView grid2 = again.findViewById(R.id.mater_gridview);
        // A new StoreDetails reads the collect state again and shows the uncollected star.
        // Collecting then creates a record with UserGUID 5 and ObjType 2.
        idleUntil(() -> grid2.getAdapter().getCount() == 8 && icon(star2) == R.drawable.d_vollect);
        again.findViewById(R.id.vollect_btn).performClick();
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.d_vollect_click, icon(star2));
        Map<String, Object> kept = Backend.store.where("collects", "ObjId", "102").get(0);
        assertEquals("5", str(kept.get("UserGUID")));
        assertEquals("2", str(kept.get("ObjType")));

        // The header image sends the intent that opens the shop's info page.
        again.findViewById(R.id.head_img).performClick();
        StoreDetailsInfo info = start(StoreDetailsInfo.class, nextStarted());
        String infoText = visibleText(info.getWindow().getDecorView());
        assertTrue(infoText, infoText.contains("晋江华丰面料行"));
        assertTrue(infoText, infoText.contains("现货充足"));
    }

    /** Pulls the page's list up from the bottom, as for its next page. */
    private static void pullUp(android.app.Activity a) throws Exception {
        SwipyRefreshLayout swipe = a.findViewById(R.id.swipe_container);
        // mListener is the layout's private listener. Calling its onRefresh with BOTTOM runs the
        // page's load-more step without a drag.
        Field f = SwipyRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
    }

    @Test
    public void storePageSortsSearchesFiltersAndPagesFromPageOne() throws Exception {
        loginAs(5);
        // Six copies of product record 12 under new names take shop 102 from 8 to 14 products, so
        // the first page shows 10 and pulling up loads the other 4.
        for (int i = 1; i <= 6; i++) {
            Map<String, Object> p = new LinkedHashMap<>(record("products", 12));
            p.put("Name", "尼龙拉链" + i);
            Backend.store.insert("products", p).put("Id", str(p.get("id")));
        }
        Intent it = new Intent(RuntimeEnvironment.getApplication(), StoreDetails.class);
        it.putExtra("pId", "102");
        StoreDetails store = start(StoreDetails.class, it);
        GridView grid = store.findViewById(R.id.mater_gridview);
        idleUntil(() -> grid.getAdapter().getCount() == 10);
        pullUp(store);
        idleUntil(() -> grid.getAdapter().getCount() == 14);

        // Sorting by price descending reloads from page one, so the count drops back to 10 and the
        // highest-priced product, the net fabric, comes first.
        store.findViewById(R.id.defaultSortTv).performClick();
        store.findViewById(R.id.price_down).performClick();
        idleUntil(() -> grid.getAdapter().getCount() == 10);
        assertEquals("三明治透气网布", names(grid).get(0));

        ((EditText) store.findViewById(R.id.search_edit)).setText("网布");
        // A search keeps only the matching names. A term with no match shows the 没有相关数据 toast and
        // empties the grid.
        store.findViewById(R.id.photo_search).performClick();
        idleUntil(() -> names(grid).equals(Arrays.asList("三明治透气网布")));
        ((EditText) store.findViewById(R.id.search_edit)).setText("皮靴");
        store.findViewById(R.id.photo_search).performClick();
        idleUntil(() -> "没有相关数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, grid.getAdapter().getCount());

        // filter: 皮革 > 头层牛皮, 材质 牛皮; reset brings every product back
        store.findViewById(R.id.reset).performClick();
        // Reset brings back the unfiltered first page of 10.
        idleUntil(() -> grid.getAdapter().getCount() == 10);
        store.findViewById(R.id.screenTv).performClick();
        ExpandableListView cats = store.findViewById(R.id.expandListView);
        ListView props = store.findViewById(R.id.gory_list);
        idleUntil(() -> props.getAdapter() != null && props.getAdapter().getCount() == 2);
        // The packed position of the first category's first child is turned into the flat list
        // position that performItemClick needs, and then the property list is awaited again.
        cats.performItemClick(null, cats.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        idleUntil(() -> props.getAdapter() != null && props.getAdapter().getCount() == 2);
        View row = props.getAdapter().getView(0, null, props);
        assertEquals("材质", ((TextView) row.findViewById(R.id.pro_name)).getText().toString());
        ((ViewGroup) row.findViewById(R.id.sexangleView)).getChildAt(0).performClick();
        // Ticking the first value of 材质 and submitting leaves only the one product that matches.
        store.findViewById(R.id.submit).performClick();
        idleUntil(() -> names(grid).equals(Arrays.asList("头层牛皮荔枝纹")));
    }

    @Test
    public void allStoresOfTheSectionListAndOpenAndSayWhenNoneMatch() throws Exception {
        loginAs(5);
        HighqualityStoreActivity hq = start(HighqualityStoreActivity.class, qualityStores());
        // The look-all button starts StoreListActivity for the same section, which lists shop 102
        // alone.
        hq.findViewById(R.id.look_all_store).performClick();
        StoreListActivity list = start(StoreListActivity.class, nextStarted());
        ListView rows = list.findViewById(R.id.high_listview);
        idleUntil(() -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("晋江华丰面料行", ((TextView) row.findViewById(R.id.store_name)).getText().toString());
        // The store button sends shop id 102 as pId and 2 as uId.
        row.findViewById(R.id.into_store).performClick();
        Intent toStore = nextStarted();
        assertEquals("102", toStore.getStringExtra("pId"));
        assertEquals("2", toStore.getStringExtra("uId"));
        // With a single store there is no next page, so the pull ends with refreshing off and the
        // count still 1.
        pullUp(list);
        idleUntil(() -> !((SwipyRefreshLayout) list.findViewById(R.id.swipe_container)).isRefreshing());
        assertEquals(1, rows.getAdapter().getCount());

        // as SearchStoreTextActivity sends a store name
        Intent byName = new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class);
        // A name with type 2 makes the list search by store name, and an unknown name ends in the
        // no-data toast.
        Bundle b = new Bundle();
        b.putString("name", "没有这家店");
        b.putInt("type", 2);
        byName.putExtras(b);
        start(StoreListActivity.class, byName);
        idleUntil(() -> "没有相关数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sellerReadsAndKeepsTheIntroduction() throws Exception {
        // Member 2's introduction loads into the field and is edited there. Keep finishes the
        // screen, and shops record 102 then holds the new text.
        loginAs(2);
        AboutStore about = start(AboutStore.class, new Intent(RuntimeEnvironment.getApplication(), AboutStore.class));
        EditText intro = about.findViewById(R.id.store_introduction);
        idleUntil(() -> intro.getText().toString().startsWith("晋江华丰面料"));
        intro.setText("新到一批超纤革");
        about.findViewById(R.id.keep_btn).performClick();
        idleUntil(about::isFinishing);
        assertEquals("新到一批超纤革", record("shops", 102).get("Introduce"));
    }

    @Test
    public void storeThatIsGoneTakesCollectSortAndPullTaps() throws Exception {
        loginAs(5);
        // Shop 999 does not exist. After its toast, the collect, sort and pull taps must not
        // throw, and the grid stays empty.
        StoreDetails store = start(StoreDetails.class, new Intent().putExtra("pId", "999"));
        idleUntil(() -> ShadowToast.showedToast("店铺不存在"));
        store.findViewById(R.id.vollect_btn).performClick();
        store.findViewById(R.id.price_down).performClick();
        pullUp(store);
        assertEquals(0, ((GridView) store.findViewById(R.id.mater_gridview)).getAdapter().getCount());
    }
}
