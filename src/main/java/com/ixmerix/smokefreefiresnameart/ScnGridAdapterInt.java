/*
 * Grid adapter for drawable resource ids that reuses ScnGridAdapter.cell, so both grids get cells
 * of the same height and scale type.
 */
package com.ixmerix.smokefreefiresnameart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Grid of drawable resources: the cell at position p shows drawables[p].
 */
public class ScnGridAdapterInt extends BaseAdapter {
    final Context context;
    final int[] drawables;

    public ScnGridAdapterInt(Context context, int[] drawables) {
        this.context = context;
        this.drawables = drawables;
    }

    @Override
    public int getCount() {
        return drawables.length;
    }

    @Override
    public Object getItem(int position) {
        return drawables[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = ScnGridAdapter.cell(context, convertView);
        // Unlike the URL grid there is no resize, so each drawable is decoded at its own size and
        // fitted by FIT_CENTER.
        Picasso.with(context).load(drawables[position]).into(cell);
        return cell;
    }
}
