/*
 * Posts wants under Robolectric through ReleaseBuyInfo and ReleaseBuyInfo2 and checks the newest
 * row of the wants table. It also checks where the buy entries lead once a role's grants are
 * changed, and which checks the spot-want form makes before it sends. text, addPhoto, shown and
 * startedOf come from ProductLaunchTest. pickCategory picks a category through two successive list
 * dialogs, grants exposes a role record's grant lists, and head cuts a record to its first fields
 * for a one-line comparison. The first test then logs in as member 2 to see the new want listed on
 * SupplierHomeActivity.
 */
package com.jallelio.xft;

import static com.jallelio.xft.ProductLaunchTest.addPhoto;
import static com.jallelio.xft.ProductLaunchTest.shown;
import static com.jallelio.xft.ProductLaunchTest.startedOf;
import static com.jallelio.xft.ProductLaunchTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.jallelio.xft.constans.Constants;
import com.jallelio.xft.ui.activities.MaterialHomeActivity;
import com.jallelio.xft.ui.activities.PaymentMember;
import com.jallelio.xft.ui.activities.ReleaseBuyInfo;
import com.jallelio.xft.ui.activities.ReleaseBuyInfo2;
import com.jallelio.xft.ui.activities.SpotHomeActivity;
import com.jallelio.xft.ui.activities.SupplierHomeActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Post a want (ReleaseBuyInfo, ReleaseBuyInfo2). */
public class PostWantTest extends AppTest {

    @Test
    public void designerPostsMaterialWantSeenOnSupplierHome() throws Exception {
        loginAs(3);
        MaterialHomeActivity home = start(MaterialHomeActivity.class, new Intent());
        home.findViewById(R.id.u_buy).performClick();
        ReleaseBuyInfo post = start(ReleaseBuyInfo.class, startedOf(ReleaseBuyInfo.class));
        // Group 2, child 0 is saved as CategoryID 139 under parent 8 with CategoryType 1.
        pickCategory(post, 2, 0); // 布料 > 网布
        text(post, R.id.name_et, "求购透气网布 白色");
        text(post, R.id.quantity_et, "800");
        text(post, R.id.unit_et, "米");
        text(post, R.id.remark_et, "克重250左右");
        addPhoto(post);
        post.findViewById(R.id.submit_btn).performClick();
        idleUntil(post::isFinishing);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> wants = Backend.store.table("wants");
        Map<String, Object> w = wants.get(wants.size() - 1);
        // head keeps the first eight fields in the record's own order, so this string also fixes
        // which fields come first.
        assertEquals("{MemberId=3, Name=求购透气网布 白色, CategoryID=139, ParentCategoryId=8, CategoryType=1, Quantity=800, "
                + "Unit=米, Remark=克重250左右}", head(w, 8));
        // The one added photo is stored as a single uploaded image URL in Images.
        assertEquals("[http://api.shop.example/content/upload/1.jpg]", String.valueOf(w.get("Images")));

        loginAs(2);
        SupplierHomeActivity supplier = start(SupplierHomeActivity.class, new Intent());
        // The supplier's list begins with the new want: its name, then quantity 800 and the unit
        // 米.
        idleUntil(() -> shown(supplier, R.id.listview).startsWith("求购透气网布 白色\n数量：\n800米\n"));
    }

    @Test
    public void grantDecidesWherePostingLeads() throws Exception {
        // 贸易商 (role 5) must pay for spot wants; 设计师 (role 4) may not post material wants.
        grants(5).get("FreeGrants").remove("xhb_fbqg");
        // Role 1 gains xhb_fbqg as a paid grant, and the next line takes xlb_fbqg out of role 4's
        // free grants; all three edits happen before any screen is opened.
        grants(1).get("PaidGrants").add("xhb_fbqg");
        grants(4).get("FreeGrants").remove("xlb_fbqg");

        loginAs(4);
        SpotHomeActivity spot = start(SpotHomeActivity.class, new Intent());
        spot.findViewById(R.id.u_buy).performClick();
        startedOf(PaymentMember.class);
        // The spot home sends member 4 to PaymentMember and records its id in Constants.REG_UID.
        assertEquals("4", Constants.REG_UID);

        loginAs(3);
        MaterialHomeActivity material = start(MaterialHomeActivity.class, new Intent());
        ((RadioGroup) material.findViewById(R.id.group_materialhome_tab)).check(R.id.tab_ubuy);
        // Checking the radio button only switches the tab; idling the main looper lets the tab's
        // content appear before relativeLayout7 is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        material.findViewById(R.id.relativeLayout7).performClick();
        // On the material home, member 3 is refused the want entry with a toast.
        idleUntil(() -> "您当前的身份没有此权限".equals(ShadowToast.getTextOfLatestToast()));

        SpotHomeActivity spot3 = start(SpotHomeActivity.class, new Intent());
        ((RadioGroup) spot3.findViewById(R.id.group_home_tab)).check(R.id.tab_ubuy);
        shadowOf(Looper.getMainLooper()).idle();
        spot3.findViewById(R.id.relativeLayout7).performClick();
        // On the spot home, the same member reaches ReleaseBuyInfo2 with type 2.
        assertEquals(2, startedOf(ReleaseBuyInfo2.class).getExtras().getInt("type"));
    }

    @Test
    public void spotWantFormChecks() throws Exception {
        loginAs(4);
        // Each submit below fills one more field, so each toast names the first check that still
        // fails.
        ReleaseBuyInfo2 post = start(ReleaseBuyInfo2.class, new Intent().putExtra("type", 2));
        post.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择求购类别", ShadowToast.getTextOfLatestToast());
        pickCategory(post, 0, 1); // 鞋靴 > 女鞋
        post.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入求购名称", ShadowToast.getTextOfLatestToast());
        text(post, R.id.name_et, "求购女士凉鞋");
        post.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入求购数量", ShadowToast.getTextOfLatestToast());
        // A quantity of 0 passes the empty check but is refused as incorrect; that refusal is
        // awaited, where the earlier ones were read at once.
        text(post, R.id.quantity_et, "0");
        post.findViewById(R.id.submit_btn).performClick();
        idleUntil(() -> "请输入正确的求购数量".equals(ShadowToast.getTextOfLatestToast()));
        text(post, R.id.quantity_et, "120");
        post.findViewById(R.id.submit_btn).performClick();
        idleUntil(post::isFinishing);
        List<Map<String, Object>> wants = Backend.store.table("wants");
        // With no unit, remark or photo, six fields are compared: category 164 under parent 201,
        // CategoryType 2, quantity 120.
        assertEquals("{MemberId=4, Name=求购女士凉鞋, CategoryID=164, ParentCategoryId=201, CategoryType=2, Quantity=120}",
                head(wants.get(wants.size() - 1), 6));
    }

    /** Taps the group, then its child, in the two category lists ReleaseBuyInfo shows. */
    static void pickCategory(ReleaseBuyInfo post, int group, int child) throws Exception {
        // ReleaseBuyInfo2 is also passed in here, so it has to be a ReleaseBuyInfo subclass for
        // this to compile.
        post.findViewById(R.id.type_layout).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ListView groups = ShadowAlertDialog.getLatestAlertDialog().getListView();
        groups.performItemClick(null, group, 0);
        // The children open in a new dialog; waiting until the latest list view is no longer the
        // group list keeps the child click off the group list.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog().getListView() != groups);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, child, 0);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, List<Object>> grants(int role) {
        // The cast through Map<?, ?> lets the record's Map<String, Object> be seen as a map of
        // lists; the unchecked warning it raises is suppressed above.
        return (Map<String, List<Object>>) (Map<?, ?>) record("roles", role);
    }

    /** The first fields of a stand-in record. */
    private static String head(Map<String, Object> r, int n) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : r.entrySet()) {
            // Entries past the first n are still iterated but skipped, so an n larger than the
            // record returns it whole, and n of 0 gives {}.
            if (m.size() < n) {
                m.put(e.getKey(), e.getValue());
            }
        }
        return m.toString();
    }
}
