/*
 * Shows a grid of 362 remote sticker images, lets the user pick one, downloads that image as a
 * bitmap and hands it back to the activity that started this one. onCreate sets the title font,
 * sets up one of two banner ad options and the close button, then calls loadDefaultGrid, which
 * binds the URL array to the grid and attaches the tap handler. A tap starts a Picasso download
 * into a Target. On success the bitmap is stored in configurationHolder.sticker_Image before
 * RESULT_OK is set and the activity finishes, so the caller can read it when the result arrives. A
 * failed download only shows a toast and leaves the activity open.
 */
package com.ixmerix.smokefreefiresnameart;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.startapp.sdk.ads.banner.Banner;

/**
 * Activity meant to be started for a result: it ends with RESULT_OK after a bitmap has been
 * stored, or with RESULT_CANCELED from the close button, while a failed download never ends it.
 */
public class ActivityAttorneyStickers extends AppCompatActivity {

    /**
     * Title view; only its typeface is changed by this class.
     */
    TextView txtTitle;
    /**
     * Grid of stickers whose item positions are used directly as indexes into sticker_acc when a
     * cell is tapped.
     */
    GridView gridView;
    /**
     * Built from sticker_acc in loadDefaultGrid; the tap handler relies on the adapter's positions
     * following the array order one to one.
     */
    ScnGridAdapter adapter;
    /**
     * Close button bound in onCreate; it ends the activity without storing a sticker.
     */
    ImageButton btn_cancel_sticker;
    /**
     * Assigned only when configuration.ENABLE_ADMOB_ADS is true; it stays null on the StartApp
     * path and when neither ad flag is set.
     */
    private AdView mAdView;
    // Picasso holds a Target only weakly; this keeps the running download's Target alive.
    Target stickerTarget;

    /**
     * Download URLs for the stickers, 362 in all, each formed as configuration.IMAGE_SERVER plus
     * sticker/stc_N.png with N running from 1 to 362 in order. Grid position p therefore loads
     * stc_(p+1).png: position 0 gives stc_1.png and position 361 gives stc_362.png. Being an
     * instance field, the whole array is rebuilt each time the activity is created.
     */
    String[] sticker_acc = {
            configuration.IMAGE_SERVER + "sticker/stc_1.png",configuration.IMAGE_SERVER + "sticker/stc_2.png",configuration.IMAGE_SERVER + "sticker/stc_3.png",configuration.IMAGE_SERVER + "sticker/stc_4.png",configuration.IMAGE_SERVER + "sticker/stc_5.png",configuration.IMAGE_SERVER + "sticker/stc_6.png",configuration.IMAGE_SERVER + "sticker/stc_7.png",configuration.IMAGE_SERVER + "sticker/stc_8.png",configuration.IMAGE_SERVER + "sticker/stc_9.png",configuration.IMAGE_SERVER + "sticker/stc_10.png",configuration.IMAGE_SERVER + "sticker/stc_11.png",configuration.IMAGE_SERVER + "sticker/stc_12.png",configuration.IMAGE_SERVER + "sticker/stc_13.png",configuration.IMAGE_SERVER + "sticker/stc_14.png",configuration.IMAGE_SERVER + "sticker/stc_15.png",configuration.IMAGE_SERVER + "sticker/stc_16.png",configuration.IMAGE_SERVER + "sticker/stc_17.png",configuration.IMAGE_SERVER + "sticker/stc_18.png",configuration.IMAGE_SERVER + "sticker/stc_19.png",configuration.IMAGE_SERVER + "sticker/stc_20.png", configuration.IMAGE_SERVER + "sticker/stc_21.png",configuration.IMAGE_SERVER + "sticker/stc_22.png",configuration.IMAGE_SERVER + "sticker/stc_23.png",configuration.IMAGE_SERVER + "sticker/stc_24.png",configuration.IMAGE_SERVER + "sticker/stc_25.png",configuration.IMAGE_SERVER + "sticker/stc_26.png",configuration.IMAGE_SERVER + "sticker/stc_27.png",configuration.IMAGE_SERVER + "sticker/stc_28.png",configuration.IMAGE_SERVER + "sticker/stc_29.png",configuration.IMAGE_SERVER + "sticker/stc_30.png",configuration.IMAGE_SERVER + "sticker/stc_31.png",configuration.IMAGE_SERVER + "sticker/stc_32.png",configuration.IMAGE_SERVER + "sticker/stc_33.png",configuration.IMAGE_SERVER + "sticker/stc_34.png",configuration.IMAGE_SERVER + "sticker/stc_35.png",configuration.IMAGE_SERVER + "sticker/stc_36.png",configuration.IMAGE_SERVER + "sticker/stc_37.png",configuration.IMAGE_SERVER + "sticker/stc_38.png",configuration.IMAGE_SERVER + "sticker/stc_39.png",configuration.IMAGE_SERVER + "sticker/stc_40.png", configuration.IMAGE_SERVER + "sticker/stc_41.png",configuration.IMAGE_SERVER + "sticker/stc_42.png",configuration.IMAGE_SERVER + "sticker/stc_43.png",configuration.IMAGE_SERVER + "sticker/stc_44.png",configuration.IMAGE_SERVER + "sticker/stc_45.png",configuration.IMAGE_SERVER + "sticker/stc_46.png",configuration.IMAGE_SERVER + "sticker/stc_47.png",configuration.IMAGE_SERVER + "sticker/stc_48.png",configuration.IMAGE_SERVER + "sticker/stc_49.png",configuration.IMAGE_SERVER + "sticker/stc_50.png", configuration.IMAGE_SERVER + "sticker/stc_51.png",configuration.IMAGE_SERVER + "sticker/stc_52.png",configuration.IMAGE_SERVER + "sticker/stc_53.png",configuration.IMAGE_SERVER + "sticker/stc_54.png",configuration.IMAGE_SERVER + "sticker/stc_55.png",configuration.IMAGE_SERVER + "sticker/stc_56.png",configuration.IMAGE_SERVER + "sticker/stc_57.png",configuration.IMAGE_SERVER + "sticker/stc_58.png",configuration.IMAGE_SERVER + "sticker/stc_59.png",configuration.IMAGE_SERVER + "sticker/stc_60.png",configuration.IMAGE_SERVER + "sticker/stc_61.png",configuration.IMAGE_SERVER + "sticker/stc_62.png",configuration.IMAGE_SERVER + "sticker/stc_63.png",configuration.IMAGE_SERVER + "sticker/stc_64.png",configuration.IMAGE_SERVER + "sticker/stc_65.png",configuration.IMAGE_SERVER + "sticker/stc_66.png",configuration.IMAGE_SERVER + "sticker/stc_67.png",configuration.IMAGE_SERVER + "sticker/stc_68.png",configuration.IMAGE_SERVER + "sticker/stc_69.png",configuration.IMAGE_SERVER + "sticker/stc_70.png", configuration.IMAGE_SERVER + "sticker/stc_71.png",configuration.IMAGE_SERVER + "sticker/stc_72.png",configuration.IMAGE_SERVER + "sticker/stc_73.png",configuration.IMAGE_SERVER + "sticker/stc_74.png",configuration.IMAGE_SERVER + "sticker/stc_75.png",configuration.IMAGE_SERVER + "sticker/stc_76.png",configuration.IMAGE_SERVER + "sticker/stc_77.png",configuration.IMAGE_SERVER + "sticker/stc_78.png",configuration.IMAGE_SERVER + "sticker/stc_79.png",configuration.IMAGE_SERVER + "sticker/stc_80.png", configuration.IMAGE_SERVER + "sticker/stc_81.png",configuration.IMAGE_SERVER + "sticker/stc_82.png",configuration.IMAGE_SERVER + "sticker/stc_83.png",configuration.IMAGE_SERVER + "sticker/stc_84.png",configuration.IMAGE_SERVER + "sticker/stc_85.png",configuration.IMAGE_SERVER + "sticker/stc_86.png",configuration.IMAGE_SERVER + "sticker/stc_87.png",configuration.IMAGE_SERVER + "sticker/stc_88.png",configuration.IMAGE_SERVER + "sticker/stc_89.png",configuration.IMAGE_SERVER + "sticker/stc_90.png", configuration.IMAGE_SERVER + "sticker/stc_91.png",configuration.IMAGE_SERVER + "sticker/stc_92.png",configuration.IMAGE_SERVER + "sticker/stc_93.png",configuration.IMAGE_SERVER + "sticker/stc_94.png",configuration.IMAGE_SERVER + "sticker/stc_95.png",configuration.IMAGE_SERVER + "sticker/stc_96.png",configuration.IMAGE_SERVER + "sticker/stc_97.png",configuration.IMAGE_SERVER + "sticker/stc_98.png",configuration.IMAGE_SERVER + "sticker/stc_99.png",configuration.IMAGE_SERVER + "sticker/stc_100.png", configuration.IMAGE_SERVER + "sticker/stc_101.png",configuration.IMAGE_SERVER + "sticker/stc_102.png",configuration.IMAGE_SERVER + "sticker/stc_103.png",configuration.IMAGE_SERVER + "sticker/stc_104.png",configuration.IMAGE_SERVER + "sticker/stc_105.png",configuration.IMAGE_SERVER + "sticker/stc_106.png",configuration.IMAGE_SERVER + "sticker/stc_107.png",configuration.IMAGE_SERVER + "sticker/stc_108.png",configuration.IMAGE_SERVER + "sticker/stc_109.png",configuration.IMAGE_SERVER + "sticker/stc_110.png",configuration.IMAGE_SERVER + "sticker/stc_111.png",configuration.IMAGE_SERVER + "sticker/stc_112.png",configuration.IMAGE_SERVER + "sticker/stc_113.png",configuration.IMAGE_SERVER + "sticker/stc_114.png",configuration.IMAGE_SERVER + "sticker/stc_115.png",configuration.IMAGE_SERVER + "sticker/stc_116.png",configuration.IMAGE_SERVER + "sticker/stc_117.png",configuration.IMAGE_SERVER + "sticker/stc_118.png",configuration.IMAGE_SERVER + "sticker/stc_119.png",configuration.IMAGE_SERVER + "sticker/stc_120.png",
            configuration.IMAGE_SERVER + "sticker/stc_121.png",configuration.IMAGE_SERVER + "sticker/stc_122.png",configuration.IMAGE_SERVER + "sticker/stc_123.png",configuration.IMAGE_SERVER + "sticker/stc_124.png",configuration.IMAGE_SERVER + "sticker/stc_125.png",configuration.IMAGE_SERVER + "sticker/stc_126.png",configuration.IMAGE_SERVER + "sticker/stc_127.png",configuration.IMAGE_SERVER + "sticker/stc_128.png",configuration.IMAGE_SERVER + "sticker/stc_129.png",configuration.IMAGE_SERVER + "sticker/stc_130.png",
            configuration.IMAGE_SERVER + "sticker/stc_131.png",configuration.IMAGE_SERVER + "sticker/stc_132.png",configuration.IMAGE_SERVER + "sticker/stc_133.png",configuration.IMAGE_SERVER + "sticker/stc_134.png",configuration.IMAGE_SERVER + "sticker/stc_135.png",configuration.IMAGE_SERVER + "sticker/stc_136.png",configuration.IMAGE_SERVER + "sticker/stc_137.png",configuration.IMAGE_SERVER + "sticker/stc_138.png",configuration.IMAGE_SERVER + "sticker/stc_139.png",configuration.IMAGE_SERVER + "sticker/stc_140.png",
            configuration.IMAGE_SERVER + "sticker/stc_141.png",configuration.IMAGE_SERVER + "sticker/stc_142.png",configuration.IMAGE_SERVER + "sticker/stc_143.png",configuration.IMAGE_SERVER + "sticker/stc_144.png",configuration.IMAGE_SERVER + "sticker/stc_145.png",configuration.IMAGE_SERVER + "sticker/stc_146.png",configuration.IMAGE_SERVER + "sticker/stc_147.png",configuration.IMAGE_SERVER + "sticker/stc_148.png",configuration.IMAGE_SERVER + "sticker/stc_149.png",configuration.IMAGE_SERVER + "sticker/stc_150.png",
            configuration.IMAGE_SERVER + "sticker/stc_151.png",configuration.IMAGE_SERVER + "sticker/stc_152.png",configuration.IMAGE_SERVER + "sticker/stc_153.png",configuration.IMAGE_SERVER + "sticker/stc_154.png",configuration.IMAGE_SERVER + "sticker/stc_155.png",configuration.IMAGE_SERVER + "sticker/stc_156.png",configuration.IMAGE_SERVER + "sticker/stc_157.png",configuration.IMAGE_SERVER + "sticker/stc_158.png",configuration.IMAGE_SERVER + "sticker/stc_159.png",configuration.IMAGE_SERVER + "sticker/stc_160.png",
            configuration.IMAGE_SERVER + "sticker/stc_161.png",configuration.IMAGE_SERVER + "sticker/stc_162.png",configuration.IMAGE_SERVER + "sticker/stc_163.png",configuration.IMAGE_SERVER + "sticker/stc_164.png",configuration.IMAGE_SERVER + "sticker/stc_165.png",configuration.IMAGE_SERVER + "sticker/stc_166.png",configuration.IMAGE_SERVER + "sticker/stc_167.png",configuration.IMAGE_SERVER + "sticker/stc_168.png",configuration.IMAGE_SERVER + "sticker/stc_169.png",configuration.IMAGE_SERVER + "sticker/stc_170.png",
            configuration.IMAGE_SERVER + "sticker/stc_171.png",configuration.IMAGE_SERVER + "sticker/stc_172.png",configuration.IMAGE_SERVER + "sticker/stc_173.png",configuration.IMAGE_SERVER + "sticker/stc_174.png",configuration.IMAGE_SERVER + "sticker/stc_175.png",configuration.IMAGE_SERVER + "sticker/stc_176.png",configuration.IMAGE_SERVER + "sticker/stc_177.png",configuration.IMAGE_SERVER + "sticker/stc_178.png",configuration.IMAGE_SERVER + "sticker/stc_179.png",configuration.IMAGE_SERVER + "sticker/stc_180.png",
            configuration.IMAGE_SERVER + "sticker/stc_181.png",configuration.IMAGE_SERVER + "sticker/stc_182.png",configuration.IMAGE_SERVER + "sticker/stc_183.png",configuration.IMAGE_SERVER + "sticker/stc_184.png",configuration.IMAGE_SERVER + "sticker/stc_185.png",configuration.IMAGE_SERVER + "sticker/stc_186.png",configuration.IMAGE_SERVER + "sticker/stc_187.png",configuration.IMAGE_SERVER + "sticker/stc_188.png",configuration.IMAGE_SERVER + "sticker/stc_189.png",configuration.IMAGE_SERVER + "sticker/stc_190.png",
            configuration.IMAGE_SERVER + "sticker/stc_191.png",configuration.IMAGE_SERVER + "sticker/stc_192.png",configuration.IMAGE_SERVER + "sticker/stc_193.png",configuration.IMAGE_SERVER + "sticker/stc_194.png",configuration.IMAGE_SERVER + "sticker/stc_195.png",configuration.IMAGE_SERVER + "sticker/stc_196.png",configuration.IMAGE_SERVER + "sticker/stc_197.png",configuration.IMAGE_SERVER + "sticker/stc_198.png",configuration.IMAGE_SERVER + "sticker/stc_199.png",configuration.IMAGE_SERVER + "sticker/stc_200.png",
            configuration.IMAGE_SERVER + "sticker/stc_201.png",configuration.IMAGE_SERVER + "sticker/stc_202.png",configuration.IMAGE_SERVER + "sticker/stc_203.png",configuration.IMAGE_SERVER + "sticker/stc_204.png",configuration.IMAGE_SERVER + "sticker/stc_205.png",configuration.IMAGE_SERVER + "sticker/stc_206.png",configuration.IMAGE_SERVER + "sticker/stc_207.png",configuration.IMAGE_SERVER + "sticker/stc_208.png",configuration.IMAGE_SERVER + "sticker/stc_209.png",configuration.IMAGE_SERVER + "sticker/stc_210.png",
            configuration.IMAGE_SERVER + "sticker/stc_211.png",configuration.IMAGE_SERVER + "sticker/stc_212.png",configuration.IMAGE_SERVER + "sticker/stc_213.png",configuration.IMAGE_SERVER + "sticker/stc_214.png",configuration.IMAGE_SERVER + "sticker/stc_215.png",configuration.IMAGE_SERVER + "sticker/stc_216.png",configuration.IMAGE_SERVER + "sticker/stc_217.png",configuration.IMAGE_SERVER + "sticker/stc_218.png",configuration.IMAGE_SERVER + "sticker/stc_219.png",configuration.IMAGE_SERVER + "sticker/stc_220.png",
            configuration.IMAGE_SERVER + "sticker/stc_221.png",configuration.IMAGE_SERVER + "sticker/stc_222.png",configuration.IMAGE_SERVER + "sticker/stc_223.png",configuration.IMAGE_SERVER + "sticker/stc_224.png",configuration.IMAGE_SERVER + "sticker/stc_225.png",configuration.IMAGE_SERVER + "sticker/stc_226.png",configuration.IMAGE_SERVER + "sticker/stc_227.png",configuration.IMAGE_SERVER + "sticker/stc_228.png",configuration.IMAGE_SERVER + "sticker/stc_229.png",configuration.IMAGE_SERVER + "sticker/stc_230.png",
            configuration.IMAGE_SERVER + "sticker/stc_231.png",configuration.IMAGE_SERVER + "sticker/stc_232.png",configuration.IMAGE_SERVER + "sticker/stc_233.png",configuration.IMAGE_SERVER + "sticker/stc_234.png",configuration.IMAGE_SERVER + "sticker/stc_235.png",configuration.IMAGE_SERVER + "sticker/stc_236.png",configuration.IMAGE_SERVER + "sticker/stc_237.png",configuration.IMAGE_SERVER + "sticker/stc_238.png",configuration.IMAGE_SERVER + "sticker/stc_239.png",configuration.IMAGE_SERVER + "sticker/stc_240.png",
            configuration.IMAGE_SERVER + "sticker/stc_241.png",configuration.IMAGE_SERVER + "sticker/stc_242.png",configuration.IMAGE_SERVER + "sticker/stc_243.png",configuration.IMAGE_SERVER + "sticker/stc_244.png",configuration.IMAGE_SERVER + "sticker/stc_245.png",configuration.IMAGE_SERVER + "sticker/stc_246.png",configuration.IMAGE_SERVER + "sticker/stc_247.png",configuration.IMAGE_SERVER + "sticker/stc_248.png",configuration.IMAGE_SERVER + "sticker/stc_249.png",configuration.IMAGE_SERVER + "sticker/stc_250.png",
            configuration.IMAGE_SERVER + "sticker/stc_251.png",configuration.IMAGE_SERVER + "sticker/stc_252.png",configuration.IMAGE_SERVER + "sticker/stc_253.png",configuration.IMAGE_SERVER + "sticker/stc_254.png",configuration.IMAGE_SERVER + "sticker/stc_255.png",configuration.IMAGE_SERVER + "sticker/stc_256.png",configuration.IMAGE_SERVER + "sticker/stc_257.png",configuration.IMAGE_SERVER + "sticker/stc_258.png",configuration.IMAGE_SERVER + "sticker/stc_259.png",configuration.IMAGE_SERVER + "sticker/stc_260.png",
            configuration.IMAGE_SERVER + "sticker/stc_261.png",configuration.IMAGE_SERVER + "sticker/stc_262.png",configuration.IMAGE_SERVER + "sticker/stc_263.png",configuration.IMAGE_SERVER + "sticker/stc_264.png",configuration.IMAGE_SERVER + "sticker/stc_265.png",configuration.IMAGE_SERVER + "sticker/stc_266.png",configuration.IMAGE_SERVER + "sticker/stc_267.png",configuration.IMAGE_SERVER + "sticker/stc_268.png",configuration.IMAGE_SERVER + "sticker/stc_269.png",configuration.IMAGE_SERVER + "sticker/stc_270.png",
            configuration.IMAGE_SERVER + "sticker/stc_271.png",configuration.IMAGE_SERVER + "sticker/stc_272.png",configuration.IMAGE_SERVER + "sticker/stc_273.png",configuration.IMAGE_SERVER + "sticker/stc_274.png",configuration.IMAGE_SERVER + "sticker/stc_275.png",configuration.IMAGE_SERVER + "sticker/stc_276.png",configuration.IMAGE_SERVER + "sticker/stc_277.png",configuration.IMAGE_SERVER + "sticker/stc_278.png",configuration.IMAGE_SERVER + "sticker/stc_279.png",configuration.IMAGE_SERVER + "sticker/stc_280.png",
            configuration.IMAGE_SERVER + "sticker/stc_281.png",configuration.IMAGE_SERVER + "sticker/stc_282.png",configuration.IMAGE_SERVER + "sticker/stc_283.png",configuration.IMAGE_SERVER + "sticker/stc_284.png",configuration.IMAGE_SERVER + "sticker/stc_285.png",configuration.IMAGE_SERVER + "sticker/stc_286.png",configuration.IMAGE_SERVER + "sticker/stc_287.png",configuration.IMAGE_SERVER + "sticker/stc_288.png",configuration.IMAGE_SERVER + "sticker/stc_289.png",configuration.IMAGE_SERVER + "sticker/stc_290.png",
            configuration.IMAGE_SERVER + "sticker/stc_291.png",configuration.IMAGE_SERVER + "sticker/stc_292.png",configuration.IMAGE_SERVER + "sticker/stc_293.png",configuration.IMAGE_SERVER + "sticker/stc_294.png",configuration.IMAGE_SERVER + "sticker/stc_295.png",configuration.IMAGE_SERVER + "sticker/stc_296.png",configuration.IMAGE_SERVER + "sticker/stc_297.png",configuration.IMAGE_SERVER + "sticker/stc_298.png",configuration.IMAGE_SERVER + "sticker/stc_299.png",configuration.IMAGE_SERVER + "sticker/stc_300.png",
            configuration.IMAGE_SERVER + "sticker/stc_301.png",configuration.IMAGE_SERVER + "sticker/stc_302.png",configuration.IMAGE_SERVER + "sticker/stc_303.png",configuration.IMAGE_SERVER + "sticker/stc_304.png",configuration.IMAGE_SERVER + "sticker/stc_305.png",configuration.IMAGE_SERVER + "sticker/stc_306.png",configuration.IMAGE_SERVER + "sticker/stc_307.png",configuration.IMAGE_SERVER + "sticker/stc_308.png",configuration.IMAGE_SERVER + "sticker/stc_309.png",configuration.IMAGE_SERVER + "sticker/stc_310.png",
            configuration.IMAGE_SERVER + "sticker/stc_311.png",configuration.IMAGE_SERVER + "sticker/stc_312.png",configuration.IMAGE_SERVER + "sticker/stc_313.png",configuration.IMAGE_SERVER + "sticker/stc_314.png",configuration.IMAGE_SERVER + "sticker/stc_315.png",configuration.IMAGE_SERVER + "sticker/stc_316.png",configuration.IMAGE_SERVER + "sticker/stc_317.png",configuration.IMAGE_SERVER + "sticker/stc_318.png",configuration.IMAGE_SERVER + "sticker/stc_319.png",configuration.IMAGE_SERVER + "sticker/stc_320.png",
            configuration.IMAGE_SERVER + "sticker/stc_321.png",configuration.IMAGE_SERVER + "sticker/stc_322.png",configuration.IMAGE_SERVER + "sticker/stc_323.png",configuration.IMAGE_SERVER + "sticker/stc_324.png",configuration.IMAGE_SERVER + "sticker/stc_325.png",configuration.IMAGE_SERVER + "sticker/stc_326.png",configuration.IMAGE_SERVER + "sticker/stc_327.png",configuration.IMAGE_SERVER + "sticker/stc_328.png",configuration.IMAGE_SERVER + "sticker/stc_329.png",configuration.IMAGE_SERVER + "sticker/stc_330.png",
            configuration.IMAGE_SERVER + "sticker/stc_331.png",configuration.IMAGE_SERVER + "sticker/stc_332.png",configuration.IMAGE_SERVER + "sticker/stc_333.png",configuration.IMAGE_SERVER + "sticker/stc_334.png",configuration.IMAGE_SERVER + "sticker/stc_335.png",configuration.IMAGE_SERVER + "sticker/stc_336.png",configuration.IMAGE_SERVER + "sticker/stc_337.png",configuration.IMAGE_SERVER + "sticker/stc_338.png",configuration.IMAGE_SERVER + "sticker/stc_339.png",configuration.IMAGE_SERVER + "sticker/stc_340.png",
            configuration.IMAGE_SERVER + "sticker/stc_341.png",configuration.IMAGE_SERVER + "sticker/stc_342.png",configuration.IMAGE_SERVER + "sticker/stc_343.png",configuration.IMAGE_SERVER + "sticker/stc_344.png",configuration.IMAGE_SERVER + "sticker/stc_345.png",configuration.IMAGE_SERVER + "sticker/stc_346.png",configuration.IMAGE_SERVER + "sticker/stc_347.png",configuration.IMAGE_SERVER + "sticker/stc_348.png",configuration.IMAGE_SERVER + "sticker/stc_349.png",configuration.IMAGE_SERVER + "sticker/stc_350.png",
            configuration.IMAGE_SERVER + "sticker/stc_351.png",configuration.IMAGE_SERVER + "sticker/stc_352.png",configuration.IMAGE_SERVER + "sticker/stc_353.png",configuration.IMAGE_SERVER + "sticker/stc_354.png",configuration.IMAGE_SERVER + "sticker/stc_355.png",configuration.IMAGE_SERVER + "sticker/stc_356.png",configuration.IMAGE_SERVER + "sticker/stc_357.png",configuration.IMAGE_SERVER + "sticker/stc_358.png",configuration.IMAGE_SERVER + "sticker/stc_359.png",configuration.IMAGE_SERVER + "sticker/stc_360.png",
            configuration.IMAGE_SERVER + "sticker/stc_361.png",
            configuration.IMAGE_SERVER + "sticker/stc_362.png"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout; every findViewById call below depends on this having run first, and
        // would return null before it.
        setContentView(R.layout.activity_stickart);

        txtTitle = findViewById(R.id.txt_title);
        // Reads the font file from the app's assets each time the activity is created;
        // Typeface.createFromAsset throws if the asset cannot be found, which would stop onCreate
        // before the ads, close button and grid are set up.
        Typeface myCustomFont= Typeface.createFromAsset(this.getAssets(),"fonts/UrbanJungleDEMO.otf");
        txtTitle.setTypeface(myCustomFont);

        // AdMob takes priority: StartApp is only tried when the AdMob flag is false, so with both
        // flags true only the AdMob banner is loaded, and with both false no ad is set up at all.
        if(configuration.ENABLE_ADMOB_ADS) {

            mAdView = findViewById(R.id.adView);

            // The listener is attached before loadAd so it is in place when the load completes;
            // the banner is made visible only once an ad has actually arrived, and a failed load
            // leaves its visibility as the layout defines it.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }
            });

            // A default request with no extra targeting or test-device options added.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // Starts an asynchronous load; onCreate carries on without waiting for it.
            mAdView.loadAd(adRequest);
        }
        else if(configuration.ENABLE_STARTAPP_ADS) {
            // The StartApp banner is created in code rather than declared in the layout, and
            // placed inside the mainAds container found here.
            RelativeLayout mainLayout = findViewById(R.id.mainAds);
            Banner startAppBanner = new Banner(this);
            // Wrap-content in both directions, so the banner takes its own size and is then
            // centred horizontally within the RelativeLayout container.
            RelativeLayout.LayoutParams bannerParameters =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Added together with its layout rules; its vertical placement comes from wherever
            // mainAds sits in the layout.
            mainLayout.addView(startAppBanner, bannerParameters);
        }


        // Close button: leaves without picking a sticker
        btn_cancel_sticker = findViewById(R.id.cancel_btn_sticker);
        btn_cancel_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller sees the same code as for a back press and must not read
                // configurationHolder.sticker_Image as a new choice.
                setResult(RESULT_CANCELED);
                // setResult runs before finish so the cancel code is already recorded when the
                // activity closes.
                finish();
            }
        });

        // Called last, after the layout, font, ads and close button are ready, so the grid is the
        // final part wired up.
        loadDefaultGrid();
    }



    /**
     * Binds the sticker URLs to the grid and installs the tap handler that downloads the chosen
     * sticker. It reads no saved state, so each call builds a new adapter over the full 362-entry
     * array.
     */
    private void loadDefaultGrid() {
        gridView = findViewById(R.id.sticker_gridview);
        // The adapter gets the same array that the tap handler indexes, which keeps grid position
        // and URL in step.
        adapter = new ScnGridAdapter(this, sticker_acc);
        gridView.setAdapter(adapter);

        // Each tap starts its own download and nothing blocks further taps, so a second tap while
        // one is running starts another request with its own dialog.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A fresh dialog is made per tap, so each download's callbacks close only their
                // own spinner.
                final AlertDialog.Builder alert = new AlertDialog.Builder(ActivityAttorneyStickers.this);
                // Cancelable, so the user can dismiss the spinner, but that does not stop the
                // download; its callbacks still run and a success still stores the bitmap and
                // finishes the activity.
                alert.setCancelable(true);
                // The loading layout resource is the whole dialog body, with no title or buttons
                // set.
                alert.setView(R.layout.layout_loading_progress);
                // Created but not shown yet; onPrepareLoad shows it once Picasso starts the
                // request.
                final AlertDialog dialog = alert.create();

                // Loads sticker_acc[position] into a Target rather than an ImageView, so the
                // bitmap arrives in code and can be stored; tapping the fourth cell, position 3,
                // loads stc_4.png. Assigning the Target to stickerTarget inside the same
                // expression gives it a strong reference, and each new tap overwrites that field
                // with its own Target.
                Picasso.with(ActivityAttorneyStickers.this)
                        .load(sticker_acc[position])
                        .into(stickerTarget = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap sticker_Image, Picasso.LoadedFrom from) {
                                // Closes this tap's spinner before the stored bitmap is handed
                                // back.
                                dialog.dismiss();
                                // The bitmap goes into the shared holder before setResult and
                                // finish, so when the caller receives RESULT_OK the field already
                                // holds the chosen sticker; no result Intent is set, so this field
                                // is the only data passed back.
                                configurationHolder.sticker_Image = sticker_Image;
                                setResult(RESULT_OK);
                                // Ends the screen right after the first successful download,
                                // returning control to the caller.
                                finish();
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                // On failure the spinner closes and the activity stays open,
                                // leaving configurationHolder.sticker_Image and the result code
                                // untouched so the user can tap the same or another sticker again.
                                dialog.dismiss();
                                // The message is a fixed string literal rather than a string
                                // resource, so it shows the same text in every locale.
                                Toast.makeText(ActivityAttorneyStickers.this, "Error please try again!", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                                // Picasso calls this before fetching, which is where the spinner
                                // appears; when the image is already in Picasso's memory cache,
                                // onBitmapLoaded can be called without this step, so the dismiss
                                // there may act on a dialog that was never shown.
                                dialog.show();
                            }
                        });
            }
        });

    }


}
