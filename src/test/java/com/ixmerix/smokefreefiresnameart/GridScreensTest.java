/*
 * Tests the three grid choosers: the background chooser, the weapon chooser and the sticker
 * chooser. Each test fills the content through AppHarness, taps a grid cell, and checks the
 * results. These are the static fields in configurationtoo, the started or finished activity, and
 * what the editor shows once the result comes back. Images load asynchronously, so the tests wait
 * with idleUntil before they check any pixels. Static fields such as configurationtoo.statusBg and
 * configuration.jsonResources are shared across tests, so each test sets the ones it depends on
 * first.
 */
package com.ixmerix.smokefreefiresnameart;

import static com.ixmerix.smokefreefiresnameart.AppHarness.BG2;
import static com.ixmerix.smokefreefiresnameart.AppHarness.BG_LEFT;
import static com.ixmerix.smokefreefiresnameart.AppHarness.addWeapon;
import static com.ixmerix.smokefreefiresnameart.AppHarness.editor;
import static com.ixmerix.smokefreefiresnameart.AppHarness.idleUntil;
import static com.ixmerix.smokefreefiresnameart.AppHarness.open;
import static com.ixmerix.smokefreefiresnameart.AppHarness.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GridScreensTest {
    /**
     * Samples the pixel at a quarter of the width and half of the height, not the true centre. For
     * a 100x60 bitmap that is (25, 30), which sits in the left half. The cast fails if the view
     * holds anything other than a BitmapDrawable.
     */
    static int centre(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 4, bitmap.getHeight() / 2);
    }

    /**
     * statusBg is static and outlives a test, so it is set to false before the chooser is built.
     * The first test expects a tap in this state to lead on to the editor.
     */
    static ActivityChooseBackgroundLoan chooser() {
        configurationtoo.statusBg = false;
        return Robolectric.buildActivity(ActivityChooseBackgroundLoan.class).setup().visible().get();
    }

    @Test
    public void pickedBackgroundOpensTheEditorWithItsOverlay() throws Exception {
        AppHarness.content(2);
        ActivityChooseBackgroundLoan chooser = chooser();
        // content(2) leaves exactly two backgrounds in the list.
        assertEquals(2, chooser.gridView.getAdapter().getCount());
        // Cells are created and their images decoded later, so this waits until both children
        // exist and each shows its expected colour.
        idleUntil(() -> chooser.gridView.getChildCount() == 2 && centre((ImageView) chooser.gridView.getChildAt(1)) == BG2
                && centre((ImageView) chooser.gridView.getChildAt(0)) == BG_LEFT);

        // Taps position 1 with id 1, the second cell, and passes no view. The click handler must
        // therefore work from the position alone.
        chooser.gridView.performItemClick(null, 1, 1);
        // Position 1 maps to the files numbered 2, so the numbering in file names starts at 1.
        assertEquals(AppHarness.base + "res/bg_2.png", configurationtoo.finalBitmapUrl);
        assertEquals(AppHarness.base + "res/ov_2.png", configurationtoo.overBackground);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        ActivityNameArtInsurance editor = open(chooser);
        // The editor loads the background and overlay asynchronously, so this waits for both
        // before reading a pixel.
        idleUntil(() -> editor.newImgbmp != null && editor.layerOverlay.getDrawable() != null);
        assertEquals(BG2, editor.newImgbmp.getPixel(10, 10));
    }

    @Test
    public void emptyListShowsAToastAndAnEmptyGridAndCancelReturnsCanceled() throws Exception {
        AppHarness.content(1);
        // The bg list is emptied after content(1) and before the chooser is built, so the
        // chooser's setup already sees an empty array.
        configuration.jsonResources.getJSONObject("items").put("bg", new org.json.JSONArray());
        ActivityChooseBackgroundLoan chooser = chooser();
        assertEquals("Image resource was empty", ShadowToast.getTextOfLatestToast());
        assertEquals(0, chooser.gridView.getAdapter().getCount());

        chooser.btn_cancel_sticker.performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
    }

    @Test
    public void backgroundButtonReloadsTheEditorInsteadOfOpeningAnother() throws Exception {
        ActivityNameArtInsurance editor = editor();
        editor.btnbgs.performClick();
        ActivityChooseBackgroundLoan chooser = open(editor);
        chooser.gridView.performItemClick(null, 1, 1);
        assertNull(shadowOf(chooser).getNextStartedActivity());
        assertFalse(configurationtoo.statusBg);

        returnResult(editor, chooser);
        idleUntil(() -> editor.newImgbmp.getPixel(10, 10) == BG2);
    }

    @Test
    public void eachWeaponCategoryShowsItsOwnWeaponsAndATapAddsOne() throws Exception {
        ActivityNameArtInsurance editor = editor();
        editor.photosImg.performClick();
        ActivityChooseWeaponLawFirm chooser = open(editor);
        // Before any category button is pressed, the grid shows the AR weapons.
        assertEquals(R.drawable.wp_ar_1, chooser.gridView.getAdapter().getItem(0));
        // The two arrays are parallel: button i must switch the grid to weapons[i].
        ImageView[] buttons = {chooser.btnAr, chooser.btnHeavy, chooser.btnSMG, chooser.btnSniper, chooser.btnTool};
        int[][] weapons = {chooser.weapon_ar, chooser.weapon_heavy, chooser.weapon_smg, chooser.weapon_sniper, chooser.weapon_tool};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals(weapons[i].length, chooser.gridView.getAdapter().getCount());
            // Checking the last item catches an adapter that drops or shifts the final entry.
            assertEquals(weapons[i][weapons[i].length - 1], chooser.gridView.getAdapter().getItem(weapons[i].length - 1));
        }
        chooser.gridView.performItemClick(null, 2, 2);
        returnResult(editor, chooser);

        // The editor starts with no stickers, so the new one is child 0.
        UseOverArt sticker = (UseOverArt) editor.textImage.getChildAt(0);
        Bitmap expected = BitmapFactory.decodeResource(chooser.getResources(), R.drawable.wp_tool_3);
        assertTrue(expected.sameAs(((BitmapDrawable) sticker.getImageView().getDrawable()).getBitmap()));
    }

    @Test
    public void tappedStickerIsDownloadedOntoTheCanvas() throws Exception {
        ActivityNameArtInsurance editor = editor();
        // Registers a 200x200 red PNG at the path that grid position 1 resolves to, which is again
        // numbered from 1.
        AppHarness.files.put("/apk/sticker/stc_2.png", AppHarness.png(200, 200, 0xFFFF0000));
        editor.btnBackgrounds.performClick();
        ActivityAttorneyStickers stickers = open(editor);
        // The sticker list holds 362 entries, positions 0 to 361.
        assertEquals(362, stickers.gridView.getAdapter().getCount());
        stickers.gridView.performItemClick(null, 1, 1);
        System.gc(); // Picasso holds its targets weakly: the download must survive a collection
        // The chooser finishes only after the download has arrived.
        idleUntil(stickers::isFinishing);
        returnResult(editor, stickers);
        UseOverArt sticker = (UseOverArt) editor.textImage.getChildAt(0);
        // (100, 100) is the middle of the 200x200 red image.
        assertEquals(0xFFFF0000, ((BitmapDrawable) sticker.getImageView().getDrawable()).getBitmap().getPixel(100, 100));
    }

    @Test
    public void stickerThatFailsToDownloadShowsAnErrorAndTheGridStays() throws Exception {
        // Uses position 361, the last entry. The expected error toast shows that this download
        // fails, and the chooser must stay open rather than finish.
        AppHarness.content(1);
        ActivityAttorneyStickers stickers = Robolectric.buildActivity(ActivityAttorneyStickers.class).setup().get();
        stickers.gridView.performItemClick(null, 361, 361);
        idleUntil(() -> "Error please try again!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stickers.isFinishing());
    }
}
