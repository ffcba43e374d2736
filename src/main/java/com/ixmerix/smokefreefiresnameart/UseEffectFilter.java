/*
 * Builds the editor's seven extra looks, each as a new photofilters Filter holding one
 * ToneCurveSubFilter; callers run it with processFilter on a mutable bitmap. The curve arguments
 * go rgb, red, green, blue. The tone-curve test shows that a curve in the fourth place changes
 * only blue, while one in the first place changes all three channels.
 */
package com.ixmerix.smokefreefiresnameart;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;

/**
 * The editor's own photo filters, each one set of tone curves (rgb, red, green, blue; a null curve
 * leaves its channels alone). Knots map an input level 0..255 to an output level.
 */
public class UseEffectFilter {
    /**
     * Warm and soft: red and green lifted, blue lowered.
     */
    public static Filter getDessert() {
        Filter filter = new Filter();
        // The rgb curve lifts black to 20 and caps white at 240. The blue curve pulls mid 128 down
        // to 100 and white to 210.
        filter.addSubFilter(new ToneCurveSubFilter(
                new Point[]{new Point(0, 20), new Point(255, 240)},
                new Point[]{new Point(0, 30), new Point(128, 150), new Point(255, 255)},
                new Point[]{new Point(0, 10), new Point(128, 135), new Point(255, 250)},
                new Point[]{new Point(0, 0), new Point(128, 100), new Point(255, 210)}));
        return filter;
    }

    /**
     * Pink: red and blue lifted, green lowered.
     */
    public static Filter getCherryBlossom() {
        Filter filter = new Filter();
        // Mid levels go red 128 to 160, green 128 to 110 and blue 128 to 145.
        filter.addSubFilter(new ToneCurveSubFilter(
                null,
                new Point[]{new Point(0, 40), new Point(128, 160), new Point(255, 255)},
                new Point[]{new Point(0, 0), new Point(128, 110), new Point(255, 235)},
                new Point[]{new Point(0, 30), new Point(128, 145), new Point(255, 255)}));
        return filter;
    }

    /**
     * Bright and airy with cyan shadows.
     */
    public static Filter getBeachChic() {
        Filter filter = new Filter();
        // The rgb curve raises mid 128 to 150; green shadows start at 20 and blue at 35, while red
        // is left alone.
        filter.addSubFilter(new ToneCurveSubFilter(
                new Point[]{new Point(0, 25), new Point(128, 150), new Point(255, 255)},
                null,
                new Point[]{new Point(0, 20), new Point(255, 255)},
                new Point[]{new Point(0, 35), new Point(255, 255)}));
        return filter;
    }

    /**
     * Cool and contrasty.
     */
    public static Filter getSkyLine() {
        Filter filter = new Filter();
        // The four-knot rgb curve darkens 64 to 45 and brightens 192 to 210, giving an S shape.
        // Red tops out at 225, and the blue mid lifts to 150.
        filter.addSubFilter(new ToneCurveSubFilter(
                new Point[]{new Point(0, 0), new Point(64, 45), new Point(192, 210), new Point(255, 255)},
                new Point[]{new Point(0, 0), new Point(255, 225)},
                null,
                new Point[]{new Point(0, 25), new Point(128, 150), new Point(255, 255)}));
        return filter;
    }

    /**
     * Faded with yellow highlights.
     */
    public static Filter getVintageVixen() {
        Filter filter = new Filter();
        // The rgb curve squeezes 0..255 into 35..225, and the blue mid falls to 105 with white at
        // 190.
        filter.addSubFilter(new ToneCurveSubFilter(
                new Point[]{new Point(0, 35), new Point(255, 225)},
                new Point[]{new Point(0, 10), new Point(255, 255)},
                new Point[]{new Point(0, 5), new Point(255, 245)},
                new Point[]{new Point(0, 0), new Point(128, 105), new Point(255, 190)}));
        return filter;
    }

    /**
     * Faded green-brown.
     */
    public static Filter getVintageScape() {
        Filter filter = new Filter();
        // Blue whites end at 200, under red 235 and green 250, tilting highlights away from blue.
        filter.addSubFilter(new ToneCurveSubFilter(
                new Point[]{new Point(0, 30), new Point(128, 125), new Point(255, 230)},
                new Point[]{new Point(0, 0), new Point(255, 235)},
                new Point[]{new Point(0, 20), new Point(128, 140), new Point(255, 250)},
                new Point[]{new Point(0, 10), new Point(255, 200)}));
        return filter;
    }

    /**
     * Red and dreamy.
     */
    public static Filter getLove() {
        Filter filter = new Filter();
        // Red black starts at 60 and mid 128 rises to 175, well above green 115 and blue 120.
        filter.addSubFilter(new ToneCurveSubFilter(
                new Point[]{new Point(0, 15), new Point(255, 255)},
                new Point[]{new Point(0, 60), new Point(128, 175), new Point(255, 255)},
                new Point[]{new Point(0, 0), new Point(128, 115), new Point(255, 240)},
                new Point[]{new Point(0, 0), new Point(128, 120), new Point(255, 245)}));
        return filter;
    }
}
