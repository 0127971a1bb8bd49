/*
 * Boots the app from its manifest launch intent and lets the splash's timer run out. It then
 * builds the screen the splash started, using that same intent. Each screen is printed as a
 * depth-first walk of its visible views that have an id or text.
 */
package com.zalnovo.sol.augustindependence;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The README's start: prints the launcher and the screen it opens after 11 s. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** Robolectric's MediaPlayer plays only sounds it is told of. */
    static void addSound() {
        // The key is the android.resource uri of the raw sound; MediaInfo gives it a 200 ms length
        // and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.shukriya_pakistan),
                new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @Test
    public void start() throws Exception {
        addSound();
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        open(shadowOf(splash).getNextStartedActivity());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component; asSubclass throws if it is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the intent keeps its extras for the screen.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("== Screen " + screen.getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            // A hidden view is skipped together with all its children.
            return;
        }
        int resId = view.getId();
        // Ids whose top byte is 0 belong to no resource package, such as ids made at run time, and
        // have no entry name to print.
        String id = resId == View.NO_ID || resId >>> 24 == 0 ? "" : view.getResources().getResourceEntryName(resId);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (!(id + text).isEmpty()) {
            System.out.println(view.getClass().getSimpleName() + " " + id + " \"" + text + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
