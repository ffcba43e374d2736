/*
 * Robolectric tests of the editor's tools, driven through its views: colour bars, mirror, effects,
 * overlay strip and background lock. Editors come from AppHarness.editor(), with bg_1 split into
 * BG_LEFT and BG_RIGHT halves and ov_1 coloured in its left quarter. Results are read back as
 * bitmaps from image views or view snapshots. Two tests need no editor and check
 * ColorFilterGenerators and ToneCurveSubFilter on single pixels with exact numbers.
 */
package com.ixmerix.smokefreefiresnameart;

import static com.ixmerix.smokefreefiresnameart.AppHarness.BG_LEFT;
import static com.ixmerix.smokefreefiresnameart.AppHarness.BG_RIGHT;
import static com.ixmerix.smokefreefiresnameart.AppHarness.OVERLAY;
import static com.ixmerix.smokefreefiresnameart.AppHarness.addWeapon;
import static com.ixmerix.smokefreefiresnameart.AppHarness.editor;
import static com.ixmerix.smokefreefiresnameart.AppHarness.idle;
import static com.ixmerix.smokefreefiresnameart.AppHarness.idleUntil;
import static com.ixmerix.smokefreefiresnameart.AppHarness.snapshot;
import static com.ixmerix.smokefreefiresnameart.AppHarness.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {
    /**
     * Assumes the view holds a BitmapDrawable; a cleared overlay is expected to give a null bitmap
     * here, not a null drawable.
     */
    static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The background as shown, sampled in its left half (the overlay covers the left quarter). */
    static int shownBackground(ActivityNameArtInsurance editor) {
        // At 3/8 of the width the sample lies right of ov_1's quarter but still in the BG_LEFT
        // half, so it reads the background alone.
        Bitmap shown = snapshot(editor.relativeBg);
        return shown.getPixel(shown.getWidth() * 3 / 8, shown.getHeight() / 2);
    }

    static int shownOverlay(ActivityNameArtInsurance editor) {
        Bitmap shown = snapshot(editor.relativeBg);
        return shown.getPixel(shown.getWidth() / 8, shown.getHeight() / 2);
    }

    /**
     * Paints one pixel through the filter and reads it back, so colour math can be checked without
     * any view.
     */
    static int filtered(ColorFilter filter, int color) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setColorFilter(filter);
        new Canvas(bitmap).drawRect(0, 0, 1, 1, paint);
        return bitmap.getPixel(0, 0);
    }

    static int sum(int color) {
        return Color.red(color) + Color.green(color) + Color.blue(color);
    }

    @Test
    public void colourBarsChangeBackgroundAndOverlayTogetherAndResetRestores() throws Exception {
        ActivityNameArtInsurance editor = editor();
        int background = shownBackground(editor), overlay = shownOverlay(editor);
        editor.btnop.performClick();
        assertEquals(View.VISIBLE, editor.linsek.getVisibility());
        idle(100);

        // Brightness goes high. The background sample must get brighter, and the overlay sample
        // must change too, since the bars act on both.
        editor.sekbrigt.setProgress(90);
        int brighter = shownBackground(editor);
        assertTrue(sum(brighter) > sum(background));
        assertNotEquals(overlay, shownOverlay(editor));

        // With sekop at 0 the sample turns grey, with red within 2 of blue. It still stays
        // brighter than a bare desaturation, because brightness is still at 90.
        editor.sekop.setProgress(0);
        int grey = shownBackground(editor);
        assertEquals(Color.red(grey), Color.blue(grey), 2);
        assertTrue(sum(grey) > sum(filtered(ColorFilterGenerators.adjustColor(0, 0, -100, 0), background)));

        editor.sekcontrast.setProgress(100);
        assertNotEquals(grey, shownBackground(editor));
        editor.sekop.setProgress(50);
        editor.sekcontrast.setProgress(50);
        editor.sekbrigt.setProgress(50);
        int hueBefore = shownBackground(editor);
        // After the other bars are set to 50, only this touch, at 300/360 of sekcolor's width,
        // must change the sample.
        editor.sekcolor.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, editor.sekcolor.getWidth() * 300 / 360f, 5));
        assertNotEquals(hueBefore, shownBackground(editor));

        // Reset must bring both samples back to their exact starting pixels.
        editor.findViewById(R.id.reset_filter).performClick();
        assertEquals(background, shownBackground(editor));
        assertEquals(overlay, shownOverlay(editor));
    }

    @Test
    public void colourFilterRules() {
        int color = 0xFF4080C0;
        assertEquals(color, filtered(ColorFilterGenerators.adjustColor(0, 0, 0, 0), color));
        // Brightness adds 50 to each channel: 0x40, 0x80, 0xC0 (64, 128, 192) become 114, 178,
        // 242, that is 0x72, 0xB2, 0xF2. A value of -50 gives 14, 78, 142.
        int bright = filtered(ColorFilterGenerators.adjustColor(50, 0, 0, 0), color);
        assertEquals(0xFF72B2F2, bright);
        int dark = filtered(ColorFilterGenerators.adjustColor(-50, 0, 0, 0), color);
        assertEquals(0xFF0E4E8E, dark);
        // Contrast 50 gives scale 1.5 and shift -63.75. Red 64 becomes 32.25 and blue 192 becomes
        // 224.25, spreading them apart.
        int contrast = filtered(ColorFilterGenerators.adjustColor(0, 50, 0, 0), color);
        assertTrue(Color.red(contrast) < 0x40 && Color.blue(contrast) > 0xC0);
        // Contrast -100 makes scale 0 and shift 127.5, so every channel lands on the mid level.
        int flat = filtered(ColorFilterGenerators.adjustColor(0, -100, 0, 0), color);
        assertEquals(Color.red(flat), Color.blue(flat), 1);
        int grey = filtered(ColorFilterGenerators.adjustColor(0, 0, -100, 0), color);
        assertEquals(Color.red(grey), Color.blue(grey), 1);
        int vivid = filtered(ColorFilterGenerators.adjustColor(0, 0, 100, 0), color);
        assertTrue(Color.blue(vivid) - Color.red(vivid) > 0xC0 - 0x40);
        // A 120 degree turn moves pure red towards green. At 0 degrees cos is 1 and sin is 0, so
        // the hue matrix is the identity and red stays exact.
        int turned = filtered(ColorFilterGenerators.adjustColor(0, 0, 0, 120), 0xFFFF0000);
        assertTrue(Color.green(turned) > Color.red(turned) && Color.green(turned) > Color.blue(turned));
        assertEquals(0xFFFF0000, filtered(ColorFilterGenerators.adjustColor(0, 0, 0, 0), 0xFFFF0000));
    }

    @Test
    public void mirrorFlipsBackgroundAndOverlayTogether() throws Exception {
        ActivityNameArtInsurance editor = editor();
        Bitmap overlay = bitmapOf(editor.layerOverlay);
        // btnedit mirrors left-right, so a pixel at x moves to width - 1 - x. That makes x 2 and
        // width - 3 swap, and the BG_LEFT and BG_RIGHT halves trade places.
        editor.btnedit.performClick();
        Bitmap background = bitmapOf(editor.imgbg), mirroredOverlay = bitmapOf(editor.layerOverlay);
        assertEquals(BG_RIGHT, background.getPixel(2, 2));
        assertEquals(BG_LEFT, background.getPixel(background.getWidth() - 3, 2));
        assertEquals(0, mirroredOverlay.getPixel(2, 2));
        assertEquals(overlay.getPixel(2, 2), mirroredOverlay.getPixel(mirroredOverlay.getWidth() - 3, 2));
    }

    @Test
    public void effectThumbnailsDifferAndATapFiltersBackgroundAndStickers() throws Exception {
        ActivityNameArtInsurance editor = editor();
        // A weapon sticker is added first so the test can check that effects reach stickers too.
        UseOverArt sticker = addWeapon(editor);
        Set<Integer> thumbnails = new HashSet<>();
        for (int i = 0; i < 14; i++) {
            Bitmap thumbnail = bitmapOf(editor.findViewById(editor.getResources().getIdentifier("effect" + (i + 1), "id", editor.getPackageName())));
            // Two pixels per thumbnail are folded into one key; fourteen distinct keys show the
            // thumbnails differ at those points.
            thumbnails.add(thumbnail.getPixel(10, 10) * 31 + thumbnail.getPixel(80, 10));
        }
        assertEquals(14, thumbnails.size());

        Bitmap weapon = bitmapOf(sticker.getImageView());
        editor.findViewById(R.id.effect5).performClick();
        Filter starLit = com.zomato.photofilters.SampleFilters.getStarLitFilter();
        // effect5 must match the library's StarLit filter applied to a mutable copy of scaleBmp;
        // scaleBmp itself is compared unfiltered later.
        assertEquals(starLit.processFilter(editor.scaleBmp.copy(Bitmap.Config.ARGB_8888, true)).getPixel(5, 5), bitmapOf(editor.imgbg).getPixel(5, 5));
        assertNotEquals(weapon.getPixel(5, 5), bitmapOf(sticker.getImageView()).getPixel(5, 5));

        // Opening the colour bars is expected to hide the effect strip, and reopening effects to
        // hide the bars.
        editor.btnop.performClick();
        assertEquals(View.GONE, editor.framesView.getVisibility());
        editor.btnEffects.performClick();
        assertEquals(View.VISIBLE, editor.framesView.getVisibility());
        assertEquals(View.GONE, editor.linsek.getVisibility());
        // effect1 is expected to undo filtering: the background equals scaleBmp again, and the
        // sticker its unfiltered bitmap.
        editor.findViewById(R.id.effect1).performClick();
        assertTrue(bitmapOf(editor.imgbg).sameAs(editor.scaleBmp));
        assertTrue(bitmapOf(sticker.getImageView()).sameAs(weapon));
    }

    @Test
    public void toneCurveRules() {
        Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        pixel.setPixel(0, 0, 0xFF402080);
        Filter neutral = new Filter();
        neutral.addSubFilter(new ToneCurveSubFilter(null, null, null, new Point[]{new Point(0, 0), new Point(255, 255)}));
        // A straight 0-to-0, 255-to-255 blue curve is the identity, so the pixel 0x40, 0x20, 0x80
        // comes back unchanged.
        assertEquals(0xFF402080, neutral.processFilter(pixel.copy(Bitmap.Config.ARGB_8888, true)).getPixel(0, 0));

        Point[] lift = {new Point(0, 0), new Point(128, 200), new Point(255, 255)};
        Filter blue = new Filter();
        blue.addSubFilter(new ToneCurveSubFilter(null, null, null, lift));
        // The lifting curve maps 128 to 200 (0xC8); as the fourth curve it touches only blue.
        assertEquals(0xFF4020C8, blue.processFilter(pixel.copy(Bitmap.Config.ARGB_8888, true)).getPixel(0, 0));
        Filter all = new Filter();
        all.addSubFilter(new ToneCurveSubFilter(lift, null, null, null));
        // As the first curve it acts on all channels: red 64 becomes 100 (0x64), green 32 becomes
        // 50 (0x32) and blue 128 becomes 200.
        assertEquals(0xFF6432C8, all.processFilter(pixel.copy(Bitmap.Config.ARGB_8888, true)).getPixel(0, 0));
    }

    @Test
    public void overlayStripClearsRestoresAndChangesTheOverlayAndItsOpacity() throws Exception {
        ActivityNameArtInsurance editor = editor();
        editor.findViewById(R.id.btnOverlay).performClick();
        LinearLayout strip = editor.findViewById(R.id.imageOverlay);
        assertEquals(View.VISIBLE, editor.bgscrollOverlay.getVisibility());
        assertEquals(4, strip.getChildCount());

        strip.getChildAt(0).performClick();
        assertNull(bitmapOf(editor.layerOverlay));
        // The fourth entry loads an overlay coloured at x 200, in the third band (180 to 270 of
        // 360), and clear at x 10. Loading is asynchronous, hence idleUntil.
        strip.getChildAt(3).performClick();
        idleUntil(() -> editor.layerOverlay.getDrawable() != null && bitmapOf(editor.layerOverlay).getPixel(200, 10) == OVERLAY);
        assertEquals(0, bitmapOf(editor.layerOverlay).getPixel(10, 10));
        strip.getChildAt(1).performClick();
        idleUntil(() -> bitmapOf(editor.layerOverlay).getPixel(10, 10) == OVERLAY);

        // Overlay opacity follows progress as a fraction: 40 gives alpha 0.4.
        editor.sekopOverlay.setProgress(40);
        assertEquals(0.4f, editor.layerOverlay.getAlpha(), 0.001f);
    }

    @Test
    public void onlyAnUnlockedBackgroundMovesAndZooms() throws Exception {
        ActivityNameArtInsurance editor = editor();
        Matrix fitted = new Matrix(editor.imgbg.getImageMatrix());
        // The background starts locked, so a drag leaves its fitted matrix unchanged.
        drag(editor.imgbg);
        assertEquals(fitted, editor.imgbg.getImageMatrix());

        // After unlocking, the button offers to lock again, and a 30 px drag must move the matrix
        // by exactly 30 in x.
        editor.btnlock.performClick();
        assertEquals("Lock BG", editor.btnlock.getText().toString());
        drag(editor.imgbg);
        float[] values = new float[9];
        editor.imgbg.getImageMatrix().getValues(values);
        float[] before = new float[9];
        fitted.getValues(before);
        assertEquals(before[Matrix.MTRANS_X] + 30, values[Matrix.MTRANS_X], 0.01f);

        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        editor.imgbg.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        // The pointer index 1, shifted into the action, marks the second finger going down at x
        // 100, 50 px from the first. Moving the fingers to 25 and 125 doubles the spread, so the x
        // scale must double.
        editor.imgbg.dispatchTouchEvent(pointers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, 50, 100));
        editor.imgbg.dispatchTouchEvent(pointers(MotionEvent.ACTION_MOVE, ids, 25, 125));
        editor.imgbg.getImageMatrix().getValues(values);
        assertEquals(before[Matrix.MSCALE_X] * 2, values[Matrix.MSCALE_X], 0.01f);

        // Locking again must freeze the zoomed matrix against further drags.
        editor.btnlock.performClick();
        assertEquals("Unlock BG", editor.btnlock.getText().toString());
        Matrix zoomed = new Matrix(editor.imgbg.getImageMatrix());
        drag(editor.imgbg);
        assertEquals(zoomed, editor.imgbg.getImageMatrix());
        assertFalse(editor.isFinishing());
    }

    static void drag(View view) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 50));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 80, 50));
    }

    /** Two fingers on one horizontal line at y 50, at x from and to. */
    static MotionEvent pointers(int action, MotionEvent.PointerProperties[] ids, float from, float to) {
        MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
        a.x = from;
        a.y = 50;
        b.x = to;
        b.y = 50;
        // Both fingers travel in one event with pointer count 2, carrying the ids 0 and 1 that the
        // caller set.
        return MotionEvent.obtain(0, 0, action, 2, ids, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
