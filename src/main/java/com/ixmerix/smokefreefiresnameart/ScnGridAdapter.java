/*
 * Feeds a grid from an array of image URLs, kept as given. Each cell is a fixed-height ImageView
 * built or recycled by cell(). Picasso fills each cell asynchronously and shows a placeholder
 * meanwhile.
 */
package com.ixmerix.smokefreefiresnameart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Grid of images loaded from URLs: the cell at position p shows urls[p].
 */
public class ScnGridAdapter extends BaseAdapter {
    final Context context;
    final String[] urls;

    public ScnGridAdapter(Context context, String[] urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public Object getItem(int position) {
        return urls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = cell(context, convertView);
        // The width is MATCH_PARENT, a negative constant, so the fixed height is used for both
        // sides. Images are decoded to fit a size x size square, and centerInside keeps their
        // aspect ratio.
        int size = cell.getLayoutParams().height;
        Picasso.with(context).load(urls[position]).resize(size, size).centerInside()
                .placeholder(R.drawable.placeholder_image).into(cell);
        return cell;
    }

    /**
     * Reuses a recycled cell or makes a new square one.
     */
    static ImageView cell(Context context, View convertView) {
        // A recycled view is reused only if it is an ImageView; anything else gets a fresh cell.
        if (convertView instanceof ImageView) {
            return (ImageView) convertView;
        }
        ImageView cell = new ImageView(context);
        int size = context.getResources().getDimensionPixelSize(R.dimen._90sdp);
        cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return cell;
    }
}
