/*
 * Listens to touch events on a sticker icon and shows a short "Hello World!" toast when the finger
 * lifts; down and move are ignored.
 */
package com.zalnovo.sol.augustindependence;

import android.view.MotionEvent;
import android.widget.Toast;

import com.zalnovo.sol.sticker.StickerIconEvent;
import com.zalnovo.sol.sticker.StickerView;

public class HelloIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        Toast.makeText(stickerView.getContext(), "Hello World!", Toast.LENGTH_SHORT).show();
    }
}
