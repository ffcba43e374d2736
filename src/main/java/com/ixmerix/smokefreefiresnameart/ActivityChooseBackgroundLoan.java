/*
 * Shows a grid of background images whose URLs come from the shared JSON resource config, and
 * stores the chosen background and its matching overlay in shared static state. onCreate sets the
 * title font and sets up either an AdMob banner plus interstitial or a StartApp banner. It then
 * builds the imgbg and overBg URL arrays and calls loadDefaultGrid to wire the grid. A tap applies
 * the choice either after a loaded interstitial closes or at once. Applying writes
 * configurationtoo, sets RESULT_OK, may open ActivityNameArtInsurance depending on
 * configurationtoo.statusBg, clears that flag and finishes.
 */
package com.ixmerix.smokefreefiresnameart;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.sdk.ads.banner.Banner;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityChooseBackgroundLoan extends AppCompatActivity {

    private AdView mAdView;
    TextView txtTitle;

    ScnMaxGridAdapter adapter;
    GridView gridView;
    ImageButton btn_cancel_sticker;

    String resUrl;
    String[] imgbg;
    String[] overBg;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_background);

        txtTitle = findViewById(R.id.txt_title);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/UrbanJungleDEMO.otf");
        txtTitle.setTypeface(type);

        // AdMob is checked first, so StartApp runs only when AdMob is off. In the StartApp case
        // mInterstitialAd stays null, so grid taps never take the interstitial branch.
        if (configuration.ENABLE_ADMOB_ADS) {
            mAdView = findViewById(R.id.adView);
            // The banner is made visible only once an ad has actually loaded.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            // The interstitial is requested now so it may already be loaded when the user taps a
            // grid item.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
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
        btn_cancel_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling leaves configurationtoo untouched and returns RESULT_CANCELED to the
                // caller.
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        try {
            // Every image path in the JSON is relative and gets this base URL prepended.
            resUrl = configuration.jsonResources.getString("url");
            JSONArray jsonArray = configuration.jsonResources.getJSONObject("items").getJSONArray("bg");
            int size = jsonArray.length();
            imgbg = new String[size];


            // An empty "bg" list still yields a zero-length array, so the grid shows no items and
            // only the toast tells the user why.
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    // For example, a base of "base/" and an entry "1.png" give "base/1.png".
                    imgbg[i] = resUrl + jsonArray.getString(i);
                }
            } else {
                Toast.makeText(this, "Image resource was empty", Toast.LENGTH_LONG).show();
            }

            // The "ovbg" list is matched to "bg" by index: tapping grid cell i picks imgbg[i] as
            // the background and overBg[i] as its overlay.
            JSONArray jsonArrayOv = configuration.jsonResources.getJSONObject("items").getJSONArray("ovbg");
            int size2 = jsonArrayOv.length();
            overBg = new String[size2];

            if (size2 > 0) {
                for (int j = 0; j < size2; j++) {
                    overBg[j] = resUrl + jsonArrayOv.getString(j);
                }
            } else {
                Toast.makeText(this, "Image OV resource was empty", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // The error is only printed, and loadDefaultGrid still runs with whatever arrays were
            // built before the failure.
            e.printStackTrace();
        }

        loadDefaultGrid();
    }

    private void loadDefaultGrid() {
        gridView = findViewById(R.id.sticker_gridview);
        adapter = new ScnMaxGridAdapter(this, imgbg);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    // Both URLs are copied into final locals so the close listener applies the
                    // item that was tapped.
                    final String currentPosition = imgbg[position];
                    final String currentPositionOverBg = overBg[position];

                    // Apply the selection once the interstitial is dismissed
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // A fresh interstitial is requested at once so it can be shown on a
                            // later visit to this screen.
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());

                            configurationtoo.finalBitmapUrl = currentPosition;
                            configurationtoo.overBackground = currentPositionOverBg;
                            setResult(RESULT_OK);
                            // The editor activity is launched only when statusBg is false. The
                            // flag is then cleared in every branch, so the next selection launches
                            // it unless statusBg is set to true again.
                            if (!configurationtoo.statusBg) {
                                startActivity(new Intent(ActivityChooseBackgroundLoan.this, ActivityNameArtInsurance.class));
                            }
                            configurationtoo.statusBg = false;
                            finish();
                        }
                    });
                    mInterstitialAd.show();
                } else if (configuration.ENABLE_STARTAPP_ADS) {

                    configurationtoo.finalBitmapUrl = imgbg[position];
                    configurationtoo.overBackground = overBg[position];
                    setResult(RESULT_OK);
                    if (!configurationtoo.statusBg) {
                        startActivity(new Intent(ActivityChooseBackgroundLoan.this, ActivityNameArtInsurance.class));
                    }
                    configurationtoo.statusBg = false;
                    finish();
                } else {
                    configurationtoo.finalBitmapUrl = imgbg[position];
                    configurationtoo.overBackground = overBg[position];
                    setResult(RESULT_OK);
                    if (!configurationtoo.statusBg) {
                        startActivity(new Intent(ActivityChooseBackgroundLoan.this, ActivityNameArtInsurance.class));
                    }
                    configurationtoo.statusBg = false;
                    finish();
                }

            }
        });

    }

}
