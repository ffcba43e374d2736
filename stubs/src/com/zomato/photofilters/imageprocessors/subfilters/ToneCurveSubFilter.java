// Stand-in for the photo filter library com.zomato.photofilters (not served here), in plain Java.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.geometry.Point;

/**
 * Maps every pixel through tone curves: first the curve for all three channels, then each
 * channel's own curve. A curve passes through its knots (sorted by x) and is linear between them;
 * a null curve leaves its channels alone.
 */
public class ToneCurveSubFilter {
    private final int[] rgb, red, green, blue;

    public ToneCurveSubFilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        rgb = curve(rgbKnots);
        red = curve(redKnots);
        green = curve(greenKnots);
        blue = curve(blueKnots);
    }

    static int[] curve(Point[] knots) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            table[v] = v;
        }
        if (knots == null || knots.length == 0) {
            return table;
        }
        for (int v = 0; v < 256; v++) {
            int k = 0;
            // Knots must arrive sorted by x here; the library's filter sorts them itself and fits
            // a Bezier spline.
            while (k < knots.length - 1 && knots[k + 1].x < v) {
                k++;
            }
            Point a = knots[k];
            Point b = k < knots.length - 1 ? knots[k + 1] : a;
            float out;
            if (v <= a.x) {
                out = a.y;
            } else if (b.x <= a.x) {
                out = b.y;
            } else {
                out = a.y + (b.y - a.y) * (v - a.x) / (b.x - a.x);
            }
            table[v] = Math.max(0, Math.min(255, Math.round(out)));
        }
        return table;
    }

    public Bitmap process(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = red[rgb[(p >> 16) & 0xFF]];
            int g = green[rgb[(p >> 8) & 0xFF]];
            int b = blue[rgb[p & 0xFF]];
            pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
