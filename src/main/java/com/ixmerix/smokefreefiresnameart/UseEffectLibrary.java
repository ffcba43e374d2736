package com.ixmerix.smokefreefiresnameart;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap transforms used by the editor and the stickers.
 */
public class UseEffectLibrary {
    /**
     * Returns a mirrored copy of src: type 2 mirrors left-right, any other type top-bottom.
     */
    public static Bitmap doMirror(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        if (type == 2) {
            matrix.preScale(-1, 1);
        } else {
            matrix.preScale(1, -1);
        }
        // createBitmap shifts the flipped pixels back into place, so the result has src's size.
        // false means no filtering.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);
    }
}
