/*
 * Robolectric tests of the brand's product grid, which is split into tabs by status. Tapping a
 * product opens a PopupWindow whose buttons shelve, unshelve, delete, edit, set visibility or push
 * to friends. `tap` finds a product by the first text line of its cell, presses the chosen popup
 * button and drains the main looper. `showTab` switches the tab and waits for the expected count,
 * and `dialogList` waits until a newly opened alert dialog's list has rows. Results are checked in
 * the grid, the toasts and the `products` and `messages` records.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jallelio.xft.ui.activities.BrandsActivity;
import com.jallelio.xft.ui.activities.MyProductWapActivity;
import com.jallelio.xft.ui.activities.NewsMessageActivity;
import com.jallelio.xft.ui.activities.ReleaseFabricPhoto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My products by status; shelve, unshelve, delete, visibility, push to friends, edit. */
public class MyProductsTest extends AppTest {

    /** From the store tab the brand takes a product off the shelf, puts another on, deletes one and edits one. */
    @Test
    public void movesProductsBetweenTabs() throws Exception {
        loginAs(1);
        BrandsActivity home = start(BrandsActivity.class, new Intent());
        home.findViewById(R.id.tab_store).performClick();
        // The looper is drained so the store tab is shown before product_manage is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.product_manage).performClick();
        // Other screens may be started first, so `awaitStarted` skips to the MyProductWapActivity
        // intent.
        MyProductWapActivity mine = start(MyProductWapActivity.class, MyShopTest.awaitStarted(MyProductWapActivity.class));
        GridView grid = mine.findViewById(R.id.mater_gridview);
        idleUntil(() -> grid.getCount() == 6);

        showTab(mine, R.id.has_been_on, 4);
        // Unshelving takes the on-shelf tab from 4 products to 3 and sets the product's Status to
        // 3.
        tap(mine, "男士商务真皮皮鞋", R.id.down_jia);
        idleUntil(() -> grid.getCount() == 3);
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!names(grid).contains("男士商务真皮皮鞋"));
        assertEquals(3L, record("products", 1).get("Status"));

        // The off-shelf tab now holds 2 products, including the one just taken down; shelving
        // 女士平底单鞋 sets its Status to 2.
        showTab(mine, R.id.has_been_off, 2);
        tap(mine, "女士平底单鞋", R.id.up_jia);
        idleUntil(() -> grid.getCount() == 1);
        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("男士商务真皮皮鞋"), names(grid));
        assertEquals(2L, record("products", 7).get("Status"));

        // Deleting the last off-shelf product empties the tab, and the wait keys on the 没有相关数据
        // toast that the empty result shows.
        tap(mine, "男士商务真皮皮鞋", R.id.delete);
        idleUntil(() -> "没有相关数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, grid.getCount());
        assertNull(record("products", 1));

        showTab(mine, R.id.all, 5);
        tap(mine, "男士休闲运动鞋", R.id.edit);
        Intent edit = nextStarted();
        assertEquals(ReleaseFabricPhoto.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the product id as the string "3" and the type as the int 2.
        assertEquals(Arrays.asList("3", 2), Arrays.asList(edit.getExtras().getString("id"), edit.getExtras().getInt("type")));
    }

    /** The private product's groups show checked; another group is added, then the product made public. */
    @Test
    public void setsVisibilityGroupsAndPublic() throws Exception {
        loginAs(1);
        MyProductWapActivity mine = start(MyProductWapActivity.class, new Intent());
        idleUntil(() -> ((GridView) mine.findViewById(R.id.mater_gridview)).getCount() == 6);

        // For a private product the push button opens a group dialog; rows are checked from its
        // PointGroupIdList, here group 1 only.
        tap(mine, "儿童魔术贴运动鞋", R.id.push);
        ListView groups = dialogList(null, R.id.group_list);
        assertEquals(Arrays.asList("客户(1)", "供应商(1)"), texts(groups));
        assertTrue(groups.isItemChecked(0) && !groups.isItemChecked(1));
        groups.setItemChecked(1, true);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.submit).performClick();
        idleUntil(() -> "已设置可见分组".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> p = record("products", 11);
        // After group 2 is also checked, the product holds groups [1, 2] and stays non-public.
        assertEquals(Arrays.asList(Arrays.asList(1L, 2L), false), Arrays.asList(p.get("PointGroupIdList"), p.get("IsPublic")));

        // The first dialog is kept so that `dialogList` waits for a newer one instead of returning
        // it again.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        tap(mine, "儿童魔术贴运动鞋", R.id.push);
        dialogList(first, R.id.group_list);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.public_btn).performClick();
        idleUntil(() -> "已设为公开".equals(ShadowToast.getTextOfLatestToast()));
        // Making the product public empties its group list.
        assertEquals(Arrays.asList(new ArrayList<>(), true), Arrays.asList(p.get("PointGroupIdList"), p.get("IsPublic")));
    }

    /** A push with nobody chosen is refused; the friend found by search gets the product in his news. */
    @Test
    public void pushesProductToFriend() throws Exception {
        loginAs(1);
        MyProductWapActivity mine = start(MyProductWapActivity.class, new Intent());
        idleUntil(() -> ((GridView) mine.findViewById(R.id.mater_gridview)).getCount() == 6);

        // Here the dialog lists friends by remark name; submitting with nobody selected is refused
        // with a toast.
        tap(mine, "男士休闲运动鞋", R.id.friend_btn);
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ListView friends = dialogList(null, R.id.group_list);
        assertEquals(Arrays.asList("面料供应", "王采购"), texts(friends));
        dlg.findViewById(R.id.submit).performClick();
        assertEquals("请先添加好友！", ShadowToast.getTextOfLatestToast());

        ((EditText) dlg.findViewById(R.id.editText)).setText("王");
        // Searching for 王 filters the list to one friend.
        dlg.findViewById(R.id.imageButton2).performClick();
        idleUntil(() -> friends.getAdapter().getCount() == 1);
        // Clicking the friend opens a confirmation; after the OK, the counter shows one friend
        // selected.
        friends.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已选中1人", visibleText(dlg.findViewById(R.id.num)).trim());
        dlg.findViewById(R.id.submit).performClick();
        idleUntil(() -> "已推送给1人".equals(ShadowToast.getTextOfLatestToast()));

        // User 5's news list, opened with id 5, has the pushed product message first of three
        // rows.
        loginAs(5);
        Bundle news = new Bundle();
        news.putInt("id", 5);
        NewsMessageActivity inbox = start(NewsMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsMessageActivity.class).putExtras(news));
        idleUntil(() -> ((ListView) inbox.findViewById(R.id.news_listView)).getCount() == 3);
        assertTrue(visibleText(inbox.findViewById(R.id.news_listView)).startsWith("商品推送：男士休闲运动鞋\n鞋匠品牌向您推荐了商品：男士休闲运动鞋\n"));
        // Exactly one message carries TagId "3", the id of the pushed product.
        assertEquals(1, Backend.store.where("messages", "TagId", "3").size());
    }

    /** Shows the tab and waits for its products. */
    private static void showTab(MyProductWapActivity mine, int tab, int count) throws Exception {
        mine.findViewById(tab).performClick();
        GridView grid = mine.findViewById(R.id.mater_gridview);
        idleUntil(() -> grid.getCount() == count);
    }

    /** Taps the product in the grid and the given button of the popup it opens. */
    private static void tap(MyProductWapActivity mine, String name, int button) {
        GridView grid = mine.findViewById(R.id.mater_gridview);
        // The name must be in the grid; otherwise `indexOf` gives -1 and that position is clicked.
        int pos = names(grid).indexOf(name);
        grid.performItemClick(null, pos, pos);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View b = popup.getContentView().findViewById(button);
        // A button that the popup hides for this product's status fails the test here, before any
        // click.
        assertEquals(View.VISIBLE, b.getVisibility());
        b.performClick();
        // The looper is drained so the click's work is queued or done before the caller waits on
        // its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the dialog opened after the given one, once its rows have come. */
    private static ListView dialogList(AlertDialog before, int id) throws Exception {
        idleUntil(() -> {
            AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
            // The condition is false while there is no dialog, while the newest dialog is still
            // `before`, or while its list has no adapter or rows.
            ListView lv = dlg == null || dlg == before ? null : dlg.findViewById(id);
            return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() > 0;
        });
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(id);
    }

    private static List<String> names(GridView grid) {
        return texts(grid);
    }

    /** The first line of each row's visible text. */
    private static List<String> texts(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Row views are built fresh from the adapter, so rows that are not attached or are off
            // screen are still read; the name is the text before the first newline.
            out.add(visibleText(list.getAdapter().getView(i, null, list)).split("\n")[0]);
        }
        return out;
    }
}
