/*
 * Static storage through which screens share the current sticker and text bitmaps, font, id,
 * content type and size; UseOverArt reads sticker_Image when it is constructed.
 */
package com.ixmerix.smokefreefiresnameart;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.widget.ImageView;

public class configurationHolder {
    public ImageView imageView;

    public static Bitmap sticker_Image,saveBitmap;
    static Bitmap bitmap;
    public static Typeface currentfontface;
    public static int currentID;
    public static String contentEnv ="";
    public static Bitmap bitmapText;
    public static int rHeight,rWidth;
}
