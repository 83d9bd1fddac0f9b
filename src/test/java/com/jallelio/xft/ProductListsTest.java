/*
 * Checks the product lists against the Backend store. MaterialListActivity is tested for paging,
 * price sorts, keyword search, property filtering and an empty result, and
 * FineMaterialListActivity for photo search. Seed rows are written to Backend.store before an
 * activity starts, so its first request already sees them. pull invokes the refresh listener
 * directly to page, and the rows and tap helpers read and click the adapter views.
 */
package com.jallelio.xft;

import static com.jallelio.xft.CategoriesTest.rows;
import static com.jallelio.xft.CategoriesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import com.jallelio.xft.model.UserJsonModel;
import com.jallelio.xft.ui.activities.FineMaterialListActivity;
import com.jallelio.xft.ui.activities.MaterialHomeActivity;
import com.jallelio.xft.ui.activities.MaterialListActivity;
import com.jallelio.xft.ui.activities.ProductDetails;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The product lists with paging, sorts, keyword, property filter and photo search. */
public class ProductListsTest extends AppTest {

    /** Pulls the list's refresh layout the way a finger would, up (next page) or down. */
    static void pull(Activity a, SwipyRefreshLayoutDirection direction) {
        // Reads the private mListener field of SwipyRefreshLayout and calls it with the direction,
        // so no touch gesture is needed; BOTTOM asks for the next page.
        SwipyRefreshLayout layout = a.findViewById(R.id.swipe_container);
        ((SwipyRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh(direction);
    }

    static int count(AdapterView<?> grid) {
        return grid.getAdapter().getCount();
    }

    @Test
    public void materialListPagesSortsSearchesAndOpensProductDetails() throws Exception {
        // Adds eleven copies of product 2, named 1 to 11, each with a single open tier priced 101
        // to 111. Id is copied from the generated id.
        for (int i = 1; i <= 11; i++) {
            Map<String, Object> p = new LinkedHashMap<>(record("products", 2));
            p.put("Name", "样品牛皮" + i);
            p.put("PriceList", List.of(Store.rec("StartNumber", 1L, "EndNumber", 0L, "Price", 100.0 + i)));
            Backend.store.insert("products", p).put("Id", p.get("id"));
        }
        loginAs(3);
        Activity home = start(MaterialHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), MaterialHomeActivity.class));
        idleUntil(() -> home.findViewById(R.id.search_material) != null);
        home.findViewById(R.id.search_material).performClick();
        Activity a = start(MaterialListActivity.class, nextStarted());
        AdapterView<?> grid = a.findViewById(R.id.mater_gridview);
        // Pages hold 10 rows: the first pull adds 9 more for 19 in all, and the next pull only
        // shows the last-page toast and leaves the count unchanged.
        idleUntil(() -> count(grid) == 10);
        pull(a, SwipyRefreshLayoutDirection.BOTTOM);
        idleUntil(() -> count(grid) == 19);
        pull(a, SwipyRefreshLayoutDirection.BOTTOM);
        idleUntil(() -> "已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(19, count(grid));

        a.findViewById(R.id.defaultSortTv).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.sorting_layout).getVisibility());
        // Sorting reloads page one with 10 rows. Price down puts the seeded 111 and 110 first.
        a.findViewById(R.id.price_down).performClick();
        idleUntil(() -> count(grid) == 10);
        assertTrue(rows(grid).startsWith("样品牛皮11\n样品牛皮10\n"));
        a.findViewById(R.id.defaultSortTv).performClick();
        a.findViewById(R.id.price_up).performClick();
        idleUntil(() -> count(grid) == 10);
        assertTrue(rows(grid).startsWith("金属拉链5号\n耐磨橡胶大底\n头层牛皮荔枝纹\n"));

        EditText search = a.findViewById(R.id.search_edit);
        search.setText("拉链");
        // The search runs on the keyboard's search action, and only one product matches.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> count(grid) == 1);
        assertEquals("金属拉链5号\n", rows(grid));
        tap(grid, 0);
        Intent details = nextStarted();
        assertEquals(ProductDetails.class.getName(), details.getComponent().getClassName());
        // The detail intent carries the product id as a string extra.
        assertEquals("12", details.getStringExtra("id"));
    }

    @Test
    public void propertyFilterShowsTheSectionsPropertiesAndNarrowsTheList() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MaterialListActivity.class);
        in.putExtra("type", 2);
        // Type 2 with typeJson [163] limits the list to one category, which shows two products at
        // first.
        in.putExtra("typeJson", "[163]");
        Activity a = start(MaterialListActivity.class, in);
        AdapterView<?> grid = a.findViewById(R.id.mater_gridview);
        idleUntil(() -> count(grid) == 2);
        a.findViewById(R.id.screen_tv).performClick();
        AdapterView<?> properties = a.findViewById(R.id.gory_list);
        idleUntil(() -> properties.getAdapter() != null && count(properties) > 0);
        assertEquals("男鞋\n运动鞋\n皮鞋\n女鞋\n童鞋\n男装\n女装\n童装\n箱包\n帽子\n", rows((AdapterView<?>) a.findViewById(R.id.expandListView)));
        View style = properties.getAdapter().getView(0, null, properties);
        assertEquals("风格\n休闲\n商务\n运动\n", visibleText(style));
        ((AdapterView<?>) style.findViewById(R.id.sexangleView)).getChildAt(1).performClick();
        a.findViewById(R.id.submit).performClick();
        idleUntil(() -> count(grid) == 2 && rows(grid).contains("女士细跟高跟鞋"));
        assertEquals("女士细跟高跟鞋\n男士商务真皮皮鞋\n", rows(grid));
    }

    @Test
    public void photoSearchUploadsThePickedPhotoAndListsItsProduct() throws Exception {
        UserJsonModel.Other me = loginAs(3);
        // the crop screen's output, and product 2 carrying that very picture
        File photo = new File(Environment.getExternalStorageDirectory(), "small.jpg");
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(photo));
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        BitmapFactory.decodeStream(new FileInputStream(photo)).compress(Bitmap.CompressFormat.JPEG, 100, sent);
        String hash = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(sent.toByteArray())));
        ((List<Map<String, Object>>) record("products", 2).get("ImageList")).get(0).put("ImageHashCode", hash);
        // Product 4 gets IsHeight 1 before the fine list opens, which then shows two products.
        record("products", 4).put("IsHeight", 1L);

        List<String> calls = new ArrayList<>();
        // calls collects each request as the method and the URL, which the last check reads.
        Activity a = startNoting(FineMaterialListActivity.class, new Intent(RuntimeEnvironment.getApplication(), FineMaterialListActivity.class), calls);
        AdapterView<?> grid = a.findViewById(R.id.fine_gridview);
        idleUntil(() -> count(grid) == 2);
        a.findViewById(R.id.photo_search).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first choice opens the album. The pick result leads to a crop intent, whose empty
        // result makes the app go on with the photo file.
        tap(choose.getListView(), 0);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        idleUntil(() -> count(grid) == 1);
        assertEquals("头层牛皮荔枝纹\n", rows(grid));
        // The upload is recorded under the logged-in member's id, found by the photo's hash.
        assertEquals(me.getId(), str(Backend.store.find("uploads", "ImageHash", hash).get("UserGUID")));
        assertTrue(calls.toString(), calls.contains("POST https://api.market.example/UploadFile/UploadTmpImage"));
    }

    @Test
    public void aWordNobodySellsShowsNoData() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MaterialListActivity.class);
        in.putExtra("type", 2);
        // A name no product carries shows the no-data toast and leaves the grid empty.
        in.putExtra("name", "雨靴");
        Activity a = start(MaterialListActivity.class, in);
        idleUntil(() -> ShadowToast.showedToast("没有相关数据"));
        assertEquals(0, count((AdapterView<?>) a.findViewById(R.id.mater_gridview)));
    }
}
