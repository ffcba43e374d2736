/*
 * Lets the user pick a weapon sticker from five categories of bundled drawables, decodes the
 * tapped one into a Bitmap, stores it in configurationHolder.sticker_Image and finishes with
 * RESULT_OK. onCreate sets the title font and adds either an AdMob banner or a StartApp banner. It
 * binds each category button to a load method, shows the AR list first, and fills the buttons with
 * thumbnails through Picasso. Every load method swaps both the adapter and the click listener on
 * the same GridView. This keeps the array indexed by a tap the same as the one on screen.
 */
package com.ixmerix.smokefreefiresnameart;

import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.banner.Banner;

public class ActivityChooseWeaponLawFirm extends AppCompatActivity {

    private AdView mAdView;
    TextView txtTitle;

    ScnGridAdapterInt adapter;
    GridView gridView;
    ImageButton btn_cancel_sticker;
    ImageView btnAr;
    ImageView btnHeavy;
    ImageView btnSMG;
    ImageView btnSniper;
    ImageView btnTool;

    /**
     * Drawable resource ids in grid order; a grid position indexes straight into the array. The
     * lists hold 12 AR, 2 heavy, 5 SMG, 10 sniper and 3 tool images.
     */
    int[] weapon_ar = {
            R.drawable.wp_ar_1,
            R.drawable.wp_ar_2,
            R.drawable.wp_ar_3,
            R.drawable.wp_ar_4,
            R.drawable.wp_ar_5,
            R.drawable.wp_ar_6,
            R.drawable.wp_ar_7,
            R.drawable.wp_ar_8,
            R.drawable.wp_ar_9,
            R.drawable.wp_ar_10,
            R.drawable.wp_ar_11,
            R.drawable.wp_ar_12
    };

    int[] weapon_heavy = {
            R.drawable.wp_heavy_1,
            R.drawable.wp_heavy_2
    };

    int[] weapon_smg = {
            R.drawable.wp_smg_1,
            R.drawable.wp_smg_2,
            R.drawable.wp_smg_3,
            R.drawable.wp_smg_4,
            R.drawable.wp_smg_5
    };

    int[] weapon_sniper = {
            R.drawable.wp_sniper_1,
            R.drawable.wp_sniper_2,
            R.drawable.wp_sniper_3,
            R.drawable.wp_sniper_4,
            R.drawable.wp_sniper_5,
            R.drawable.wp_sniper_6,
            R.drawable.wp_sniper_7,
            R.drawable.wp_sniper_8,
            R.drawable.wp_sniper_9,
            R.drawable.wp_sniper_10
    };

    int[] weapon_tool = {
            R.drawable.wp_tool_1,
            R.drawable.wp_tool_2,
            R.drawable.wp_tool_3
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_weapon);

        txtTitle = findViewById(R.id.txt_title);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/UrbanJungleDEMO.otf");
        txtTitle.setTypeface(type);

        // Only a banner is set up here; this screen loads no interstitial.
        if (configuration.ENABLE_ADMOB_ADS) {
            mAdView = findViewById(R.id.adView);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        } else if (configuration.ENABLE_STARTAPP_ADS) {
            RelativeLayout mainAds = findViewById(R.id.mainAds);
            final Banner startAppBanner = new Banner(this);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );

            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mainAds.addView(startAppBanner, params);
        }

        btn_cancel_sticker = findViewById(R.id.cancel_btn_sticker);
        btnAr = findViewById(R.id.btnAr);
        btnHeavy = findViewById(R.id.btnHeavy);
        btnSMG = findViewById(R.id.btnSmg);
        btnSniper = findViewById(R.id.btnSniper);
        btnTool = findViewById(R.id.btnTool);

        // Each category button rebuilds the grid from its own array, replacing whatever list was
        // shown before.
        btnAr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadARGrid();
            }
        });

        btnHeavy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadHeavyGrid();
            }
        });

        btnSMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadSMGGrid();
            }
        });

        btnSniper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadSniperGrid();
            }
        });

        btnTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadToolGrid();
            }
        });

        btn_cancel_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling leaves configurationHolder.sticker_Image unchanged and returns
                // RESULT_CANCELED.
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // The AR list is shown before any category button is pressed.
        loadDefaultGrid();

        // Picasso decodes each drawable scaled to 100 by 100 pixels into its button. The tool
        // button uses the third tool image while the other buttons use the first image of their
        // list.
        Picasso.with(this).load(R.drawable.wp_ar_1).resize(100, 100).into(btnAr);
        Picasso.with(this).load(R.drawable.wp_heavy_1).resize(100, 100).into(btnHeavy);
        Picasso.with(this).load(R.drawable.wp_smg_1).resize(100, 100).into(btnSMG);
        Picasso.with(this).load(R.drawable.wp_sniper_1).resize(100, 100).into(btnSniper);
        Picasso.with(this).load(R.drawable.wp_tool_3).resize(100, 100).into(btnTool);
    }

    /**
     * Same as loadARGrid: it binds the AR array to the grid and sets an identical click handler.
     */
    private void loadDefaultGrid() {
        gridView = findViewById(R.id.sticker_gridview);
        adapter = new ScnGridAdapterInt(this, weapon_ar);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The full-size drawable is decoded and handed over through a shared static field.
                // setResult carries no Intent data, only the result code.
                configurationHolder.sticker_Image = BitmapFactory.decodeResource(getResources(), weapon_ar[position]);
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    /**
     * A tap at position 0 decodes wp_ar_1 and position 11 decodes wp_ar_12.
     */
    private void loadARGrid() {
        gridView = findViewById(R.id.sticker_gridview);
        adapter = new ScnGridAdapterInt(this, weapon_ar);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                configurationHolder.sticker_Image = BitmapFactory.decodeResource(getResources(), weapon_ar[position]);
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    /**
     * Only two cells are shown; for example, position 1 decodes wp_heavy_2.
     */
    private void loadHeavyGrid() {
        gridView = findViewById(R.id.sticker_gridview);
        adapter = new ScnGridAdapterInt(this, weapon_heavy);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The listener must index weapon_heavy, the array given to this adapter. Indexing
                // another list would map taps to the wrong images or run past a shorter array.
                configurationHolder.sticker_Image = BitmapFactory.decodeResource(getResources(), weapon_heavy[position]);
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    /**
     * Five cells, so tap positions 0 to 4 map to wp_smg_1 through wp_smg_5.
     */
    private void loadSMGGrid() {
        gridView = findViewById(R.id.sticker_gridview);
        adapter = new ScnGridAdapterInt(this, weapon_smg);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                configurationHolder.sticker_Image = BitmapFactory.decodeResource(getResources(), weapon_smg[position]);
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    /**
     * Ten cells, so tap positions 0 to 9 map to wp_sniper_1 through wp_sniper_10.
     */
    private void loadSniperGrid() {
        gridView = findViewById(R.id.sticker_gridview);
        adapter = new ScnGridAdapterInt(this, weapon_sniper);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                configurationHolder.sticker_Image = BitmapFactory.decodeResource(getResources(), weapon_sniper[position]);
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    /**
     * Three cells, so tap positions 0 to 2 map to wp_tool_1 through wp_tool_3.
     */
    private void loadToolGrid() {
        gridView = findViewById(R.id.sticker_gridview);
        adapter = new ScnGridAdapterInt(this, weapon_tool);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                configurationHolder.sticker_Image = BitmapFactory.decodeResource(getResources(), weapon_tool[position]);
                // As in every category, the result is sent and the activity closes on the first
                // tap.
                setResult(RESULT_OK);
                finish();
            }
        });

    }
}
