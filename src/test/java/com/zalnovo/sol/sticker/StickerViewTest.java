/*
 * Runs MainActivity with a bundled drawable as its photo and adds two stickers from the list. It
 * then sends synthetic touches to the StickerView to check dragging, icon placement and the icon's
 * event. It reads the view's package-private fields directly, so it shares StickerView's package.
 */
package com.zalnovo.sol.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalnovo.sol.augustindependence.MainActivity;
import com.zalnovo.sol.augustindependence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    StickerView stickerView;

    private void touch(int action, int x, int y) {
        // Down time, event time and meta state are 0; dispatchTouchEvent reaches onTouchEvent as a
        // real touch would.
        stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void drag(int fromX, int fromY, int dx, int dy) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, fromX + dx, fromY + dy);
        touch(MotionEvent.ACTION_UP, fromX + dx, fromY + dy);
    }

    @Test
    public void rowsAddStickersADragOnOneMovesItAndTheIconSaysHello() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("imageUri",
                "android.resource://com.zalnovo.sol.augustindependence/" + R.drawable.sticker_square);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        stickerView = activity.findViewById(R.id.sticker_view);
        assertNotNull(((ImageView) activity.findViewById(R.id.photo)).getDrawable());
        ListView list = activity.findViewById(R.id.sticker_list);
        // All three rows are laid out, so each has a child view to click.
        assertEquals(3, list.getChildCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(2, stickerView.stickers.size());
        // The second click adds the triangle, which is both last in the list and selected.
        assertSame(stickerView.stickers.get(1), stickerView.selected);
        assertEquals(R.drawable.sticker_triangle, shadowOf(stickerView.selected).getCreatedFromResId());

        Rect before = stickerView.selected.copyBounds();
        // A down at (1,1) misses the centred stickers and leaves dragged null, so the move shifts
        // nothing.
        drag(1, 1, 30, 20);
        assertEquals(before, stickerView.selected.getBounds());
        drag(before.centerX(), before.centerY(), 30, 20);
        before.offset(30, 20);
        assertEquals(before, stickerView.selected.getBounds());

        Rect icon = stickerView.icon.getBounds();
        // The icon is centred on the sticker's right edge, which moved along with it.
        assertEquals(before.right, icon.centerX());
        touch(MotionEvent.ACTION_DOWN, icon.centerX(), icon.centerY());
        assertNull(ShadowToast.getTextOfLatestToast());
        // There is no toast on the down alone; the hello toast comes with the up.
        touch(MotionEvent.ACTION_UP, icon.centerX(), icon.centerY());
        assertEquals("Hello World!", ShadowToast.getTextOfLatestToast());
    }
}
