/*
 * Edits existing products under Robolectric: material product 2 as member 2, and spot product 11
 * as member 1, each through ReleaseFabricPhoto and then its editor. Checks cover the text the
 * editor shows, the toasts it refuses with, and the saved product and message rows. openEditor
 * follows the path through MyProductWapActivity, while openSpotProduct11 starts the photo screen
 * for product 11 directly. Both wait until ReleaseFabricPhoto.mapUrl holds two photos and the
 * editor's name field is filled, so each test begins on loaded data. The helpers for sale values,
 * SKU stocks, price tiers and checklist dialogs come from ProductLaunchTest.
 */
package com.jallelio.xft;

import static com.jallelio.xft.ProductLaunchTest.checkFirstAndSubmit;
import static com.jallelio.xft.ProductLaunchTest.layout;
import static com.jallelio.xft.ProductLaunchTest.names;
import static com.jallelio.xft.ProductLaunchTest.saleValues;
import static com.jallelio.xft.ProductLaunchTest.skuStocks;
import static com.jallelio.xft.ProductLaunchTest.startedOf;
import static com.jallelio.xft.ProductLaunchTest.text;
import static com.jallelio.xft.ProductLaunchTest.tiers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.jallelio.xft.model.GoodsModel;
import com.jallelio.xft.ui.activities.CargoProductChange;
import com.jallelio.xft.ui.activities.MaterialProductChange;
import com.jallelio.xft.ui.activities.MyProductWapActivity;
import com.jallelio.xft.ui.activities.ReleaseFabricPhoto;

import java.util.List;
import java.util.Map;

import backend.Backend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Edit a product (ReleaseFabricPhoto, then MaterialProductChange or CargoProductChange). */
public class ProductChangeTest extends AppTest {

    @Test
    public void supplierEditsMaterialProductFromMyProducts() throws Exception {
        loginAs(2);
        MaterialProductChange change = openEditor(MaterialProductChange.class);
        String loaded = visibleText(change.getWindow().getDecorView());
        // Visible text runs in screen order, so these checks fix both the loaded values and their
        // sequence.
        assertTrue(loaded, loaded.contains("头层牛皮荔枝纹\n分类\n头层牛皮\nHF-2001\n牛皮\n鞋面\n荔枝纹压花"));
        // Four SKUs with stocks 60, 70, 80 and 90, which come to 300 in all.
        assertTrue(loaded, loaded.contains("黑色\n1.2mm\n60\n黑色\n1.4mm\n70\n棕色\n1.2mm\n80\n棕色\n1.4mm\n90"));
        // Two tiers are loaded: from 1 at 12.5, and from 1000 at 11.0.
        assertTrue(loaded, loaded.contains("阶梯价\n平方尺\n1\n件起，单价\n12.5\n1000\n件起，单价\n11.0"));

        text(change, R.id.name_et, "头层牛皮 新版");
        // priceet2 is the second tier's price, as the reload showing the 1000 tier at 10.5
        // confirms.
        text(change, R.id.priceet2, "10.5");
        change.findViewById(R.id.change_sku).performClick();
        Dialog sku = ShadowDialog.getLatestDialog();
        ListView rows = sku.findViewById(R.id.listview);
        // Laying out the list creates its row views, so getChildAt(0) returns the first SKU row.
        layout(rows);
        ((EditText) rows.getChildAt(0).findViewById(R.id.editText3)).setText("66");
        sku.findViewById(R.id.submit).performClick();
        change.findViewById(R.id.who_look_layout).performClick();
        checkFirstAndSubmit(R.id.group_list); // 老客户
        change.findViewById(R.id.remind_who_see).performClick();
        checkFirstAndSubmit(R.id.friend_list); // member 1
        change.findViewById(R.id.up_btn).performClick();
        idleUntil(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The chosen group is saved as PointGroupIdList [3], and the reminded friend gets a
        // message tagged 2 with Receiver 1.
        assertEquals("[3]", String.valueOf(record("products", 2).get("PointGroupIdList")));
        assertTrue(Backend.GSON.toJson(Backend.store.where("messages", "TagId", "2")).contains("\"Receiver\":\"1\""));

        MaterialProductChange again = openEditor(MaterialProductChange.class);
        String reloaded = visibleText(again.getWindow().getDecorView());
        assertTrue(reloaded, reloaded.contains("头层牛皮 新版\n分类\n头层牛皮\nHF-2001"));
        assertTrue(reloaded, reloaded.contains("黑色\n1.2mm\n66\n黑色\n1.4mm\n70"));
        assertTrue(reloaded, reloaded.contains("1000\n件起，单价\n10.5"));
        // Stock is the new SKU sum: 66 + 70 + 80 + 90 = 306.
        assertEquals(306L, record("products", 2).get("Stock"));
    }

    @Test
    public void privateSpotProductGetsNewSkusAfterChecks() throws Exception {
        loginAs(1);
        CargoProductChange change = openSpotProduct11();

        change.findViewById(R.id.change_sale_property).performClick();
        // Once the sale properties are opened for change, saving is refused until SKUs are
        // generated again.
        change.findViewById(R.id.up_btn).performClick();
        assertEquals("请先生成SKU！", ShadowToast.getTextOfLatestToast());
        // Generating with no new property values is refused.
        change.findViewById(R.id.generate_sku).performClick();
        assertEquals("请先新增属性！", ShadowToast.getTextOfLatestToast());
        // One colour and two sizes give two SKUs.
        saleValues(change, new String[]{"黑色"}, new String[]{"43", "44"});
        // Submitting the SKU dialog with no stock values is refused.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertEquals("请输入库存数量！", ShadowToast.getTextOfLatestToast());
        skuStocks("7", "8");
        tiers(change, "", "300", "", "");
        change.findViewById(R.id.up_btn).performClick();
        // With price1 still empty, saving is refused for lack of a tier range.
        assertEquals("请至少输入一个范围价格！", ShadowToast.getTextOfLatestToast());
        text(change, R.id.price1, "10");
        change.findViewById(R.id.up_btn).performClick();
        idleUntil(change::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> p = record("products", 11);
        // The property list keeps 运动 alongside the new colour and the two sizes.
        assertEquals("[运动, 黑色, 43, 44]", names(p.get("PropertyList")));
        assertEquals(false, p.get("IsPublic"));
        assertEquals("[1]", String.valueOf(p.get("PointGroupIdList")));
        // Stock is 7 + 8 = 15 over the two SKUs.
        assertEquals(15L, p.get("Stock"));
        assertEquals(2, ((List<?>) p.get("SkuList")).size());
        // The saved tier pairs the 10 typed into price1, as StartNumber, with the 300 passed to
        // tiers, as Price, and has an EndNumber of 0.
        assertEquals("[{\"StartNumber\":10,\"EndNumber\":0,\"Price\":300.0}]", Backend.GSON.toJson(p.get("PriceList")));
    }

    @Test
    public void presellSkusAskForStockWhenSwitchedToInStock() throws Exception {
        loginAs(1);
        CargoProductChange change = openSpotProduct11();

        change.findViewById(R.id.change_sale_property).performClick();
        change.findViewById(R.id.new_style_btn).performClick();
        saleValues(change, new String[]{"黑色"}, new String[]{"43", "44"});
        skuStocks();
        // The SKUs first go through without stock; after inventory_btn, reopening them with
        // change_sku brings the stock check into force.
        change.findViewById(R.id.inventory_btn).performClick();
        change.findViewById(R.id.change_sku).performClick();
        skuStocks();
        // Only after the switch is the stockless submission refused.
        assertEquals("请输入库存数量！", ShadowToast.getTextOfLatestToast());
        skuStocks("7", "8");
        tiers(change, "1", "300", "", "");
        change.findViewById(R.id.up_btn).performClick();
        idleUntil(change::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Stock is again 7 + 8 = 15.
        assertEquals(15L, record("products", 11).get("Stock"));
    }

    /** Spot product 11's photos → 下一步, into its editor once the product has loaded. */
    private static CargoProductChange openSpotProduct11() throws Exception {
        ReleaseFabricPhoto photo = start(ReleaseFabricPhoto.class, new Intent().putExtra("type", 2).putExtra("id", "11"));
        // mapUrl is a static field of ReleaseFabricPhoto; product 11's two photos have loaded once
        // it holds two entries.
        idleUntil(() -> ReleaseFabricPhoto.mapUrl.size() == 2);
        photo.findViewById(R.id.next_btn).performClick();
        CargoProductChange change = start(CargoProductChange.class, startedOf(CargoProductChange.class));
        // A filled name_et shows the product's data have reached the editor.
        idleUntil(() -> ((EditText) change.findViewById(R.id.name_et)).length() > 0);
        return change;
    }

    /** My products → the product's menu → 编辑 → its photos → 下一步, as the seller does it. */
    private static <T extends Activity> T openEditor(Class<T> editor) throws Exception {
        MyProductWapActivity mine = start(MyProductWapActivity.class, new Intent());
        GridView grid = mine.findViewById(R.id.mater_gridview);
        idleUntil(() -> grid.getAdapter().getCount() > 0);
        int at = 0;
        // Scans the grid for the item with id "2"; if it is missing, at runs past the last item
        // and getItem fails.
        while (!"2".equals(((GoodsModel.Other) grid.getAdapter().getItem(at)).getId())) {
            at++;
        }
        grid.performItemClick(null, at, at);
        // The grid tap opens a popup window, and its edit entry starts ReleaseFabricPhoto.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.edit).performClick();
        ReleaseFabricPhoto photo = start(ReleaseFabricPhoto.class, startedOf(ReleaseFabricPhoto.class));
        idleUntil(() -> ReleaseFabricPhoto.mapUrl.size() == 2);
        photo.findViewById(R.id.next_btn).performClick();
        // The editor starts from the intent the photo screen launched, so it receives what that
        // screen passed on.
        T screen = start(editor, startedOf(editor));
        idleUntil(() -> ((EditText) screen.findViewById(R.id.name_et)).length() > 0);
        return screen;
    }
}
