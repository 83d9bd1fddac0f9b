package com.jallelio.xft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.UserJsonModel;
import com.jallelio.xft.tools.PreferencesKeeper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.InterruptedIOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper for the app's tests: a fresh backend stand-in for each test, a member logged in the
 * way LoginActivity keeps one, and the main looper idled until the answers have been handled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        // Under the sandbox a pooled connection is now and then shut down under a running request
        // ("Connection has been shut down"); loopj gives up on that at once, so here it tries again.
        AsyncHttpClient.allowRetryExceptionClass(InterruptedIOException.class);
    }

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        BaseActivity.other = null;
    }

    /** Keeps the member of the stand-in's store as LoginActivity does after a login. */
    protected static UserJsonModel.Other loginAs(int memberId) throws Exception {
        Map<String, Object> m = Backend.store.get("members", memberId);
        UserJsonModel.Other other = Backend.GSON.fromJson(Backend.GSON.toJson(m), UserJsonModel.Other.class);
        other.setId(String.valueOf(memberId));
        new PreferencesKeeper(RuntimeEnvironment.getApplication()).wirtePreference(other);
        BaseActivity.other = other;
        return other;
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the screen with a client that notes the method and address of each call it sends. */
    protected static <T extends BaseActivity> T startNoting(Class<T> cls, Intent intent, List<String> sent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent);
        screen.get().httpClient = new AsyncHttpClient() {
            @Override
            public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface handler) {
                sent.add("GET " + url);
                return super.get(url, params, handler);
            }

            @Override
            public RequestHandle post(String url, RequestParams params, ResponseHandlerInterface handler) {
                sent.add("POST " + url);
                return super.post(url, params, handler);
            }
        };
        return screen.setup().get();
    }

    /**
     * Idles the main looper until the condition holds, letting its clock go on with the real time
     * that passes (layout passes wait for the next frame); fails after about fifteen seconds.
     */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("the app did not get there in time");
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of every shown TextView under the view, one line each. */
    public static String visibleText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    protected static Map<String, Object> record(String table, Object id) {
        return Backend.store.get(table, id);
    }

    protected static String str(Object v) {
        return Store.str(v);
    }
}
