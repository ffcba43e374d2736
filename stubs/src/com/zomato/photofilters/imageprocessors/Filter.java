// Stand-in for the photo filter library com.zomato.photofilters (not served here), in plain Java.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;

import java.util.ArrayList;
import java.util.List;

/** A chain of tone curves applied in the order they were added. */
public class Filter {
    private final List<ToneCurveSubFilter> subFilters = new ArrayList<>();

    /**
     * Only tone curves here; the library's Filter accepts any SubFilter.
     */
    public void addSubFilter(ToneCurveSubFilter subFilter) {
        subFilters.add(subFilter);
    }

    /** Changes the given mutable bitmap in place and returns it. */
    public Bitmap processFilter(Bitmap inputImage) {
        for (ToneCurveSubFilter subFilter : subFilters) {
            inputImage = subFilter.process(inputImage);
        }
        return inputImage;
    }
}
