/*
 * Keeps stickers as Drawables in a list, paints them over the child views, and routes each gesture
 * by its down event. A down on the icon hands the gesture to the StickerIconEvent; a down on a
 * sticker makes it the dragged one and selects it. select is the only place the icon moves, so
 * every add and move calls it. setIcon must run before addSticker or any touch.
 */
package com.zalnovo.sol.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout that draws stickers over its children. The last one added or touched is selected
 * and carries the icon at its top right. A touch on the icon goes to its event, one on a sticker
 * drags it.
 */
public class StickerView extends FrameLayout {
    /**
     * List order is paint order: later stickers cover earlier ones and are hit-tested first.
     */
    final List<Drawable> stickers = new ArrayList<>();
    Drawable selected, icon, dragged;
    StickerIconEvent iconEvent;
    boolean onIcon;
    /**
     * Last touch point in view pixels; each move shifts the sticker by the change since it.
     */
    int lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(Drawable icon, StickerIconEvent iconEvent) {
        this.icon = icon;
        this.iconEvent = iconEvent;
    }

    /** Adds the sticker at its own size in the middle of the view and selects it. */
    public void addSticker(Drawable sticker) {
        int w = sticker.getIntrinsicWidth(), h = sticker.getIntrinsicHeight();
        // With a 400×300 view and a 100×60 sticker the bounds are (150,120,250,180); a view not
        // yet laid out has size 0 and centres the sticker on its origin.
        sticker.setBounds((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        stickers.add(sticker);
        select(sticker);
    }

    private void select(Drawable sticker) {
        selected = sticker;
        Rect b = sticker.getBounds();
        int half = icon.getIntrinsicWidth() / 2;
        // The icon's width sets both sides, so it is square, centred on the sticker's top-right
        // corner: a 48-wide icon gives (226,96,274,144) for the bounds above.
        icon.setBounds(b.right - half, b.top - half, b.right + half, b.top + half);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Drawable sticker : stickers) {
            sticker.draw(canvas);
        }
        if (selected != null) {
            icon.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX(), y = (int) event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Icon goes first, so it wins over any sticker beneath it.
            onIcon = selected != null && icon.getBounds().contains(x, y);
            if (onIcon) {
                iconEvent.onActionDown(this, event);
                return true;
            }
            // The topmost sticker under the finger, that is the last one drawn.
            dragged = null;
            for (int i = stickers.size() - 1; i >= 0; i--) {
                if (stickers.get(i).getBounds().contains(x, y)) {
                    dragged = stickers.get(i);
                    lastX = x;
                    lastY = y;
                    select(dragged);
                    return true;
                }
            }
            // Returning false reports the down as unhandled; dragged is left null, so any later
            // move in this gesture changes nothing.
            return false;
        }
        if (onIcon) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                iconEvent.onActionMove(this, event);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                iconEvent.onActionUp(this, event);
            }
        } else if (dragged != null && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            Rect b = dragged.copyBounds();
            // Going from (200,150) to (230,170) offsets the bounds by (30,20).
            b.offset(x - lastX, y - lastY);
            dragged.setBounds(b);
            lastX = x;
            lastY = y;
            select(dragged);
        }
        return true;
    }
}
