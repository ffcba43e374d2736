package com.ixmerix.smokefreefiresnameart;

import android.content.Context;

/**
 * Grid of the backgrounds listed in the resource JSON.
 */
public class ScnMaxGridAdapter extends ScnGridAdapter {
    /**
     * Behaves exactly like ScnGridAdapter. Only the type differs.
     */
    public ScnMaxGridAdapter(Context context, String[] urls) {
        super(context, urls);
    }
}
