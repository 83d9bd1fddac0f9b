/*
 * Opens the personal-centre tab of MaterialHomeActivity as member 3, of BrandsActivity as member
 * 1, and of the material home while logged out, then checks the shown member data, where each
 * entry leads and the share intent. centre starts a home, taps its tab, waits until the tab's
 * views exist and drains every intent started so far. opens taps one entry and compares the next
 * started intent's class with the expected screen. Because centre drains the queue first, the
 * intent opens reads always comes from its own tap.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jallelio.xft.ui.activities.BrandsActivity;
import com.jallelio.xft.ui.activities.CollectionWapActivity;
import com.jallelio.xft.ui.activities.LoginActivity;
import com.jallelio.xft.ui.activities.MaterialHomeActivity;
import com.jallelio.xft.ui.activities.MyFriendsActivity;
import com.jallelio.xft.ui.activities.PersonalData;
import com.jallelio.xft.ui.activities.ReceiptActivity;
import com.jallelio.xft.ui.activities.SetUpActivity;
import com.jallelio.xft.ui.activities.ShoppingCart;
import com.jallelio.xft.ui.activities.VipClubActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The personal centres of the designer's home and of the brand owner's home. */
public class PersonalCenterTest extends AppTest {

    /** Starts the home and opens its personal-centre tab. */
    private static Activity centre(Class<? extends Activity> home, int tab) throws Exception {
        Activity a = start(home, new Intent(RuntimeEnvironment.getApplication(), home));
        ((RadioButton) a.findViewById(tab)).performClick();
        // personal_cancle exists only once the centre's content is in place, so waiting for it
        // means the tab is ready to be clicked.
        idleUntil(() -> a.findViewById(R.id.personal_cancle) != null);
        // Each nextStarted call here must take one intent off the queue or the loop could never
        // end, so it stops with the queue empty.
        while (nextStarted() != null) {
            // what the home started before the tab opened
        }
        return a;
    }

    private static void opens(Activity a, int entry, Class<?> screen) {
        a.findViewById(entry).performClick();
        // Only the class name is compared, so any extras an entry adds go unchecked.
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMemberAndOpensEachEntry() throws Exception {
        loginAs(3);
        Activity a = centre(MaterialHomeActivity.class, R.id.tab_materpersonale_cnter);
        // The name arrives once the centre has loaded the member, so the test waits for it before
        // reading the phone line.
        idleUntil(() -> text(a, R.id.store_name).equals("设计师小陈"));
        assertEquals("绑定手机：13800000003", text(a, R.id.phone));
        opens(a, R.id.personal_cancle, PersonalData.class);
        opens(a, R.id.my_shopcar, ShoppingCart.class);
        opens(a, R.id.order_manage, ReceiptActivity.class);
        opens(a, R.id.my_collection, CollectionWapActivity.class);
        opens(a, R.id.store_collection, CollectionWapActivity.class);
        opens(a, R.id.product_collection, CollectionWapActivity.class);
        opens(a, R.id.my_friend, MyFriendsActivity.class);
        opens(a, R.id.vip_club, VipClubActivity.class);
        opens(a, R.id.set_up, SetUpActivity.class);

        a.findViewById(R.id.share_app).performClick();
        // Sharing starts a chooser, and its EXTRA_INTENT carries the send intent with the subject
        // and text checked below.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("[一个为鞋服产业，量身定做的平台]", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.startsWith("它解决了找料难的问题！"));
        // The invite link is URL-encoded inside the text (%2F is '/', %3F is '?', %3D is '='), so
        // this matches the InviteFriends path with userId=3, the logged-in member.
        assertTrue(body.contains("ApiWap%2FInviteFriends%3FuserId%3D3&"));
    }

    @Test
    public void theSellerCentreShowsItsMemberAndInvitesWithItsId() throws Exception {
        loginAs(1);
        Activity a = centre(BrandsActivity.class, R.id.tab_personale_cnter);
        idleUntil(() -> text(a, R.id.store_name).equals("鞋匠品牌"));
        assertEquals("绑定手机：13800000001", text(a, R.id.phone));
        assertEquals("供应商", text(a, R.id.gys_tv));
        opens(a, R.id.personal_cancle, PersonalData.class);
        opens(a, R.id.my_collection, CollectionWapActivity.class);
        opens(a, R.id.order_manage, ReceiptActivity.class);
        opens(a, R.id.vip_club, VipClubActivity.class);
        a.findViewById(R.id.share_app).performClick();
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // The link in the BrandsActivity centre carries userId=1, the id of the member logged in
        // here.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("api.mall.example%2FApiWap%2FInviteFriends%3FuserId%3D1&"));
    }

    @Test
    public void loggedOutTheEntriesAskForALogin() throws Exception {
        // No loginAs call comes first, so the centre is shown to a logged-out user.
        Activity a = centre(MaterialHomeActivity.class, R.id.tab_materpersonale_cnter);
        assertTrue(a.findViewById(R.id.login_btn).isShown());
        a.findViewById(R.id.personal_cancle).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.share_app).performClick();
        // Sharing while logged out starts nothing, so the queue that centre drained is still
        // empty.
        assertEquals(null, nextStarted());
        opens(a, R.id.login_btn, LoginActivity.class);
    }
}
