/*
 * Tests the handles of a weapon sticker (UseOverArt) on the editor's textImage: moving, resizing,
 * rotating, flipping, hiding and showing the handles, and deleting. Gestures are sent as real
 * down, move and up events through dispatchTouchEvent, and positions are read back from the
 * sticker's RelativeLayout margins. The expected numbers are worked from the drag distances.
 */
package com.ixmerix.smokefreefiresnameart;

import static com.ixmerix.smokefreefiresnameart.AppHarness.addWeapon;
import static com.ixmerix.smokefreefiresnameart.AppHarness.editor;
import static com.ixmerix.smokefreefiresnameart.AppHarness.idle;
import static com.ixmerix.smokefreefiresnameart.AppHarness.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerHandlesTest {
    /**
     * The up event repeats the move point, so the release adds no extra movement. idle(100) lets
     * any posted layout or redraw run before the caller asserts.
     */
    static void gesture(View view, float downX, float downY, float moveX, float moveY) throws InterruptedException {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, downX, downY));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, moveX, moveY));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, moveX, moveY));
        idle(100);
    }

    /**
     * Fails with a ClassCastException if the sticker's parent gives it other than RelativeLayout
     * params.
     */
    static RelativeLayout.LayoutParams place(UseOverArt sticker) {
        return (RelativeLayout.LayoutParams) sticker.getLayoutParams();
    }

    @Test
    public void handlesMoveResizeTurnFlipAndDeleteASticker() throws Exception {
        ActivityNameArtInsurance editor = editor();
        UseOverArt sticker = addWeapon(editor);
        int size = sticker.getWidth();

        // A drag of (+30, +20) from the sticker's starting margins of 0 gives left 30 and top 20.
        gesture(sticker, 50, 50, 80, 70);
        assertEquals(30, place(sticker).leftMargin);
        assertEquals(20, place(sticker).topMargin);
        // Dragging 4950 px to the right would push the sticker almost wholly off the canvas, so
        // the left margin stays at 30.
        gesture(sticker, 50, 50, 5000, 50);
        assertEquals("a third stays inside", 30, place(sticker).leftMargin);

        // A scale drag of (+30, +40) grows the width by 60 and the height by 80, twice the drag.
        // The sticker grows about its centre, so the left margin moves by half the growth: 30 -
        // 60/2 = 0.
        gesture(sticker.btnscl, 300, 300, 330, 340);
        assertEquals(size + 60, sticker.getWidth(), 2);
        assertEquals(size + 80, sticker.getHeight(), 2);
        assertEquals(0, place(sticker).leftMargin, 1);
        int grown = sticker.getWidth();
        // Dragging 100 px back would shrink the sticker below its minimum size, so the width does
        // not change.
        gesture(sticker.btnscl, 300, 300, 200, 300);
        assertEquals("no smaller than about 150 px", grown, sticker.getWidth());

        int[] parent = new int[2];
        editor.textImage.getLocationOnScreen(parent);
        // The pivot is the sticker's centre on screen: parent position plus margin plus half the
        // size.
        float pivotX = parent[0] + place(sticker).leftMargin + sticker.getWidth() / 2f;
        float pivotY = parent[1] + place(sticker).topMargin + sticker.getHeight() / 2f;
        // The handle moves from 50 px right of the pivot to 50 px below it, a quarter turn
        // clockwise, so the rotation is 90 degrees.
        gesture(sticker.btnrot, pivotX + 50, pivotY, pivotX, pivotY + 50);
        assertEquals(90f, sticker.getRotation(), 0.01f);

        Bitmap before = ((BitmapDrawable) sticker.getImageView().getDrawable()).getBitmap();
        sticker.btnflip.performClick();
        Bitmap flipped = ((BitmapDrawable) sticker.getImageView().getDrawable()).getBitmap();
        // A horizontal mirror sends x to width-1-x, so the pixel at x = 3 reappears at width - 4.
        assertEquals(before.getPixel(3, 60), flipped.getPixel(flipped.getWidth() - 4, 60));
        assertTrue(!before.sameAs(flipped));

        // A touch near the canvas's bottom-right corner, away from the sticker, hides its handles.
        // A tap with no movement on the sticker brings them back.
        editor.textImage.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, editor.textImage.getWidth() - 2, editor.textImage.getHeight() - 2));
        assertEquals(View.INVISIBLE, sticker.btndel.getVisibility());
        assertEquals(View.INVISIBLE, sticker.btnflip.getVisibility());
        gesture(sticker, 50, 50, 50, 50);
        assertEquals(View.VISIBLE, sticker.btndel.getVisibility());
        assertEquals(View.VISIBLE, sticker.btnflip.getVisibility());

        sticker.btndel.performClick();
        assertEquals(0, editor.textImage.getChildCount());
    }

    @Test
    public void resizingATurnedStickerAcrossTheScreenChangesItsHeight() throws Exception {
        ActivityNameArtInsurance editor = editor();
        UseOverArt sticker = addWeapon(editor);
        sticker.setRotation(90);
        int width = sticker.getWidth(), height = sticker.getHeight();
        // Once turned 90 degrees, a horizontal drag of -60 on the scale handle changes the height
        // by 120 and leaves the width alone. Screen x now runs along the sticker's height, with
        // the sign reversed.
        gesture(sticker.btnscl, 300, 300, 240, 300);
        assertEquals(height + 120, sticker.getHeight());
        assertEquals(width, sticker.getWidth());
    }
}
