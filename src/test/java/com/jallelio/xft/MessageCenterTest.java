/*
 * Robolectric tests that drive the message centre as a logged-in seeded user and follow each
 * launched intent into NewsMessageActivity and beyond. Each start uses the intent that
 * `nextStarted` returns after the click that launched it, so a start must come after that click.
 * The tests check the rendered list text and also the `messages` records behind it. List loads,
 * read marks and deletes are awaited with `idleUntil` rather than asserted at once.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jallelio.xft.ui.activities.HomeActivity;
import com.jallelio.xft.ui.activities.MessageCenter;
import com.jallelio.xft.ui.activities.NewsMessageActivity;
import com.jallelio.xft.ui.activities.ProductDetails;
import com.jallelio.xft.ui.activities.UBuyDetails;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The message centre's two lists; opening a message marks it read, deleting removes it. */
public class MessageCenterTest extends AppTest {

    /** The buyer opens new-product news from the home menu, reads one and deletes the other. */
    @Test
    public void readsAndDeletesNews() throws Exception {
        loginAs(5);
        HomeActivity home = start(HomeActivity.class, new Intent());
        shadowOf(home).clickMenuItem(R.id.action_settings);
        MessageCenter centre = start(MessageCenter.class, nextStarted());
        // The news count badge only turns visible once the unread count has loaded, so its text is
        // read after this wait.
        idleUntil(() -> centre.findViewById(R.id.news_count).getVisibility() == View.VISIBLE);
        assertEquals("1", visibleText(centre.findViewById(R.id.news_count)).trim());

        centre.findViewById(R.id.news_layout).performClick();
        NewsMessageActivity news = start(NewsMessageActivity.class, nextStarted());
        ListView list = news.findViewById(R.id.news_listView);
        idleUntil(() -> list.getCount() == 2);
        String text = visibleText(news.getWindow().getDecorView());
        // `startsWith` fixes the row order: the read push message (title, text, time, 已读 label,
        // delete button) comes first, then the 新品上架 row.
        assertTrue(text, text.startsWith("新品资讯\n商品推送\n供应商向您推荐了商品\n2017-03-07 11:00:00\n已读\n删除\n"
                + "新品上架\n"));
        assertTrue(text, text.contains("未读"));

        // Clicking the second row opens ProductDetails with the product id as the string "1" and
        // marks message 1 read. The read mark is written asynchronously, so the test waits for it;
        // the cast to Number lets either integer type compare with 1.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent details = nextStarted();
        assertEquals(ProductDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getExtras().getString("id"));
        idleUntil(() -> ((Number) record("messages", 1).get("IsRead")).intValue() == 1);

        // The delete button of row 0 removes message 2, so row 0 is backed by that record.
        list.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        idleUntil(() -> list.getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(record("messages", 2));
        // 商品推送 was row 0's title, so its absence shows that the visible list dropped the row, not
        // only the store.
        assertFalse(visibleText(list).contains("商品推送"));
    }

    /** Logged out the lists stay shut; the brand's customer want opens the want by its number. */
    @Test
    public void wantsNeedLoginAndOpenTheWant() throws Exception {
        // With nobody logged in, the want list is refused with a toast and no screen is started.
        MessageCenter guest = start(MessageCenter.class, new Intent());
        guest.findViewById(R.id.ubuy_layout).performClick();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        loginAs(1);
        MessageCenter centre = start(MessageCenter.class, new Intent());
        centre.findViewById(R.id.ubuy_layout).performClick();
        NewsMessageActivity wants = start(NewsMessageActivity.class, nextStarted());
        ListView list = wants.findViewById(R.id.news_listView);
        idleUntil(() -> list.getCount() == 1);
        assertTrue(visibleText(wants.getWindow().getDecorView()).startsWith("客户求购\n客户求购\n有客户发布了新的求购信息\n"));

        // UBuyDetails receives its id as an int extra, read with `getInt`, unlike the string id
        // passed to ProductDetails.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent want = nextStarted();
        assertEquals(UBuyDetails.class.getName(), want.getComponent().getClassName());
        assertEquals(1, want.getExtras().getInt("id"));
        idleUntil(() -> ((Number) record("messages", 3).get("IsRead")).intValue() == 1);
    }
}
