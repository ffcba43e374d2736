// Stand-in for the photo filter library com.zomato.photofilters (not served here), in plain Java.
package com.zomato.photofilters;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;

/** Five ready-made filters, each a single set of tone curves. */
public final class SampleFilters {
    private SampleFilters() {
    }

    /** Knots as x0, y0, x1, y1, ... */
    static Point[] knots(int... xy) {
        Point[] points = new Point[xy.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Point(xy[2 * i], xy[2 * i + 1]);
        }
        return points;
    }

    static Filter curves(Point[] rgb, Point[] red, Point[] green, Point[] blue) {
        Filter filter = new Filter();
        filter.addSubFilter(new ToneCurveSubFilter(rgb, red, green, blue));
        return filter;
    }

    /** Cool: blue lifted, red lowered. */
    public static Filter getBlueMessFilter() {
        return curves(null, knots(0, 0, 128, 100, 255, 230), null, knots(0, 30, 128, 165, 255, 255));
    }

    /** Green lifted in the mid tones. */
    public static Filter getLimeStutterFilter() {
        return curves(null, null, knots(0, 10, 128, 170, 255, 255), knots(0, 0, 255, 220));
    }

    /** Darker, with a blue cast in the shadows. */
    public static Filter getNightWhisperFilter() {
        return curves(knots(0, 0, 128, 90, 255, 220), null, null, knots(0, 40, 255, 255));
    }

    /** Brighter overall. */
    public static Filter getStarLitFilter() {
        return curves(knots(0, 20, 128, 170, 255, 255), null, null, null);
    }

    /** More contrast, warmer. */
    public static Filter getAweStruckVibeFilter() {
        return curves(knots(0, 0, 64, 40, 192, 215, 255, 255), knots(0, 20, 255, 255), null, null);
    }
}
