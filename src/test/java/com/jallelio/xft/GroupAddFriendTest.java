/*
 * Adds friends to a group with GroupAddFriendActvity, reached either from MyFriendsActivity's
 * long-press dialog on a group or started directly with a groupId extra. The first test pauses and
 * stops the friends screen while the add screen works, then restarts it to check the refreshed
 * group counts. The second inserts extra friends into the backend store so the list pages, and
 * checks that a search keeps its key across pages and clears earlier checks. Row, pull and
 * group-text helpers are borrowed from the other test classes.
 */
package com.jallelio.xft;

import static com.jallelio.xft.MyFriendsActivityTest.groupsText;
import static com.jallelio.xft.MyFriendsActivityTest.longPress;
import static com.jallelio.xft.ReceiptActivityTest.pull;
import static com.jallelio.xft.ReceiptActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.jallelio.xft.ui.activities.GroupAddFriendActvity;
import com.jallelio.xft.ui.activities.MyFriendsActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The checked friends of the paged, searchable list join the group. */
public class GroupAddFriendTest extends AppTest {

    @Test
    public void theCheckedFriendJoinsTheGroup() throws Exception {
        loginAs(1);
        ActivityController<MyFriendsActivity> c = MyFriendsActivityTest.open();
        MyFriendsActivity a = c.get();
        ExpandableListView groups = a.findViewById(R.id.expandListView);
        // The group adapter is set only after loading, so the long-press below must wait for it.
        idleUntil(() -> groups.getExpandableListAdapter() != null);
        a.findViewById(R.id.my_label).performClick();
        // A long-press on the first group opens a dialog whose add_friends entry starts the add
        // screen.
        longPress(groups, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.add_friends).performClick();
        Intent intent = nextStarted();
        // Moving the friends screen to stopped lets restart().resume() below run its return path,
        // which reloads the counts.
        c.pause().stop();

        GroupAddFriendActvity g = start(GroupAddFriendActvity.class, intent);
        ListView list = g.findViewById(R.id.friends_list);
        // Member 1 has two friends to offer here.
        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("面料供应\n", visibleText(row(list, 0)));
        list.performItemClick(row(list, 0), 0, 0);
        g.findViewById(R.id.submit_btn).performClick();
        idleUntil(g::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Friend record 1 now carries group 1.
        assertEquals("1", str(record("friends", 1).get("GroupId")));

        // moved from 供应商 to 客户
        c.restart().resume();
        // Each group shows its member count in brackets; the moved friend raises 客户 to 2 and
        // leaves 供应商 at 0.
        idleUntil(() -> groupsText(groups).equals("客户(2)\n供应商(0)\n"));
    }

    @Test
    public void searchKeepsItsKeyWhilePagingAndDropsOldChecks() throws Exception {
        // 25 extra friends for member 1, all in group 0, so the list needs a second page: 20 rows,
        // then 5 more.
        for (int i = 0; i < 25; i++) {
            Backend.store.insert("friends", Store.rec("UserGUID", "1", "FriendGUID", "4", "MarkName", "", "GroupId", 0L,
                    "Status", 1L, "CreateTime", "2017-04-01 10:00:00"));
        }
        loginAs(1);
        GroupAddFriendActvity g = start(GroupAddFriendActvity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupAddFriendActvity.class).putExtra("groupId", 2));
        ListView list = g.findViewById(R.id.friends_list);
        idleUntil(() -> list.getAdapter().getCount() == 20);
        // This check is made before the search, so the search must clear it.
        list.performItemClick(row(list, 0), 0, 0);

        ((EditText) g.findViewById(R.id.search_et)).setText("鞋贸");
        g.findViewById(R.id.search_btn).performClick();
        // Search results also come 20 to a page.
        idleUntil(() -> list.getAdapter().getCount() == 20);
        pull(g.findViewById(R.id.swipe_container), SwipyRefreshLayoutDirection.BOTTOM);
        // Pulling up from the bottom loads the last 5 (20 + 5 = 25); that all 25 rows are search
        // results shows the search key was sent again for page two.
        idleUntil(() -> list.getAdapter().getCount() == 25);
        assertEquals("广州鞋贸\n", visibleText(row(list, 24)));

        // the check made before the search is gone: nothing to add, the screen stays
        g.findViewById(R.id.submit_btn).performClick();
        idleUntil(() -> "请选择好友".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(g.isFinishing());
        // With nothing submitted, this friend is still in group 0.
        assertEquals("0", str(record("friends", 7).get("GroupId")));
    }
}
