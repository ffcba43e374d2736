/*
 * Static holders for bitmaps, URIs and flags passed between screens, such as the saved and final
 * images, a crop source URI and the background status; each value stays until it is overwritten.
 */
package com.ixmerix.smokefreefiresnameart;

import android.graphics.Bitmap;
import android.net.Uri;

class configurationtoo {
    public  static  String saveBitmapUri;
    public  static  Bitmap saveBitmap;
    public  static  int fImageId;
    public  static boolean statusBg=false;
    public static String finalBitmapUrl;
    public static  android.graphics.Bitmap finalBitmap;
    public static Uri cropImageUri;
    public static Bitmap bitmap1,bl,bl1,cutimg;
    public static  String overBackground;
}
