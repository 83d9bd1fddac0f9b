/*
 * Robolectric tests of delivery addresses, reached from PlaceOrderConfirm's address dialog. They
 * cover adding a default address, the form's checks with a non-default add, and editing an address
 * opened by a long press. fill types the text fields, then walks the area picker's province, city
 * and area lists through pickArea, which waits for each list's rows before tapping one.
 * startNoting records the calls the form sends, so a test can tell an add request from an update.
 * Results are read from the addresses table, which starts with three rows, two of them member 5's.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallelio.xft.model.NewAddressModel;
import com.jallelio.xft.ui.activities.AddAddressActivity;
import com.jallelio.xft.ui.activities.PlaceOrderConfirm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Delivery addresses, added and edited from the order confirmation's address list. */
public class AddAddressTest extends AppTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits for the area list of the picker to fill, then taps the named area. */
    private static void pickArea(Dialog picker, int listId, String name) throws Exception {
        // Each list is filled after the picker opens, so the wait checks both that the adapter
        // exists and that it has rows. Rows are NewAddressModel.Other items matched by name.
        ListView list = picker.findViewById(listId);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((NewAddressModel.Other) list.getAdapter().getItem(i)).getName().equals(name)) {
                // A null view is enough here: performItemClick passes the position on to the
                // list's item listener.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Fails when the name is absent rather than leaving the choice empty, so a wrong area list
        // shows at once.
        throw new AssertionError(name + " is not in the list");
    }

    /** Types contact, phone and detail, and picks province, city and area from the picker. */
    private static void fill(AddAddressActivity a, String contact, String phone, String detail, String... area) throws Exception {
        type(a, R.id.contact_et, contact);
        type(a, R.id.phone_et, phone);
        type(a, R.id.address_et, detail);
        // city_layout opens the picker; getLatestDialog is read right after the click, so the
        // picker is expected to be shown synchronously.
        a.findViewById(R.id.city_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picks go in order province, city, area, each through pickArea's wait, so a list
        // filled after the previous pick is not read while empty.
        pickArea(picker, R.id.province_list, area[0]);
        pickArea(picker, R.id.city_list, area[1]);
        pickArea(picker, R.id.area_list, area[2]);
    }

    /**
     * Opens the order confirmation, waits until its address line shows the expected text, then
     * taps it to open the address dialog the caller reads through getLatestDialog.
     */
    private static PlaceOrderConfirm confirm(String shownAddress) throws Exception {
        PlaceOrderConfirm c = start(PlaceOrderConfirm.class, new Intent(RuntimeEnvironment.getApplication(), PlaceOrderConfirm.class));
        idleUntil(() -> ((TextView) c.findViewById(R.id.addressTv)).getText().toString().equals(shownAddress));
        c.findViewById(R.id.addressLayout).performClick();
        return c;
    }

    @Test
    public void addsADefaultAddressThatTheListShows() throws Exception {
        loginAs(5);
        confirm("广东 广州 天河区 体育西路100号");
        Dialog list = ShadowDialog.getLatestDialog();
        // The address dialog reuses the province_list id for its rows; member 5 starts with two
        // addresses.
        assertEquals(2, ((ListView) list.findViewById(R.id.province_list)).getAdapter().getCount());
        list.findViewById(R.id.address_btn).performClick();
        // The Intent the add button launched is reused to start the form, so any extras it carries
        // reach the form.
        Intent sent = nextStarted();
        assertEquals(AddAddressActivity.class.getName(), sent.getComponent().getClassName());

        List<String> calls = new ArrayList<>();
        // Noting the calls lets the test check that saving went to the add-address POST, not the
        // update.
        AddAddressActivity a = startNoting(AddAddressActivity.class, sent, calls);
        fill(a, "李四", "13900000009", "解放路1号", "浙江", "杭州", "西湖区");
        // The three picks are joined with single spaces in the city field.
        assertEquals("浙江 杭州 西湖区", ((TextView) a.findViewById(R.id.city_et)).getText().toString());
        ((CheckBox) a.findViewById(R.id.checkBox)).setChecked(true);
        a.findViewById(R.id.keep_address).performClick();
        idleUntil(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(calls.toString(), calls.contains("POST https://api.mallshop.example/ApiMember/AddMemberAddress"));

        // The new row is taken as the last of member 5's rows, in the order the store lists them.
        List<Map<String, Object>> mine = Backend.store.where("addresses", "UserGUID", "5");
        Map<String, Object> added = mine.get(mine.size() - 1);
        assertEquals("李四", added.get("Contact"));
        assertEquals("13900000009", added.get("Phone"));
        // AddressStr is the picked area followed by the typed detail, joined with a space.
        assertEquals("浙江 杭州 西湖区 解放路1号", added.get("AddressStr"));
        assertEquals(true, added.get("IsDefault"));
        // Checking the default box clears the flag on member 5's former default, row 1.
        assertEquals(false, record("addresses", 1).get("IsDefault"));

        // the order confirmation now shows it first and lists it with the others
        confirm("浙江 杭州 西湖区 解放路1号");
        // The list now has three rows: the two starting addresses plus the new one.
        assertEquals(3, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.province_list)).getAdapter().getCount());
    }

    @Test
    public void checksItsInputAndLeavesTheDefaultUnlessBoxed() throws Exception {
        loginAs(5);
        AddAddressActivity a = start(AddAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class));
        // Empty fields are refused one per tap in the order detail, contact, phone, city. Each
        // toast is read at once, so these checks run synchronously.
        a.findViewById(R.id.keep_address).performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        type(a, R.id.address_et, "鞋都路9号");
        a.findViewById(R.id.keep_address).performClick();
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        type(a, R.id.contact_et, "王五");
        a.findViewById(R.id.keep_address).performClick();
        assertEquals("请输入联系人电话", ShadowToast.getTextOfLatestToast());
        type(a, R.id.phone_et, "13900000010");
        a.findViewById(R.id.keep_address).performClick();
        assertEquals("请选择所在城市", ShadowToast.getTextOfLatestToast());
        // No refused tap stored anything: the table keeps its three rows.
        assertEquals(3, Backend.store.table("addresses").size());

        a.findViewById(R.id.city_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        pickArea(picker, R.id.province_list, "福建");
        pickArea(picker, R.id.city_list, "泉州");
        pickArea(picker, R.id.area_list, "石狮市");
        a.findViewById(R.id.keep_address).performClick();
        idleUntil(a::isFinishing);
        // The new row is at index 3, after the three starting rows. With the box unchecked it is
        // not the default, and row 1 keeps its flag.
        assertEquals(false, Backend.store.table("addresses").get(3).get("IsDefault"));
        assertEquals(true, record("addresses", 1).get("IsDefault"));
    }

    /** Edit mode: a long press on a row of the list opens the screen with that address as "data". */
    @Test
    public void editsAnAddressFromTheList() throws Exception {
        loginAs(5);
        // Built through a controller so this same confirmation screen can be cycled at the end and
        // reload the edited address.
        ActivityController<PlaceOrderConfirm> back = Robolectric.buildActivity(PlaceOrderConfirm.class,
                new Intent(RuntimeEnvironment.getApplication(), PlaceOrderConfirm.class)).setup();
        PlaceOrderConfirm c = back.get();
        idleUntil(() -> ((TextView) c.findViewById(R.id.addressTv)).getText().toString().equals("广东 广州 天河区 体育西路100号"));
        c.findViewById(R.id.addressLayout).performClick();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.province_list);
        // The long-press listener is called directly for position 1; the form it opens shows
        // address 2.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        List<String> calls = new ArrayList<>();
        AddAddressActivity a = startNoting(AddAddressActivity.class, nextStarted(), calls);
        // Edit mode fills the form from the passed address: city_et shows the area and the detail
        // together, while address_et holds only the detail.
        assertEquals("福建 泉州 晋江市 陈埭镇鞋都路8号", ((TextView) a.findViewById(R.id.city_et)).getText().toString());
        assertEquals("陈埭镇鞋都路8号", ((EditText) a.findViewById(R.id.address_et)).getText().toString());
        fill(a, "李四", "13900000009", "解放路2号", "浙江", "杭州", "西湖区");
        ((CheckBox) a.findViewById(R.id.checkBox)).setChecked(true);
        a.findViewById(R.id.keep_address).performClick();
        idleUntil(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // In edit mode saving goes to the update call instead of the add call.
        assertTrue(calls.toString(), calls.contains("POST https://api.mallshop.example/ApiMember/UpdateMemberAddress"));
        Map<String, Object> edited = record("addresses", 2);
        assertEquals("李四", edited.get("Contact"));
        assertEquals("13900000009", edited.get("Phone"));
        assertEquals("浙江 杭州 西湖区 解放路2号", edited.get("AddressStr"));
        assertEquals(true, edited.get("IsDefault"));
        // Making row 2 the default clears row 1's flag, and no row is added.
        assertTrue(!(Boolean) record("addresses", 1).get("IsDefault"));
        assertEquals(3, Backend.store.table("addresses").size());

        // Cycling the confirmation screen makes it reload; it now shows the edited row 2 as its
        // address, with the new contact.
        back.pause().stop().restart().start().resume();
        idleUntil(() -> ((TextView) c.findViewById(R.id.addressTv)).getText().toString().equals("浙江 杭州 西湖区 解放路2号"));
        assertEquals("李四", ((TextView) c.findViewById(R.id.nameTv)).getText().toString());
    }
}
