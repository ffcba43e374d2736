/*
 * Tests the text screen and the save flow. Typed text becomes a text sticker, its edit handle
 * reopens the text screen for that sticker only, and empty text or a back press changes nothing.
 * Saving writes a JPEG of the canvas under NameArt on external storage, which the finish screen
 * then shows, and each unusable storage state gives its own message. The last test covers the back
 * dialog and the arrow button. Storage state is set through ShadowEnvironment, and the text screen
 * exchanges data through the static fields of configurationHolder.
 */
package com.ixmerix.smokefreefiresnameart;

import static com.ixmerix.smokefreefiresnameart.AppHarness.BG_RIGHT;
import static com.ixmerix.smokefreefiresnameart.AppHarness.addWeapon;
import static com.ixmerix.smokefreefiresnameart.AppHarness.editor;
import static com.ixmerix.smokefreefiresnameart.AppHarness.open;
import static com.ixmerix.smokefreefiresnameart.AppHarness.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TextAndSaveTest {
    /** Types text on the text screen the editor opened, presses done and hands the result back. */
    static ActivityArchitectureText type(ActivityNameArtInsurance editor, String text) {
        // The screen is returned so the caller can check its result code before handing it back
        // with returnResult.
        ActivityArchitectureText screen = open(editor);
        screen.editText.setText(text);
        screen.findViewById(R.id.btnTextDone).performClick();
        return screen;
    }

    /**
     * The cast assumes the sticker's image view holds a BitmapDrawable.
     */
    static Bitmap shown(UseOverArt sticker) {
        return ((BitmapDrawable) sticker.getImageView().getDrawable()).getBitmap();
    }

    @Test
    public void newTextBecomesATextSticker() throws Exception {
        ActivityNameArtInsurance editor = editor();
        editor.userFonts.performClick();
        ActivityArchitectureText screen = type(editor, "Hello");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        returnResult(editor, screen);

        UseOverArt sticker = (UseOverArt) editor.textImage.getChildAt(0);
        assertEquals("Hello", sticker.getContentEnvirontmen());
        assertTrue(sticker.getFontEnvirontment() != null);
        Bitmap text = shown(sticker);
        // A one-line word such as "Hello" renders more than twice as wide as it is tall.
        assertTrue(text.getWidth() > 2 * text.getHeight());
        int white = 0;
        // Counts the pure white pixels along the middle row. More than 20 shows that the text was
        // drawn in white.
        for (int x = 0; x < text.getWidth(); x++) {
            if (text.getPixel(x, text.getHeight() / 2) == Color.WHITE) white++;
        }
        assertTrue(white > 20);
    }

    @Test
    public void editHandleChangesOnlyThatSticker() throws Exception {
        ActivityNameArtInsurance editor = editor();
        UseOverArt weapon = addWeapon(editor);
        Bitmap weaponBitmap = shown(weapon);
        editor.userFonts.performClick();
        returnResult(editor, type(editor, "Hello"));
        // The weapon was added first, so the text sticker is child 1.
        UseOverArt text = (UseOverArt) editor.textImage.getChildAt(1);
        Bitmap hello = shown(text);

        text.btnedittext.performClick();
        ActivityArchitectureText screen = open(editor);
        // The edit handle opens the text screen prefilled with that sticker's current text.
        assertEquals("Hello", screen.editText.getText().toString());
        screen.editText.setText("Hello again");
        screen.findViewById(R.id.btnTextDone).performClick();
        returnResult(editor, screen);

        assertEquals("Hello again", text.getContentEnvirontmen());
        int editedWidth = shown(text).getWidth();
        assertTrue(editedWidth > hello.getWidth());
        assertTrue(shown(weapon).sameAs(weaponBitmap));
        // A weapon sticker keeps empty text content, and editing the other sticker must not change
        // its bitmap.
        assertEquals("", weapon.getContentEnvirontmen());

        editor.findViewById(R.id.effect1).performClick();
        // Applying effect1 must not change the width of the text bitmap.
        assertEquals(editedWidth, shown(text).getWidth());
    }

    @Test
    public void emptyTextAsksForTextAndCloseChangesNothing() {
        // Both static fields are cleared before the screen is built, so it starts with no text and
        // no sticker image.
        configurationHolder.contentEnv = "";
        configurationHolder.sticker_Image = null;
        ActivityArchitectureText screen = Robolectric.buildActivity(ActivityArchitectureText.class).setup().get();
        screen.findViewById(R.id.btnTextDone).performClick();
        assertEquals("Please type a text", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.editText.setText("Unused");
        // A back press discards the typed text: the screen returns RESULT_CANCELED and both static
        // fields keep their empty values.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(configurationHolder.sticker_Image);
        assertEquals("", configurationHolder.contentEnv);
    }

    @Test
    public void saveWritesTheCanvasAndTheFinishScreenShowsIt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityNameArtInsurance editor = editor();
        UseOverArt weapon = addWeapon(editor);
        // Places the weapon at the top middle of the canvas. The pixel checks below are worked
        // from this position.
        weapon.setPosition(editor.relativeBg.getWidth() / 2, 0);
        AppHarness.idle(100);
        weapon.visiball();
        // The file name carries the time in seconds. The name is computed both before and after
        // the click, and either is accepted in case the second changes during saving.
        SimpleDateFormat clock = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss");
        String before = "Img" + clock.format(new Date()) + ".jpg";
        editor.btndone.performClick();

        File saved = new File(configurationtoo.saveBitmapUri);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "NameArt"), saved.getParentFile());
        assertTrue(saved.getName().equals(before) || saved.getName().equals("Img" + clock.format(new Date()) + ".jpg"));
        assertTrue(saved.isFile());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image saved "));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(editor.relativeBg.getWidth(), picture.getWidth());
        assertEquals(editor.relativeBg.getHeight(), picture.getHeight());
        // Near the bottom of the right half, only the background shows.
        assertClose(BG_RIGHT, picture.getPixel(picture.getWidth() * 3 / 4, picture.getHeight() - 5));
        // 22 px right of the middle and 50 px down falls on the weapon, which must appear in its
        // own colour.
        assertClose(0xFFC62828, picture.getPixel(picture.getWidth() / 2 + 22, 50));
        // where the delete handle was shown
        assertClose(BG_RIGHT, picture.getPixel(picture.getWidth() / 2 + 15, 15));

        ActivityCollegesFinish finish = open(editor);
        ImageView shown = finish.findViewById(R.id.imgFinish);
        // The finish screen must show exactly the bitmap that was saved.
        assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap().sameAs(picture));
    }

    /**
     * JPEG compression shifts colours slightly, so each RGB channel may differ by up to 12. Alpha
     * is not compared.
     */
    static void assertClose(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 12);
        assertEquals(Color.green(expected), Color.green(actual), 12);
        assertEquals(Color.blue(expected), Color.blue(actual), 12);
    }

    @Test
    public void withoutWritableStorageTheEditorsMessagesShow() throws Exception {
        ActivityNameArtInsurance editor = editor();
        // Each storage state is set just before the click and checked against the toast it must
        // produce.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        editor.btndone.performClick();
        assertEquals("Problem! The media card is not available. Is it in the phone and mounted?", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        editor.btndone.performClick();
        assertEquals("Oops, the media card is not available for writing.", ShadowToast.getTextOfLatestToast());
        // not mounted while the rationale flag is up: asks for the permission once
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // With the storage unmounted and the rationale flag set, the click requests
        // WRITE_EXTERNAL_STORAGE, which Robolectric records as a started permission activity.
        shadowOf(editor.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        editor.btndone.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(editor).getNextStartedActivity().getAction());
        // mounted, but the folder can't hold the file: no success, no finish screen
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A plain file named NameArt takes the folder's name, so the folder cannot be created.
        // createNewFile returning true confirms that the name was free beforehand.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "NameArt").createNewFile());
        editor.btndone.performClick();
        assertEquals("Oops, the image could not be saved.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeLeavingAndTheArrowLeaves() throws Exception {
        ActivityNameArtInsurance editor = editor();
        // Back opens a dialog. Its negative "Continue" button closes the dialog and keeps the
        // editor open, and its positive "Exit" button finishes the editor. The idle(100) calls let
        // the dismissal run first.
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Continue", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHarness.idle(100);
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.idle(100);
        assertTrue(editor.isFinishing());

        // A freshly built editor finishes at once when its arrow is tapped, with no dialog.
        ActivityNameArtInsurance other = Robolectric.buildActivity(ActivityNameArtInsurance.class).setup().get();
        other.arrowBackBtn.performClick();
        assertTrue(other.isFinishing());
    }
}
