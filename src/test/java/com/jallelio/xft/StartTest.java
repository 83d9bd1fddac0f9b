/*
 * Starts the app from its launcher intent and checks which home the splash screen sends each login
 * state to. It also checks that a supplier's push client id ends up in the member record on a
 * later logged-in start.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.jallelio.xft.ui.activities.BrandsActivity;
import com.jallelio.xft.ui.activities.HomeActivity;
import com.jallelio.xft.ui.activities.MaterialHomeActivity;
import com.jallelio.xft.ui.activities.SpotHomeActivity;
import com.jallelio.xft.ui.activities.StartActivity;
import com.jallelio.xft.ui.activities.SupplierHomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The splash routes by login state and role, and a logged-in start sends the push client id. */
public class StartTest extends AppTest {

    /** Starts the app from its launcher, lets the splash delay pass and returns the screen it went to. */
    private static Intent launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        start(StartActivity.class, launcher);
        // Advancing the main looper three seconds lets the splash's delayed step run, so the next
        // started activity can be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = nextStarted();
        assertNotNull("the splash went nowhere", next);
        return next;
    }

    @Test
    public void supplierStartLandsOnItsHomeAndSendsThePushClientId() throws Exception {
        loginAs(2);
        Intent home = launch();
        assertEquals(SupplierHomeActivity.class.getName(), home.getComponent().getClassName());
        start(SupplierHomeActivity.class, home); // the home registers with the push service

        // The client id exists only once the home has started. A second launch then has to bring
        // member record 2's ClientId to the same value.
        String clientId = PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication());
        assertNotNull(clientId);
        launch();
        idleUntil(() -> clientId.equals(str(record("members", 2).get("ClientId"))));
    }

    @Test
    public void guestsAndOtherRolesLandOnTheirHomes() throws Exception {
        // With no login the splash goes to HomeActivity. Each pair then logs in one member and
        // expects its home, and member 5 shares HomeActivity with guests.
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
        Object[][] roles = {
                {1, BrandsActivity.class}, {3, MaterialHomeActivity.class},
                {4, SpotHomeActivity.class}, {5, HomeActivity.class}}; // member 5 has role 2
        for (Object[] r : roles) {
            loginAs((Integer) r[0]);
            assertEquals(((Class<?>) r[1]).getName(), launch().getComponent().getClassName());
        }
    }
}
