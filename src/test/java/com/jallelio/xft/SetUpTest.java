/*
 * Walks from the material home's personal tab into settings, clears the image cache, opens the
 * terms and about pages, and logs out. It then checks that the home shows the logged-out state
 * again, and a second test opens settings while logged out.
 */
package com.jallelio.xft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jallelio.xft.ui.activities.AboutXFTActivity;
import com.jallelio.xft.ui.activities.MaterialHomeActivity;
import com.jallelio.xft.ui.activities.SetUpActivity;
import com.jallelio.xft.ui.activities.TermsServiceActivity;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The settings reached from the personal centre: cache, terms, about and log out. */
public class SetUpTest extends AppTest {

    @Test
    public void cacheTermsAboutAndLogOut() throws Exception {
        loginAs(3);
        // One file of 1024 × 1024 bytes in this cache directory is what SetUpActivity reports as
        // 1.00 M. After cleaning, it reports 0.00 M and the directory holds no files.
        File cache = StorageUtils.getOwnCacheDirectory(RuntimeEnvironment.getApplication(), "XFT_Cache");
        Files.write(new File(cache, "img").toPath(), new byte[1024 * 1024]);
        ActivityController<MaterialHomeActivity> home = Robolectric.buildActivity(MaterialHomeActivity.class).setup();
        home.get().findViewById(R.id.tab_materpersonale_cnter).performClick();
        idleUntil(() -> home.get().findViewById(R.id.set_up) != null);
        home.get().findViewById(R.id.set_up).performClick();
        SetUpActivity setUp = start(SetUpActivity.class, nextStarted());
        // The home is paused while settings is in front. Resuming it after the log-out lets it
        // show the new login state, which the last two checks read.
        home.pause();

        TextView size = setUp.findViewById(R.id.hc_tv);
        assertEquals("1.00 M", size.getText().toString());
        setUp.findViewById(R.id.clean).performClick();
        assertEquals("0.00 M", size.getText().toString());
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cache.listFiles().length);

        setUp.findViewById(R.id.terms_service).performClick();
        TermsServiceActivity terms = start(TermsServiceActivity.class, nextStarted());
        assertTrue(visibleText(terms.getWindow().getDecorView()).startsWith("服务条款\n"));
        setUp.findViewById(R.id.about_xft).performClick();
        AboutXFTActivity about = start(AboutXFTActivity.class, nextStarted());
        assertTrue(visibleText(about.getWindow().getDecorView()).startsWith("关于我们\n"));

        // Logging out finishes the settings screen and clears the status that getLoginStatus
        // returns.
        setUp.findViewById(R.id.logout_btn).performClick();
        assertTrue(setUp.isFinishing());
        home.resume();
        assertFalse(setUp.getLoginStatus());
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.login_btn).getVisibility());
        assertEquals(View.GONE, home.get().findViewById(R.id.phone).getVisibility());
    }

    /** Logged out, there is nothing to log out of. */
    @Test
    public void loggedOutShowsNoLogOut() {
        // There is no loginAs call here, so the log-out button is left INVISIBLE rather than GONE.
        SetUpActivity setUp = start(SetUpActivity.class, new Intent());
        assertEquals(View.INVISIBLE, setUp.findViewById(R.id.logout_btn).getVisibility());
    }
}
