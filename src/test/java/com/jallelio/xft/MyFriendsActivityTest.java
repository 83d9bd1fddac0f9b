/*
 * Robolectric tests of the friends screen, which switches between a flat client list and an
 * expandable list of friend groups. `open` keeps the ActivityController so a test can stop the
 * screen while FriendsSetLabelActivity runs and restart it afterwards; the edited remark is
 * checked only after that restart. `longPress` and `groupsText` work on flat positions of the
 * group list through `row` from ReceiptActivityTest, and `confirm` presses the positive button of
 * the newest alert dialog. Each step checks both the rows and the `friends`/`friendGroups` records
 * in `Backend.store`.
 */
package com.jallelio.xft;

import static com.jallelio.xft.ReceiptActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallelio.xft.ui.activities.FriendsSetLabelActivity;
import com.jallelio.xft.ui.activities.MyFriendsActivity;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Friends and groups, remark names, deleting, the request count. */
public class MyFriendsActivityTest extends AppTest {

    /**
     * Returns the controller, not the activity, so callers can pause, stop, restart and resume the
     * screen around other screens.
     */
    static ActivityController<MyFriendsActivity> open() {
        return Robolectric.buildActivity(MyFriendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFriendsActivity.class)).setup();
    }

    /** Long-presses the group or friend at the flat position of the group list, as the list does. */
    static void longPress(ExpandableListView groups, int flat) {
        // Calls the listener directly with the same arguments a real long-press passes: the row
        // view, the flat position and the adapter's item id. Flat positions count the child rows
        // of expanded groups too.
        groups.getOnItemLongClickListener().onItemLongClick(groups, row(groups, flat), flat,
                groups.getAdapter().getItemId(flat));
    }

    /**
     * Joins the visible text of every flat row, so members appear only under expanded groups.
     */
    static String groupsText(ExpandableListView groups) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            sb.append(visibleText(row(groups, i)));
        }
        return sb.toString();
    }

    /**
     * Used wherever a delete, removal or rename waits for an OK in an alert dialog.
     */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void keepsGroupsAndFriends() throws Exception {
        loginAs(1);
        ActivityController<MyFriendsActivity> c = open();
        MyFriendsActivity a = c.get();
        ListView clients = a.findViewById(R.id.my_client_list);
        ExpandableListView groups = a.findViewById(R.id.expandListView);
        TextView count = a.findViewById(R.id.cartCountBtn);
        // Three separate loads are awaited here: the two clients, the group adapter and the
        // friend-request badge reading "1".
        idleUntil(() -> clients.getAdapter().getCount() == 2 && groups.getExpandableListAdapter() != null
                && "1".equals(count.getText().toString()));
        // A client row shows the remark name, the company in parentheses, then the phone number.
        assertEquals("面料供应(晋江面料行)\n13800000002\n", visibleText(row(clients, 0)));

        // the groups and a group's members
        a.findViewById(R.id.my_label).performClick();
        assertEquals("我的标签", ((TextView) a.findViewById(R.id.title)).getText().toString());
        // Expanding group 0 puts its one member row between the two group rows in `groupsText`.
        groups.expandGroup(0);
        assertEquals("客户(1)\n采购员小张(王采购)\n13800000005\n供应商(1)\n", groupsText(groups));

        // add a group, then rename it
        a.findViewById(R.id.imageButton).performClick();
        // The add-group box is a plain Dialog, so it is fetched with ShadowDialog rather than
        // ShadowAlertDialog.
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.group_et)).setText("新客户");
        add.findViewById(R.id.submit).performClick();
        idleUntil(() -> groupsText(groups).contains("新客户(0)"));
        // The long-press opens a menu dialog; its mark_label entry opens an alert dialog whose
        // custom view is itself the EditText.
        longPress(groups, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.mark_label).performClick();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("老客户");
        confirm();
        idleUntil(() -> groupsText(groups).contains("老客户(0)"));
        assertEquals("老客户", record("friendGroups", 4).get("Name"));

        // a remark name, shown on return
        a.findViewById(R.id.my_client).performClick();
        // Clicking a client opens a menu dialog; its mark_label entry starts
        // FriendsSetLabelActivity.
        clients.performItemClick(row(clients, 0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.mark_label).performClick();
        Intent label = nextStarted();
        c.pause().stop();
        FriendsSetLabelActivity s = start(FriendsSetLabelActivity.class, label);
        EditText mark = s.findViewById(R.id.mark_name_et);
        // The editor opens prefilled with the friend's current remark name.
        assertEquals("面料供应", mark.getText().toString());
        mark.setText("晋江老李");
        s.findViewById(R.id.keep_btn).performClick();
        idleUntil(s::isFinishing);
        c.restart().resume();
        idleUntil(() -> clients.getAdapter().getCount() == 2 && visibleText(row(clients, 0)).startsWith("晋江老李(晋江面料行)"));

        // delete a friend: gone from the list
        clients.performItemClick(row(clients, 1), 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        confirm();
        idleUntil(() -> clients.getAdapter().getCount() == 1);
        assertFalse(visibleText(row(clients, 0)).contains("王采购"));
        assertNull(record("friends", 3));
    }

    @Test
    public void groupNamesAreCheckedAndGroupsLetTheirFriendsGo() throws Exception {
        loginAs(1);
        MyFriendsActivity a = open().get();
        ExpandableListView groups = a.findViewById(R.id.expandListView);
        idleUntil(() -> groups.getExpandableListAdapter() != null);
        a.findViewById(R.id.my_label).performClick();
        a.findViewById(R.id.imageButton).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // An empty name is refused at once with a toast, while a duplicate name is reported only
        // after a wait. In both cases user 1 keeps two groups.
        add.findViewById(R.id.submit).performClick();
        assertEquals("请输入分组名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.group_et)).setText("客户");
        add.findViewById(R.id.submit).performClick();
        idleUntil(() -> "分组名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, Backend.store.where("friendGroups", "UserGUID", "1").size());

        // take the friend out of 供应商, then delete 客户: its friend stays a friend
        groups.expandGroup(1);
        // After group 1 is expanded, flat position 2 is the friend under 供应商; long-pressing it and
        // confirming takes the friend out of that group.
        longPress(groups, 2);
        confirm();
        idleUntil(() -> groupsText(groups).contains("供应商(0)"));
        // Flat position 0 is the group 客户 itself, which is deleted through its menu and a
        // confirmation.
        longPress(groups, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        confirm();
        idleUntil(() -> !groupsText(groups).contains("客户(1)"));
        assertEquals("供应商(0)\n", groupsText(groups));
        // Both friends remain as `friends` records with GroupId "0": one came from the deleted
        // group and the other was taken out of its group.
        assertEquals("0", str(record("friends", 3).get("GroupId")));
        assertEquals("0", str(record("friends", 1).get("GroupId")));
    }

    @Test
    public void aRemarkIsNeededAndTheCountFollowsRequests() throws Exception {
        loginAs(2);
        ActivityController<MyFriendsActivity> c = open();
        MyFriendsActivity a = c.get();
        ListView clients = a.findViewById(R.id.my_client_list);
        View badge = a.findViewById(R.id.cartCountBtn);
        // User 2 has no pending request, so the badge is INVISIBLE, not GONE.
        idleUntil(() -> clients.getAdapter().getCount() == 2 && badge.getVisibility() == View.INVISIBLE);
        assertEquals("鞋匠品牌\n13800000001\n", visibleText(row(clients, 0)));

        clients.performItemClick(row(clients, 0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.mark_label).performClick();
        c.pause().stop();
        FriendsSetLabelActivity s = start(FriendsSetLabelActivity.class, nextStarted());
        // Saving an empty remark shows a toast and keeps the editor open, so the test closes the
        // editor itself.
        s.findViewById(R.id.keep_btn).performClick();
        assertEquals("请输入备注名！", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());
        s.finish();

        // a request came meanwhile: the count shows on return
        Backend.store.insert("friendRequests", Store.rec("Sender", "5", "Receiver", "2", "LeaveWord", "", "MarkName", "",
                "GroupId", 0L, "Status", 0L, "CreateTime", "2017-04-01 10:00:00"));
        // The request inserted straight into the store (Status 0, receiver "2") has to appear in
        // the badge after the restart, which shows the count is reloaded on return.
        c.restart().resume();
        TextView count = a.findViewById(R.id.cartCountBtn);
        idleUntil(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("1", count.getText().toString());
        // The refused save left the friend's MarkName empty.
        assertEquals("", str(record("friends", 2).get("MarkName")));
    }
}
