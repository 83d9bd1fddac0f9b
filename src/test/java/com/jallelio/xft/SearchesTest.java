/*
 * Exercises the search screens: each takes words or a category choice, opens a list screen with
 * extras, and keeps a history per tab that a later instance shows until it is cleared. search
 * types into name_et, clicks search_btn, checks the started screen's class and starts it. shown
 * waits for a list's rows to load and returns them as text, and searchTab switches tab and waits
 * for the history list. rows and tap come from CategoriesTest, and rows gives each row's text
 * followed by a newline, as the expected values show. Because started screens are only recorded,
 * the test starts each list itself and controls when it loads.
 */
package com.jallelio.xft;

import static com.jallelio.xft.CategoriesTest.rows;
import static com.jallelio.xft.CategoriesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jallelio.xft.ui.activities.FineMaterialListActivity;
import com.jallelio.xft.ui.activities.MaterialListActivity;
import com.jallelio.xft.ui.activities.SearchAskToBuy;
import com.jallelio.xft.ui.activities.SearchBrandsActivity;
import com.jallelio.xft.ui.activities.SearchMaterialTextActivity;
import com.jallelio.xft.ui.activities.SearchStoreTextActivity;
import com.jallelio.xft.ui.activities.SpotHomeActivity;
import com.jallelio.xft.ui.activities.SearchSupplierActivity;
import com.jallelio.xft.ui.activities.StoreListActivity;
import com.jallelio.xft.ui.activities.UBuyListAll;
import com.jallelio.xft.ui.activities.XlbSearchStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The search screens, their histories and the lists they open. */
public class SearchesTest extends AppTest {

    /** Types the words into the screen's box and presses its search button; the list it opens, started. */
    static Activity search(Activity screen, String words, Class<? extends Activity> list) {
        ((TextView) screen.findViewById(R.id.name_et)).setText(words);
        // The click only records the intent. The asserted class guards against a different screen
        // opening before it is started.
        screen.findViewById(R.id.search_btn).performClick();
        Intent next = nextStarted();
        assertEquals(list.getName(), next.getComponent().getClassName());
        return start(list, next);
    }

    static String shown(Activity list, int id) throws Exception {
        AdapterView<?> rows = list.findViewById(id);
        // An empty string means the rows have not loaded yet, so polling continues until at least
        // one row shows.
        idleUntil(() -> rows(rows).length() > 0);
        return rows(rows);
    }

    static Activity searchTab(Activity screen, int tab) throws Exception {
        screen.findViewById(tab).performClick();
        // Waits until the history list view can be found after the tab switch.
        idleUntil(() -> screen.findViewById(R.id.search_keep) != null);
        return screen;
    }

    @Test
    public void spotSearchFindsGoodsAndShopsAndKeepsEachHistoryUntilCleared() throws Exception {
        loginAs(4);
        // The spot search is opened from the spot home's search field, and its intent is kept for
        // starting a second instance later.
        Activity home = CategoriesTest.categoryTab(SpotHomeActivity.class);
        home.findViewById(R.id.editText2).performClick();
        Intent open = nextStarted();
        Activity screen = start(SearchStoreTextActivity.class, open);
        assertEquals("男士商务真皮皮鞋\n", shown(search(screen, "皮鞋", MaterialListActivity.class), R.id.mater_gridview));
        // Switching to the supplier tab sends the next words to the shop search, which opens
        // StoreListActivity.
        searchTab(screen, R.id.supplier_btn);
        assertTrue(shown(search(screen, "鞋匠", StoreListActivity.class), R.id.high_listview).contains("鞋匠品牌旗舰店"));

        // A fresh instance from the same intent still shows the goods history, so the history
        // outlives the screen that made it.
        Activity again = start(SearchStoreTextActivity.class, open);
        idleUntil(() -> again.findViewById(R.id.search_keep) != null);
        AdapterView<?> goods = again.findViewById(R.id.search_keep);
        assertEquals("皮鞋\n", rows(goods));
        // Tapping a history entry searches again with that word as the name extra.
        tap(goods, 0);
        assertEquals("皮鞋", nextStarted().getStringExtra("name"));
        // Clearing empties the goods history at once, while the supplier tab keeps its own entry.
        again.findViewById(R.id.clean_btn).performClick();
        assertEquals("", rows(goods));
        searchTab(again, R.id.supplier_btn);
        assertEquals("鞋匠\n", rows((AdapterView<?>) again.findViewById(R.id.search_keep)));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("storedata", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void wantSearchesOpenTheWantsListOfTheirSide() throws Exception {
        // The supplier-side want search opens UBuyListAll with type 1.
        Intent supplier = new Intent(RuntimeEnvironment.getApplication(), SearchSupplierActivity.class);
        Activity screen = start(SearchSupplierActivity.class, supplier);
        Activity wants = search(screen, "牛皮", UBuyListAll.class);
        assertEquals(1, wants.getIntent().getIntExtra("type", 0));
        assertEquals("求购头层牛皮 荔枝纹", shown(wants, R.id.ubuy_list).split("\n")[0]);
        // A second instance shows the word just searched, until clean_btn clears it.
        Activity again = start(SearchSupplierActivity.class, supplier);
        assertEquals("牛皮\n", rows((AdapterView<?>) again.findViewById(R.id.search_keep)));
        again.findViewById(R.id.clean_btn).performClick();
        assertEquals("", rows((AdapterView<?>) again.findViewById(R.id.search_keep)));

        Activity brands = start(SearchBrandsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchBrandsActivity.class));
        // A hot-word tap skips the box: the list gets type 2 and the word as the want extra. No
        // want matches it, so the list shows the no-data toast.
        brands.findViewById(R.id.hot_search2).performClick();
        Intent list = nextStarted();
        assertEquals(2, list.getIntExtra("type", 0));
        assertEquals("增高鞋", list.getStringExtra("want"));
        start(UBuyListAll.class, list);
        idleUntil(() -> "没有相关数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void materialSearchKeepsOneHistoryPerTabAndBackReturnsToTheFineList() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SearchMaterialTextActivity.class);
        in.putExtra("where", "2");
        Activity screen = start(SearchMaterialTextActivity.class, in);
        assertEquals("头层牛皮荔枝纹\n", shown(search(screen, "牛皮", MaterialListActivity.class), R.id.mater_gridview));
        // The store tab starts with an empty history of its own. Switching back to the material
        // tab shows the material history intact, so each tab is kept apart.
        screen.findViewById(R.id.store_btn).performClick();
        assertEquals("", rows((AdapterView<?>) screen.findViewById(R.id.search_keep)));
        assertTrue(shown(search(screen, "面料", StoreListActivity.class), R.id.high_listview).contains("晋江华丰面料行"));
        assertEquals("面料\n", rows((AdapterView<?>) screen.findViewById(R.id.search_keep)));
        screen.findViewById(R.id.material_btn).performClick();
        assertEquals("牛皮\n", rows((AdapterView<?>) screen.findViewById(R.id.search_keep)));

        // productSortBtn starts FineMaterialListActivity and finishes this screen, so back returns
        // to the fine list, not to the search.
        screen.findViewById(R.id.productSortBtn).performClick();
        assertEquals(FineMaterialListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shopSearchHandsTheChosenCategoriesToTheShopList() throws Exception {
        Activity screen = start(XlbSearchStore.class, new Intent(RuntimeEnvironment.getApplication(), XlbSearchStore.class));
        AdapterView<?> grid = screen.findViewById(R.id.search_gridview);
        // The category tiles load asynchronously, so the test waits for them before reading.
        idleUntil(() -> rows(grid).length() > 0);
        assertEquals("皮革\n鞋底\n布料\n辅料\n真皮\n包装\n原料\n", rows(grid));
        // Tapping the first tile twice toggles it off, so only the second tile's choice reaches
        // the shop list, which gets the category extra "9" with empty search words.
        tap(grid, 0);
        tap(grid, 1);
        tap(grid, 0);
        Activity shops = search(screen, "", StoreListActivity.class);
        assertEquals("9", shops.getIntent().getStringExtra("category"));
        assertTrue(shown(shops, R.id.high_listview).contains("晋江华丰面料行"));
    }

    @Test
    public void wantSearchByCategoryLoadsThePickerAndPassesTheChoice() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SearchAskToBuy.class);
        in.putExtra("type", 2);
        Activity screen = start(SearchAskToBuy.class, in);
        assertEquals("夏季", ((TextView) screen.findViewById(R.id.re1)).getText().toString());
        AdapterView<?> first = screen.findViewById(R.id.province_list);
        AdapterView<?> second = screen.findViewById(R.id.city_list);
        // The second list fills only after a choice in the first. Its second entry yields
        // categoryId 164 in the list intent.
        idleUntil(() -> rows(first).length() > 0);
        assertEquals("鞋靴\n服装\n配件\n", rows(first));
        tap(first, 0);
        idleUntil(() -> rows(second).length() > 0);
        tap(second, 1);
        screen.findViewById(R.id.search_btn).performClick();
        Intent list = nextStarted();
        assertEquals(164, list.getIntExtra("categoryId", 0));
        // The lookbehind split keeps each row's newline, so the first element includes its
        // trailing newline.
        assertEquals("求购女士平底单鞋\n", shown(start(UBuyListAll.class, list), R.id.ubuy_list).split("(?<=\n)")[0]);
    }
}
