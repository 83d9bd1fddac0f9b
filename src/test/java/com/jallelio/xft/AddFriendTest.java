/*
 * Robolectric tests of friend requests. Member 1 finds member 4 by phone in AddFriendActivity and
 * sends a request into one of his groups, then member 4 accepts it in FriendQueryActivity. Other
 * tests cover the search checks, a refused request to an existing friend, paging of the request
 * list, and accepting into a group or refusing. search, requests and groupDialog start or read a
 * screen and wait for its lists to load. relation reads one direction of a friendship from the
 * friends table, so the tests check each owner's row on its own.
 */
package com.jallelio.xft;

import static com.jallelio.xft.ReceiptActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jallelio.xft.ui.activities.AddFriendActivity;
import com.jallelio.xft.ui.activities.FriendQueryActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.Map;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Find a member by phone, send a friend request into a group, accept or refuse it. */
public class AddFriendTest extends AppTest {

    /**
     * Only taps search. Callers do their own waiting, since an empty phone is refused at once but
     * a lookup answers later.
     */
    private static AddFriendActivity search(String phone) {
        AddFriendActivity a = start(AddFriendActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class));
        ((EditText) a.findViewById(R.id.searchView)).setText(phone);
        a.findViewById(R.id.search_btn).performClick();
        return a;
    }

    private static FriendQueryActivity requests(int count) throws InterruptedException {
        FriendQueryActivity q = start(FriendQueryActivity.class, new Intent(RuntimeEnvironment.getApplication(), FriendQueryActivity.class));
        ListView list = q.findViewById(R.id.mListView);
        // Waits for exactly count rows; a list that never reaches that count fails once idleUntil
        // runs out of time.
        idleUntil(() -> list.getAdapter().getCount() == count);
        return q;
    }

    /** The group dialog of the latest agree or add, once its groups have loaded. */
    private static Dialog groupDialog(int groups) throws InterruptedException {
        // Read right after the tap that opens the dialog. The group list's adapter is set only
        // when the groups arrive, so the wait checks both null and the count.
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.group_list);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == groups);
        return d;
    }

    private static Map<String, Object> relation(String owner, String friend) {
        // Returns null when the owner has no row for that friend; FriendGUID is compared as text
        // through str.
        for (Map<String, Object> f : Backend.store.where("friends", "UserGUID", owner)) {
            if (friend.equals(str(f.get("FriendGUID")))) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void aRequestIntoAGroupIsAcceptedByTheOtherMember() throws Exception {
        loginAs(1);
        AddFriendActivity a = search("13800000004");
        idleUntil(() -> a.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        assertEquals("广州鞋贸\n13800000004\n加好友\n", visibleText(a.findViewById(R.id.layout)));
        a.findViewById(R.id.followBtn).performClick();
        Dialog d = groupDialog(2);
        // When sending, public_btn is hidden, so a group must be picked from the list.
        assertEquals(View.GONE, d.findViewById(R.id.public_btn).getVisibility());
        ((EditText) d.findViewById(R.id.leave_word)).setText("你好");
        ((EditText) d.findViewById(R.id.mark_name)).setText("广州赵总");
        ListView groups = d.findViewById(R.id.group_list);
        assertEquals("供应商(1)\n", visibleText(row(groups, 1)));
        // Row 1 holds member 1's group 2, which the GroupId check below confirms.
        groups.performItemClick(row(groups, 1), 1, 1);
        idleUntil(() -> "好友请求已发送".equals(ShadowToast.getTextOfLatestToast()));

        // the other member sees it and accepts it, into no group (he has none)
        loginAs(4);
        FriendQueryActivity q = requests(1);
        ListView list = q.findViewById(R.id.mListView);
        assertEquals("鞋匠品牌\n同意\n拒绝\n", visibleText(row(list, 0)));
        row(list, 0).findViewById(R.id.agreeBtn).performClick();
        Dialog agree = groupDialog(0);
        // Member 4 has no groups, so the dialog offers public_btn, which accepts into group 0.
        assertEquals(View.VISIBLE, agree.findViewById(R.id.public_btn).getVisibility());
        ((EditText) agree.findViewById(R.id.mark_name)).setText("鞋匠王总");
        agree.findViewById(R.id.public_btn).performClick();
        // showedToast looks at every toast shown, not just the latest, so a later toast cannot
        // hide this one.
        idleUntil(() -> ShadowToast.showedToast("处理成功"));
        // The accepted request stays in the list, now showing its status instead of the buttons.
        idleUntil(() -> list.getAdapter().getCount() == 1 && visibleText(row(list, 0)).equals("鞋匠品牌\n已同意\n"));

        // Each side keeps its own mark name and group: the sender's come from the request, the
        // receiver's from the accept dialog.
        Map<String, Object> mine = relation("1", "4");
        Map<String, Object> his = relation("4", "1");
        assertEquals("广州赵总", mine.get("MarkName"));
        assertEquals("2", str(mine.get("GroupId")));
        assertEquals("鞋匠王总", his.get("MarkName"));
        assertEquals("0", str(his.get("GroupId")));
    }

    @Test
    public void searchAndSendingAreChecked() throws Exception {
        loginAs(1);
        AddFriendActivity a = search("");
        // An empty phone is refused at once, with no wait.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.searchView)).setText("13900000000");
        a.findViewById(R.id.search_btn).performClick();
        idleUntil(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown number leaves the result block hidden.
        assertEquals(View.GONE, a.findViewById(R.id.layout).getVisibility());

        // already a friend: the stand-in refuses the request
        ((EditText) a.findViewById(R.id.searchView)).setText("13800000002");
        a.findViewById(R.id.search_btn).performClick();
        idleUntil(() -> a.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.followBtn).performClick();
        ListView groups = groupDialog(2).findViewById(R.id.group_list);
        groups.performItemClick(row(groups, 0), 0, 0);
        idleUntil(() -> "对方已经是您的好友".equals(ShadowToast.getTextOfLatestToast()));
        // The table keeps its three starting requests, so the refused request was not stored.
        assertEquals(3, Backend.store.table("friendRequests").size());
    }

    @Test
    public void aRequestIsAcceptedIntoAGroupOrRefusedAndTheListKeepsItsPages() throws Exception {
        // Ten more pending requests to member 1, one from member 4 and nine from member 5. With
        // member 1's existing request this makes two pages: ten rows, then an eleventh.
        for (String sender : new String[]{"4", "5", "5", "5", "5", "5", "5", "5", "5", "5"}) {
            Backend.store.insert("friendRequests", Store.rec("Sender", sender, "Receiver", "1", "LeaveWord", "", "MarkName", "",
                    "GroupId", 0L, "Status", 0L, "CreateTime", "2017-04-01 10:00:00"));
        }
        loginAs(1);
        FriendQueryActivity q = requests(10);
        ListView list = q.findViewById(R.id.mListView);
        // Fires the refresh listener from the bottom, which loads the next page.
        ReceiptActivityTest.pull(q.findViewById(R.id.swipe_container), SwipyRefreshLayoutDirection.BOTTOM);
        idleUntil(() -> list.getAdapter().getCount() == 11);
        assertTrue(visibleText(row(list, 9)).startsWith("广州鞋贸"));
        assertTrue(visibleText(row(list, 10)).startsWith("设计师小陈"));

        // Row 10 is member 3's request; picking group row 0 puts member 1's relation to member 3
        // in group 1.
        row(list, 10).findViewById(R.id.agreeBtn).performClick();
        ListView groups = groupDialog(2).findViewById(R.id.group_list);
        groups.performItemClick(row(groups, 0), 0, 0);
        // After the accept the list holds ten rows again and its first row changes.
        idleUntil(() -> list.getAdapter().getCount() == 10 && visibleText(row(list, 0)).startsWith("采购员小张"));
        assertEquals("1", str(relation("1", "3").get("GroupId")));

        // Refusing row 9, member 4's request, sets request 4 to Status 2 and creates no relation
        // in either direction.
        row(list, 9).findViewById(R.id.unAgreeBtn).performClick();
        idleUntil(() -> list.getAdapter().getCount() == 10 && visibleText(row(list, 9)).equals("广州鞋贸\n已拒绝\n"));
        assertEquals("2", str(record("friendRequests", 4).get("Status")));
        assertNull(relation("1", "4"));
        assertNull(relation("4", "1"));
    }
}
