/*
 * Publishes products through the app's own screens. A photo is added on ReleaseFabricPhoto, then
 * either MaterialProductLaunch or ReleaseProduct is filled in and submitted, and the newest row of
 * the products table is checked. The static helpers drive the dialogs these forms share:
 * pickCategory chooses a category, saleValues adds sale-property rows and generates SKUs,
 * skuStocks fills the dialog that generation opens, and tiers switches to tiered prices. Their
 * order matters, because skuStocks and checkFirstAndSubmit act on whichever dialog was shown last.
 * addPhoto answers the album pick with a small PNG served through the content resolver.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.jallelio.xft.ui.activities.MaterialProductLaunch;
import com.jallelio.xft.ui.activities.MyProductWapActivity;
import com.jallelio.xft.ui.activities.ReleaseFabricPhoto;
import com.jallelio.xft.ui.activities.ReleaseProduct;
import com.jallelio.xft.ui.activities.StoreDetails;
import com.jallelio.xft.ui.activities.SupplierHomeActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import backend.Backend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publish a product (ReleaseFabricPhoto, then MaterialProductLaunch or ReleaseProduct). */
public class ProductLaunchTest extends AppTest {

    @Test
    public void supplierPublishesMaterialProductSeenInMyProductsAndStore() throws Exception {
        // Member 2 publishes from the supplier home; the add button sits on the store tab, so that
        // tab is checked and the looper idled before the click.
        loginAs(2);
        SupplierHomeActivity home = start(SupplierHomeActivity.class, new Intent());
        ((RadioGroup) home.findViewById(R.id.group_home_tab)).check(R.id.tab_store);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.add_product).performClick();
        ReleaseFabricPhoto photo = start(ReleaseFabricPhoto.class, startedOf(ReleaseFabricPhoto.class));
        addPhoto(photo);
        photo.findViewById(R.id.next_btn).performClick();
        MaterialProductLaunch launch = start(MaterialProductLaunch.class, startedOf(MaterialProductLaunch.class));

        text(launch, R.id.name_et, "超纤革 新款");
        Dialog types = pickCategory(launch, 0, 0); // 皮革 > 头层牛皮
        ListView props = types.findViewById(R.id.gory_list);
        idleUntil(() -> props.getAdapter() != null && props.getAdapter().getCount() > 0);
        // The property list only creates its rows as children once it has been measured and laid
        // out.
        layout(props);
        ((ViewGroup) props.getChildAt(0).findViewById(R.id.sexangleView)).getChildAt(0).performClick(); // 材质 牛皮
        types.findViewById(R.id.submit).performClick();
        // Two values for the first property and one for the second give two SKUs, so two stocks
        // follow.
        saleValues(launch, new String[]{"黑", "白"}, new String[]{"1.2mm"});
        // 30 plus 20 gives the total of 50 that the JSON check expects next to the two SKU stocks.
        skuStocks("30", "20");
        // Tiers start at 1 for 35.5 and at 100 for 32. The stored first tier ends at 99, one below
        // the next start, and the last tier has EndNumber 0.
        tiers(launch, "1", "35.5", "100", "32");
        text(launch, R.id.unit, "米");
        launch.findViewById(R.id.who_look_layout).performClick();
        checkFirstAndSubmit(R.id.group_list); // 老客户
        launch.findViewById(R.id.remind_who_see).performClick();
        checkFirstAndSubmit(R.id.friend_list); // member 1
        launch.findViewById(R.id.up_btn).performClick();
        // up_btn submits the form, and the activity finishes only when publishing succeeds.
        idleUntil(launch::isFinishing);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> products = Backend.store.table("products");
        // The last row of products is the one just published.
        Map<String, Object> p = products.get(products.size() - 1);
        assertEquals("超纤革 新款", p.get("Name"));
        assertEquals(134L, p.get("CategoryId"));
        assertEquals("[牛皮, 黑, 白, 1.2mm]", names(p.get("PropertyList")));
        String json = Backend.GSON.toJson(p);
        // The stocks are checked on the serialized product, covering each SKU's stock and the
        // total.
        assertTrue(json, json.contains("\"Stock\":30") && json.contains("\"Stock\":20") && json.contains("\"Stock\":50"));
        assertTrue(json, json.contains("{\"StartNumber\":1,\"EndNumber\":99,\"Price\":35.5},{\"StartNumber\":100,\"EndNumber\":0,\"Price\":32.0}"));
        // Choosing the first group under who-may-look stores the product as not public and limits
        // it to point group 3; the uploaded photo's path is stored as well.
        assertTrue(json, json.contains("\"IsPublic\":false,\"PointGroupIdList\":[3]") && json.contains("content/upload/1.jpg"));
        // Each SKU carries two property value ids, one from each sale property.
        assertEquals(2, ((List<?>) ((Map<?, ?>) ((List<?>) p.get("SkuList")).get(0)).get("ProValId")).size());
        // The reminder is a message tagged with the new product's id and addressed to member 1,
        // the friend checked earlier.
        Map<String, Object> news = Backend.store.find("messages", "TagId", p.get("id"));
        assertEquals("1", news.get("Receiver"));

        // The new product must then appear both among the supplier's own products and in store
        // 102's grid.
        MyProductWapActivity mine = start(MyProductWapActivity.class, new Intent());
        idleUntil(() -> shown(mine, R.id.mater_gridview).contains("超纤革 新款"));
        StoreDetails store = start(StoreDetails.class, new Intent().putExtra("pId", "102"));
        idleUntil(() -> shown(store, R.id.mater_gridview).contains("超纤革 新款"));
    }

    @Test
    public void spotProductChecksThenPublishes() throws Exception {
        loginAs(1);
        // Extra type 2 leads the next button to ReleaseProduct; without a photo, next is refused
        // with a toast.
        ReleaseFabricPhoto photo = start(ReleaseFabricPhoto.class, new Intent().putExtra("type", 2));
        photo.findViewById(R.id.next_btn).performClick();
        assertEquals("请上传商品图片", ShadowToast.getTextOfLatestToast());
        addPhoto(photo);
        photo.findViewById(R.id.next_btn).performClick();
        ReleaseProduct launch = start(ReleaseProduct.class, startedOf(ReleaseProduct.class));
        text(launch, R.id.name_et, "帆布鞋");
        launch.findViewById(R.id.inventory_btn).performClick();
        // Each upload below is refused with a toast naming the first missing piece, in this order:
        // category, SKU, stocks, price tier and presale time.
        launch.findViewById(R.id.up_btn).performClick();
        idleUntil(() -> "请选择商品分类".equals(ShadowToast.getTextOfLatestToast()));
        pickCategory(launch, 0, 0).findViewById(R.id.submit).performClick(); // 鞋靴 > 男鞋
        // The property buttons get listeners only after the chosen category's properties have
        // loaded.
        idleUntil(() -> launch.findViewById(R.id.add_property).hasOnClickListeners());

        launch.findViewById(R.id.generate_sku).performClick();
        assertEquals("请先新增属性！", ShadowToast.getTextOfLatestToast());
        launch.findViewById(R.id.up_btn).performClick();
        assertEquals("请先生成SKU！", ShadowToast.getTextOfLatestToast());
        // A value typed into a new second-property row and then deleted must not reach the SKUs;
        // the stored list has only 40 and 41.
        launch.findViewById(R.id.add_property2).performClick();
        ViewGroup deleted = (ViewGroup) ((ViewGroup) launch.findViewById(R.id.list_Lin2)).getChildAt(0);
        ((EditText) deleted.findViewById(R.id.value1)).setText("39");
        deleted.findViewById(R.id.delete_btn).performClick();
        saleValues(launch, new String[]{"白"}, new String[]{"40", "41"});
        // Submitting the SKU dialog with no stock typed is refused before skuStocks fills it.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertEquals("请输入库存数量！", ShadowToast.getTextOfLatestToast());
        skuStocks("5", "6");
        // A tier with a price but no start quantity counts as no tier at all.
        tiers(launch, "", "99", "", "");
        launch.findViewById(R.id.up_btn).performClick();
        assertEquals("请至少输入一个范围价格！", ShadowToast.getTextOfLatestToast());
        // Picking the mianyi option in the price popup replaces the tiers; the product is stored
        // with PriceType 1.
        launch.findViewById(R.id.price_choose).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mianyi).performClick();
        launch.findViewById(R.id.new_style_btn).performClick();
        launch.findViewById(R.id.up_btn).performClick();
        assertEquals("请选择预售时间！", ShadowToast.getTextOfLatestToast());
        // After the presale-time toast, a second tap on inventory_btn lets the upload pass, and
        // the product is stored with Style 2.
        launch.findViewById(R.id.inventory_btn).performClick();
        launch.findViewById(R.id.up_btn).performClick();
        idleUntil(launch::isFinishing);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> products = Backend.store.table("products");
        Map<String, Object> p = products.get(products.size() - 1);
        assertEquals("帆布鞋", p.get("Name"));
        assertEquals("[白, 40, 41]", names(p.get("PropertyList")));
        assertEquals(1L, p.get("PriceType"));
        // 11 is the sum of the two SKU stocks, 5 and 6.
        assertEquals(11L, p.get("Stock"));
        assertEquals(2L, p.get("Style"));
    }

    @Test
    public void spotProductWithValuesForOneSaleProperty() throws Exception {
        loginAs(1);
        ReleaseFabricPhoto photo = start(ReleaseFabricPhoto.class, new Intent().putExtra("type", 2));
        addPhoto(photo);
        photo.findViewById(R.id.next_btn).performClick();
        ReleaseProduct launch = start(ReleaseProduct.class, startedOf(ReleaseProduct.class));
        text(launch, R.id.name_et, "帆布鞋");
        launch.findViewById(R.id.inventory_btn).performClick();
        pickCategory(launch, 0, 0).findViewById(R.id.submit).performClick(); // 鞋靴 > 男鞋
        // Only the first sale property gets values, so the two values alone make the two SKUs.
        saleValues(launch, new String[]{"白", "黑"}, new String[]{});
        skuStocks("5", "6");
        // The sale list is laid out before the upload so its rows exist as children.
        layout(launch.findViewById(R.id.sale_listview));
        launch.findViewById(R.id.up_btn).performClick();
        idleUntil(launch::isFinishing);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> products = Backend.store.table("products");
        Map<String, Object> p = products.get(products.size() - 1);
        assertEquals("[白, 黑]", names(p.get("PropertyList")));
        assertEquals(11L, p.get("Stock"));
    }

    // ---- helpers shared by the product and want tests ----

    static void text(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Opens the category dialog and taps the child of the group; returns the dialog. */
    static Dialog pickCategory(Activity a, int group, int child) throws Exception {
        // Tapping type_layout shows the category dialog, whose adapter loads asynchronously, so
        // the helper waits for it.
        a.findViewById(R.id.type_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ExpandableListView list = dialog.findViewById(R.id.expandListView);
        idleUntil(() -> list.getExpandableListAdapter() != null);
        list.expandGroup(group);
        // performItemClick takes a flat position, so the packed group and child pair is converted
        // first. With group 0 expanded, child 0 sits at flat position 1.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Types the values of the two sale properties and generates the SKUs. */
    static void saleValues(Activity a, String[] first, String[] second) throws Exception {
        // The add buttons get listeners only once the category's properties have loaded.
        idleUntil(() -> a.findViewById(R.id.add_property).hasOnClickListeners());
        ViewGroup lin1 = a.findViewById(R.id.list_Lin1);
        ViewGroup lin2 = a.findViewById(R.id.list_Lin2);
        for (String v : first) {
            // Each tap appends a row to list_Lin1, so the value goes into its last child;
            // list_Lin2 works the same for the second property.
            a.findViewById(R.id.add_property).performClick();
            ((EditText) lin1.getChildAt(lin1.getChildCount() - 1).findViewById(R.id.value1)).setText(v);
        }
        for (String v : second) {
            a.findViewById(R.id.add_property2).performClick();
            ((EditText) lin2.getChildAt(lin2.getChildCount() - 1).findViewById(R.id.value1)).setText(v);
        }
        // generate_sku opens the SKU dialog that skuStocks fills next.
        a.findViewById(R.id.generate_sku).performClick();
    }

    /** Types the stock of each row in the SKU dialog and submits it. */
    static void skuStocks(String... stocks) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = dialog.findViewById(R.id.listview);
        // Rows exist as children only after layout; passing more stocks than rows makes getChildAt
        // return null and throws.
        layout(rows);
        for (int i = 0; i < stocks.length; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.editText3)).setText(stocks[i]);
        }
        dialog.findViewById(R.id.submit).performClick();
    }

    /** Chooses price tiers and types the first two. */
    static void tiers(Activity a, String from1, String price1, String from2, String price2) {
        a.findViewById(R.id.price_choose).performClick();
        // jieti in the price popup switches the form to tiered prices; an empty string leaves that
        // field blank.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.jieti).performClick();
        text(a, R.id.price1, from1);
        text(a, R.id.priceet1, price1);
        text(a, R.id.price2, from2);
        text(a, R.id.priceet2, price2);
    }

    /** In the dialog just opened, waits for its list, checks the first row and submits. */
    static void checkFirstAndSubmit(int listId) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(listId);
        // The list is used only once it has an adapter and is visible.
        idleUntil(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE);
        list.setItemChecked(0, true);
        dialog.findViewById(R.id.submit).performClick();
    }

    /**
     * Joins each property's Name in list order, for example "[白, 40, 41]".
     */
    static String names(Object properties) {
        StringBuilder sb = new StringBuilder();
        for (Object o : (List<?>) properties) {
            sb.append(sb.length() == 0 ? "" : ", ").append(((Map<?, ?>) o).get("Name"));
        }
        return "[" + sb + "]";
    }

    /** The text of every row the adapter view shows. */
    static String shown(Activity a, int id) {
        // Each row is built with getView and no recycled view, so rows beyond the screen are
        // included too; a missing adapter gives an empty string.
        AdapterView<?> list = (AdapterView<?>) a.findViewById(id);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            sb.append(visibleText(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    static void layout(View v) {
        // Measures exactly 1080 wide and at most 4000 tall, then lays the view out so its rows
        // become children that getChildAt can reach.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The newest intent the app started for the class (the first one drained), waiting for it. */
    static Intent startedOf(Class<?> cls) throws Exception {
        // The one-element array lets the lambda keep what it finds. Each pass drains every pending
        // started intent and keeps only the first one for the class; the others are discarded.
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            for (Intent i; (i = nextStarted()) != null; ) {
                if (found[0] == null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Adds a picture from the album (the "+" cell, "相册添加") and waits for its upload. */
    static void addPhoto(Activity a) throws Exception {
        GridView grid = a.findViewById(R.id.photo_grid);
        int before = grid.getAdapter().getCount();
        // The last cell is the "+" cell, and the first choice in its dialog opens the album.
        grid.performItemClick(null, before - 1, 0);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The URI is built from the current cell count so that each added photo gets its own
        // entry. A 4x4 PNG is registered for it and returned as the album's result, and the helper
        // then waits for the grid to grow by one.
        Uri uri = Uri.parse("content://media/external/images/media/" + before);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idleUntil(() -> grid.getAdapter().getCount() == before + 1);
    }
}
