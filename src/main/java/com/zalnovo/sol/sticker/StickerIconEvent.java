/*
 * StickerView calls these in touch order, down, any moves, then up, passing itself and the raw
 * event; other actions never arrive.
 */
package com.zalnovo.sol.sticker;

import android.view.MotionEvent;

/**
 * Receives the touch events of a touch that starts on the selected sticker's icon.
 */
public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
