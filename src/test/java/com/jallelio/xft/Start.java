package com.jallelio.xft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start. Robolectric is the app's host here: with the backend stand-in running
 * (AppTest starts it), this starts the app from the manifest's launcher as Android would
 * (BaseApplication is created first), lets the splash delay pass and prints each screen the app
 * lands on with its visible text. Not part of the tests; README gives the command.
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 0; intent != null && screen < 5; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            System.out.println("== " + activity.getClass().getSimpleName() + "\n"
                    + visibleText(activity.getWindow().getDecorView()));
            intent = shadowOf(app).getNextStartedActivity();
        }
    }
}
