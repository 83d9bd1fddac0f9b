/*
 * Drives the app's push receiver with broadcasts on the push action, each carrying an action code
 * plus either a UTF-8 JSON payload or a client id. Each test then checks which screen starts,
 * which message record turns read, and what Consts.CID holds. deliver sends the broadcast and
 * idles the main looper, so the receiver has run before any assertion. The boot test has two steps
 * in a fixed order: the boot broadcast must start CheckNewMsgService, and only then is that
 * service built from the captured intent and started, after which the test waits for the notice it
 * posts.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.igexin.getuiext.data.Consts;
import com.jallelio.xft.service.CheckNewMsgService;
import com.jallelio.xft.ui.activities.HomeActivity;
import com.jallelio.xft.ui.activities.ProductDetails;
import com.jallelio.xft.ui.activities.UBuyDetails;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Pushes as the push SDK delivers them, the new-message notice and the start at boot. */
public class PushTest extends AppTest {

    /** A want pushed to the brand opens the want and marks its message read. */
    @Test
    public void pushOpensItsScreenAndMarksItRead() throws Exception {
        loginAs(1);
        // msgType 6 with tagId 1 leads to UBuyDetails with the int extra id 1. The read mark on
        // message record 3 is then polled for with idleUntil rather than asserted at once.
        deliver(10001, "{\"msgType\":6,\"receiver\":\"1\",\"tagId\":\"1\",\"sendTime\":\"2017-03-08 09:30:00\"}");
        Intent want = nextStarted();
        assertEquals(UBuyDetails.class.getName(), want.getComponent().getClassName());
        assertEquals(1, want.getExtras().getInt("id"));
        // The activity is started from a receiver's context rather than an activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((want.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        idleUntil(() -> ((Number) record("messages", 3).get("IsRead")).intValue() == 1);

        // msgType 5 leads to ProductDetails, but here the id extra is the String "1" rather than
        // an int as for the want, so it must be read with getString.
        deliver(10001, "{\"msgType\":5,\"receiver\":\"5\",\"tagId\":\"1\",\"sendTime\":\"2017-03-07 10:00:00\"}");
        Intent product = nextStarted();
        assertEquals(ProductDetails.class.getName(), product.getComponent().getClassName());
        assertEquals("1", product.getExtras().getString("id"));
        idleUntil(() -> ((Number) record("messages", 1).get("IsRead")).intValue() == 1);

        // msgType 2 with tagFlag 1 also passes tagId as a String id. The following null shows that
        // this single push started exactly one screen.
        deliver(10001, "{\"msgType\":2,\"tagFlag\":1,\"receiver\":\"5\",\"tagId\":\"2\",\"sendTime\":\"2017-03-07 11:00:00\"}");
        assertEquals("2", nextStarted().getExtras().getString("id"));
        assertNull(nextStarted());                      // one receiver takes the push
    }

    /** A payload that is no JSON, or names no known type, opens nothing; an empty client id keeps the last one. */
    @Test
    public void ignoresWhatItCannotReadAndKeepsTheClientId() throws Exception {
        // Action 10001 with a payload that is not JSON, and then with the unknown msgType 7, must
        // start nothing. The single null check after both covers the two cases.
        deliver(10001, "msgType=5");
        deliver(10001, "{\"msgType\":7,\"receiver\":\"1\",\"tagId\":\"1\",\"sendTime\":\"\"}");
        assertNull(nextStarted());

        // Action 10002 carries a clientid instead of a payload, and the receiver stores it in the
        // static Consts.CID.
        Intent cid = new Intent("com.igexin.sdk.action.xft").putExtra("action", 10002).putExtra("clientid", "c1d2");
        RuntimeEnvironment.getApplication().sendBroadcast(cid);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("c1d2", Consts.CID);
        // new Intent(cid) copies the action and extras, so only clientid changes, to an empty
        // string. CID staying c1d2 shows the empty id was ignored.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(cid).putExtra("clientid", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("c1d2", Consts.CID);
    }

    /** Boot starts the service, which posts the notice for the brand's unread messages. */
    @Test
    public void bootStartsTheServiceThatPostsTheNotice() throws Exception {
        loginAs(1);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService returns the intent the boot receiver started the service with,
        // which the next step reuses.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(CheckNewMsgService.class.getName(), service.getComponent().getClassName());

        // The service is created and given one start command with flags 0 and startId 1, as the
        // system would after boot.
        Robolectric.buildService(CheckNewMsgService.class, service).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls until exactly one notification is posted for member 1's unread messages.
        idleUntil(() -> shadowOf(nm).size() == 1);
        Notification notice = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("来自鞋服通的新消息", notice.tickerText);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Sends a push broadcast with the given action and the payload as UTF-8 bytes, then idles the
     * main looper so the receiver's work is done when this returns.
     */
    private static void deliver(int action, String payload) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.igexin.sdk.action.xft")
                .putExtra("action", action).putExtra("payload", payload.getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
