package com.ixmerix.smokefreefiresnameart;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Builds the colour filter of the editor's colour bars.
 */
public class ColorFilterGenerators {
    /**
     * brightness, contrast and saturation run -100..100 and hue -180..180 degrees; 0 leaves each
     * unchanged. The hue turns first, then saturation, contrast and brightness apply in that order.
     */
    public static ColorFilter adjustColor(int brightness, int contrast, int saturation, int hue) {
        ColorMatrix matrix = new ColorMatrix();
        // postConcat applies each new matrix after the ones already added, so the steps take
        // effect in the order they are added.
        matrix.postConcat(hueMatrix(hue));

        ColorMatrix saturationMatrix = new ColorMatrix();
        // -100 gives factor 0 (grey), 0 gives 1 (unchanged), and 100 gives 2.
        saturationMatrix.setSaturation(1 + saturation / 100f);
        matrix.postConcat(saturationMatrix);

        // Contrast scales each channel around the middle level 127.5.
        float scale = 1 + contrast / 100f;
        // The shift keeps 127.5 fixed. With contrast 50, scale is 1.5 and shift is -63.75, so 64
        // becomes 32.25 and 255 becomes 318.75, clamped to 255. Contrast -100 gives scale 0, and
        // every channel becomes 127.5.
        float shift = 127.5f * (1 - scale);
        matrix.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, shift,
                0, scale, 0, 0, shift,
                0, 0, scale, 0, shift,
                0, 0, 0, 1, 0}));

        // Brightness adds the same offset to every channel on the 0..255 scale.
        matrix.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, brightness,
                0, 1, 0, 0, brightness,
                0, 0, 1, 0, brightness,
                0, 0, 0, 1, 0}));
        return new ColorMatrixColorFilter(matrix);
    }

    /**
     * Turns the hue by the given degrees around the grey axis, keeping the luminance
     * (the hueRotate matrix of the SVG and CSS filter specifications).
     */
    static ColorMatrix hueMatrix(int degrees) {
        float cos = (float) Math.cos(Math.toRadians(degrees));
        float sin = (float) Math.sin(Math.toRadians(degrees));
        // These weights sum to 1, so grey stays grey at any angle. At 0 degrees (cos 1, sin 0) the
        // matrix is the identity.
        float r = 0.213f, g = 0.715f, b = 0.072f;
        return new ColorMatrix(new float[]{
                r + cos * (1 - r) - sin * r, g - cos * g - sin * g, b - cos * b + sin * (1 - b), 0, 0,
                r - cos * r + sin * 0.143f, g + cos * (1 - g) + sin * 0.140f, b - cos * b - sin * 0.283f, 0, 0,
                r - cos * r - sin * (1 - r), g - cos * g + sin * g, b + cos * (1 - b) + sin * b, 0, 0,
                0, 0, 0, 1, 0});
    }
}
