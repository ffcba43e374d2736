// Stand-in for the photo filter library com.zomato.photofilters (not served here), in plain Java.
package com.zomato.photofilters.geometry;

/** A knot of a tone curve: input level x is mapped to output level y (both 0..255). */
public class Point {
    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
