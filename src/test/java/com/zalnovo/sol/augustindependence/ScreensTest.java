/*
 * Drives the app's screens under Robolectric without a device. Each test builds an activity,
 * presses its views or feeds it results, and checks the intents it starts by taking them from the
 * shadow's queue in order. Timed behaviour is checked by idling the main looper for set durations.
 * Start.addSound must run before the splash is built so its sound can play.
 */
package com.zalnovo.sol.augustindependence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * setup takes the activity through create, start and resume so its views are ready to click.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Each call removes the intent it returns, so a second call sees the next one, or null when
     * none is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String opened(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    /**
     * The photo screen must hand the image on as a string extra named imageUri, the key
     * MainActivity reads.
     */
    private static void assertOpensMainActivityWith(Activity photo, Uri uri) {
        Intent opened = next(photo);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(uri.toString(), opened.getStringExtra("imageUri"));
    }

    @Test
    public void splashPlaysTheSoundThenOpensTheMenuAfter11Seconds() {
        Start.addSound();
        MediaPlayer[] ring = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ring[0] = player);
        splash_loading splash = start(splash_loading.class);
        assertTrue(ring[0].isPlaying());
        // Ten seconds and then one more pin the splash's delay to between 10 and 11 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(menu.class.getName(), opened(splash));
        assertTrue(splash.isFinishing());

        // Destroyed before the delay runs out, the splash must start nothing afterwards.
        splash = Robolectric.buildActivity(splash_loading.class).setup().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(next(splash));
    }

    @Test
    public void menuOpensThePhotoAndWishesScreens() {
        menu menu = start(menu.class);
        menu.findViewById(R.id.btn_photo).performClick();
        assertEquals(img_through_cam_or_gallery.class.getName(), opened(menu));
        menu.findViewById(R.id.btn_wishes).performClick();
        assertEquals(send_wishes_msgs.class.getName(), opened(menu));
    }

    @Test
    public void galleryPickOpensMainActivityWithTheUri() {
        img_through_cam_or_gallery photo = start(img_through_cam_or_gallery.class);
        photo.findViewById(R.id.buttonLoadPictures).performClick();
        Intent pick = next(photo);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The result goes to the screen's onActivityResult under the pick's own request code, with
        // the picked uri as data.
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertOpensMainActivityWith(photo, picked);
    }

    @Test
    public void cameraAsksForPermissionThenHandsItsFileUriToMainActivity() {
        ActivityController<img_through_cam_or_gallery> screen = Robolectric.buildActivity(img_through_cam_or_gallery.class);
        img_through_cam_or_gallery photo = screen.setup().get();
        photo.findViewById(R.id.btn_cameras).performClick();
        // Asking for permissions shows up as a started intent; reading it here also empties the
        // queue for the later checks.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(photo).getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(photo).getLastRequestedPermission();
        assertEquals(102, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                asked.requestedPermissions);
        // One denied permission is enough to keep the camera from starting.
        photo.onRequestPermissionsResult(102, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, 0});
        assertNull(next(photo));

        // 0 is PERMISSION_GRANTED; with both granted, the capture intent carries the file uri the
        // camera writes to.
        photo.onRequestPermissionsResult(102, asked.requestedPermissions, new int[]{0, 0});
        Intent capture = next(photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.zalnovo.sol.augustindependence.provider", output.getAuthority());
        // Recreating the screen while the camera is open checks that the output uri survives into
        // the new instance.
        photo = screen.recreate().get();
        // The camera returns no data, so the uri MainActivity gets can only be the one kept from
        // before.
        shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, null);
        assertOpensMainActivityWith(photo, output);
    }

    @Test
    public void wishesArePreviewedSelectedAndShared() {
        send_wishes_msgs wishes = start(send_wishes_msgs.class);
        ListView list = wishes.findViewById(R.id.msgsListview);
        EditText field = wishes.findViewById(R.id.msg);
        // A message of only spaces counts as empty: nothing is shared and a toast asks for text.
        field.setText("   ");
        wishes.findViewById(R.id.send).performClick();
        assertNull(next(wishes));
        assertEquals("Insert Your Message!", ShadowToast.getTextOfLatestToast());

        wishes.findViewById(R.id.wish_list).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        // Back while the list is shown hides it and brings the field back, yet onKeyDown returns
        // false.
        assertFalse(wishes.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, field.getVisibility());

        wishes.findViewById(R.id.wish_list).performClick();
        assertEquals(25, list.getAdapter().getCount());
        String wish = wishes.getString(R.string.wish_eid3);
        // Rows preview the first 20 characters plus four dots; the dialog shows the whole wish.
        assertEquals(wish.substring(0, 20) + "....", list.getAdapter().getItem(2));
        list.performItemClick(null, 2, 2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(wish, ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        // Back closes the dialog and leaves the field as it was.
        dialog.findViewById(R.id.btn_back).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("   ", field.getText().toString());

        list.performItemClick(null, 2, 2);
        // Select copies the wish into the field and closes the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.select).performClick();
        assertEquals(wish, field.getText().toString());
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, field.getVisibility());

        wishes.findViewById(R.id.send).performClick();
        Intent chooser = next(wishes);
        // Sending wraps the message in a chooser, with the text in the inner intent's EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(wish, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }
}
