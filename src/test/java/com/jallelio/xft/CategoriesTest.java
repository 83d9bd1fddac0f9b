/*
 * Drives the category screens under Robolectric. Each test starts an activity, waits with
 * idleUntil until an asynchronous load fills a list, taps rows, then checks the intent that the
 * tap started and starts that intent as the next screen. The helpers rows, tap, tab and
 * categoryTab read adapters directly instead of the drawn screen, so rows that are not laid out
 * still count. The last two tests cover the multi-level filter, which keeps its choices across
 * second-level switches and returns them as a JSON id array.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jallelio.xft.ui.activities.BrandsActivity;
import com.jallelio.xft.ui.activities.HotStyleListActivity;
import com.jallelio.xft.ui.activities.MaterialListActivity;
import com.jallelio.xft.ui.activities.ProductScreening;
import com.jallelio.xft.ui.activities.SearchBrandsActivity;
import com.jallelio.xft.ui.activities.SecondCategory;
import com.jallelio.xft.ui.activities.SpotHomeActivity;
import com.jallelio.xft.ui.activities.UBuyListAll;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The category pages, SecondCategory and the multi-select filter ProductScreening. */
public class CategoriesTest extends AppTest {

    /** The text of every row the adapter holds, as the rows show it. */
    static String rows(AdapterView<?> list) {
        StringBuilder sb = new StringBuilder();
        // The adapter is null until the screen's data arrives, so the check in the loop condition
        // makes rows return an empty string then, which the idleUntil waits below read as not
        // loaded yet. getView with a null convert view builds a fresh row each time, so the text
        // follows the adapter's data rather than recycled views.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            sb.append(visibleText(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    static void tap(AdapterView<?> list, int i) {
        // Builds the row view itself and passes i as both position and id, so the click reaches
        // the listener even when the list has not laid out its children. A listener that reads the
        // id gets the position.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** A section home switched to one of its tabs, once the tab shows the given view. */
    static Activity tab(Class<? extends Activity> home, int tab, int view) throws Exception {
        Activity a = start(home, new Intent(RuntimeEnvironment.getApplication(), home));
        // The tab's content is created after the click, so findViewById returns null until the
        // looper runs; the wait below polls until the view exists.
        a.findViewById(tab).performClick();
        idleUntil(() -> a.findViewById(view) != null);
        return a;
    }

    /** The category tab of a section home, with its grid loaded. */
    static Activity categoryTab(Class<? extends Activity> home) throws Exception {
        Activity a = tab(home, R.id.tab_category, R.id.category_grid);
        // The grid view exists before its items arrive, so this waits for a known item's text;
        // without it a caller could read an empty grid.
        idleUntil(() -> rows((AdapterView<?>) a.findViewById(R.id.category_grid)).contains("男鞋"));
        return a;
    }

    @Test
    public void spotCategoryOpensItsThirdLevelThenTheProductList() throws Exception {
        loginAs(4);
        Activity home = categoryTab(SpotHomeActivity.class);
        // Each row's visible text ends in a newline, so three top-level rows read as three lines.
        assertEquals("鞋靴\n服装\n配件\n", rows((AdapterView<?>) home.findViewById(R.id.category_list)));
        tap((AdapterView<?>) home.findViewById(R.id.category_grid), 0);
        Intent second = nextStarted();
        assertEquals(SecondCategory.class.getName(), second.getComponent().getClassName());

        Activity level3 = start(SecondCategory.class, second);
        AdapterView<?> grid = level3.findViewById(R.id.category_grid);
        idleUntil(() -> rows(grid).length() > 0);
        assertEquals("运动鞋\n皮鞋\n", rows(grid));
        tap(grid, 1);
        Intent list = nextStarted();
        assertEquals(MaterialListActivity.class.getName(), list.getComponent().getClassName());
        // Tapping the second level-three row (index 1, 皮鞋) hands its id over as a one-element JSON
        // array.
        assertEquals("[232]", list.getStringExtra("typeJson"));

        Activity products = start(MaterialListActivity.class, list);
        AdapterView<?> goods = products.findViewById(R.id.mater_gridview);
        idleUntil(() -> rows(goods).length() > 0);
        assertEquals("男士商务真皮皮鞋\n", rows(goods));
    }

    @Test
    public void brandCategoryOpensTheWantsOfItsSecondLevel() throws Exception {
        loginAs(1);
        Activity home = categoryTab(BrandsActivity.class);
        tap((AdapterView<?>) home.findViewById(R.id.category_grid), 0);
        Intent wants = nextStarted();
        assertEquals(UBuyListAll.class.getName(), wants.getComponent().getClassName());
        // On the brand home, the first category leads straight to the wants list, carrying
        // categoryId 163 instead of opening a third level.
        assertEquals(163, wants.getIntExtra("categoryId", 0));
        Activity list = start(UBuyListAll.class, wants);
        idleUntil(() -> rows((AdapterView<?>) list.findViewById(R.id.ubuy_list)).length() > 0);
        assertTrue(rows((AdapterView<?>) list.findViewById(R.id.ubuy_list)).contains("求购男士休闲鞋 大码"));

        // editText2 acts as a button here: clicking it opens brand search rather than taking
        // input.
        home.findViewById(R.id.editText2).performClick();
        assertEquals(SearchBrandsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void screeningTogglesChosenCategoriesAndHandsThemToTheList() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ProductScreening.class);
        in.putExtra("from", 2);
        in.putExtra("type", 2);
        Activity a = start(ProductScreening.class, in);
        ListView one = a.findViewById(R.id.list1);
        ListView two = a.findViewById(R.id.list2);
        ListView three = a.findViewById(R.id.list3);
        idleUntil(() -> rows(one).length() > 0);
        tap(one, 0);
        idleUntil(() -> rows(two).length() > 0);
        tap(two, 0);
        // The third list reloads for the chosen second-level row, so the wait checks its first
        // item rather than only that it is non-empty.
        idleUntil(() -> rows(three).startsWith("运动鞋"));
        // Taps toggle: row 0 on, row 1 on, row 0 off again, which leaves only 皮鞋 chosen from this
        // second-level row.
        tap(three, 0);
        tap(three, 1);
        tap(three, 0);
        // Switching to the second second-level row reloads the third list but keeps 皮鞋; picking
        // 高跟鞋 then gives the comma-joined text checked below.
        tap(two, 1);
        idleUntil(() -> rows(three).startsWith("高跟鞋"));
        tap(three, 0);
        assertEquals("皮鞋,高跟鞋", ((android.widget.TextView) a.findViewById(R.id.type_et)).getText().toString());

        a.findViewById(R.id.submit).performClick();
        Intent hot = nextStarted();
        assertEquals(HotStyleListActivity.class.getName(), hot.getComponent().getClassName());
        // The two chosen rows arrive as ids 232 and 233, in the order they were picked.
        assertEquals("[232,233]", hot.getStringExtra("typeJson"));
        // The filter screen finishes itself once it hands the choice to the list.
        assertTrue(a.isFinishing());
        List<String> calls = new ArrayList<>();
        // startNoting records each request the screen makes as "METHOD url" into calls, so the
        // search request can be checked below.
        Activity list = startNoting(HotStyleListActivity.class, hot, calls);
        AdapterView<?> goods = list.findViewById(R.id.hot_gridview);
        idleUntil(() -> rows(goods).length() > 0);
        assertEquals("女士细跟高跟鞋\n男士商务真皮皮鞋\n", rows(goods));
        assertTrue(calls.toString(), calls.contains("POST https://api.shop.example/ApiProduct/SearchProductV2"));
    }

    @Test
    public void screeningBackReturnsToTheListWithoutAFilter() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ProductScreening.class);
        in.putExtra("type", 1);
        Activity a = start(ProductScreening.class, in);
        // With type 1 only two levels are used, so the third list stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.list3).getVisibility());
        a.findViewById(R.id.backBtn).performClick();
        Intent list = nextStarted();
        assertEquals(MaterialListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("type", 0));
        // Going back without a choice passes the type through unchanged and leaves out typeJson,
        // so the list loads unfiltered.
        assertFalse(list.hasExtra("typeJson"));
    }
}
