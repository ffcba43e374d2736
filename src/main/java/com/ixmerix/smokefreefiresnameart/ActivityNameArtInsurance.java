/*
 * Builds an Android editing screen where a downloaded background picture is fitted to the display,
 * optionally panned, zoomed and rotated, recoloured, mirrored or filtered, layered with an overlay
 * image and decorated with text and sticker views, then flattened to a JPEG. Data moves through
 * static fields on configuration, configurationtoo and configurationHolder: other activities leave
 * URLs, bitmaps, fonts and text there, and this one writes back the fitted size, the saved bitmap
 * and its path. The background must finish loading in loadMainImage before effectsFrames wires the
 * filter thumbnails, because those read the bitmap that the load puts into imgbg. Text, sticker
 * and background pickers run as child activities whose results are matched by request code in
 * onActivityResult. Interstitial, banner and rewarded ads are shown between steps, and after a
 * save the screen moves on to ActivityCollegesFinish, either at once or when the interstitial
 * closes.
 */
package com.ixmerix.smokefreefiresnameart;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.zomato.photofilters.SampleFilters;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A single onClick dispatches on the view id for every button registered in onCreate, and most
 * branches first run visibility and inVisibility so that ads are counted and the other tool panels
 * are hidden.
 */
public class ActivityNameArtInsurance  extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult, each matched in onActivityResult.
     * RESULT_LOAD_STICKER is used by both the sticker picker and the photo picker, so both results
     * go through the same branch.
     */
    private static final int RESULT_LOAD_TEXT=300;
    private static final int RESULT_LOAD_BACKGROUND=159;
    private static final int RESULT_EDIT_TEXT=358;
    private static final int RESULT_LOAD_STICKER=169;
    TextView btndone,btnlock;
    /**
     * Gesture state for dragging the background. mode starts at NONE, becomes DRAG when one finger
     * goes down, and becomes ZOOM only when a second finger lands more than 10 px from the first.
     */
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * matrix1 is the live image matrix of imgbg. savedMatrix1 is a snapshot taken when a gesture
     * starts, and each move event rebuilds matrix1 from that snapshot, so the transforms stay
     * relative to the gesture start instead of piling up per event.
     */
    Matrix matrix1 = new Matrix();
    Matrix savedMatrix1 = new Matrix();
    int mode = NONE;
    RelativeLayout relativeBg;
    RelativeLayout textImage;
    ImageView imgbg,imgbckgrd;
    ImageView layerOverlay;
    ImageView arrowBackBtn,userFonts,photosImg;
    ImageView imgcut,btnbgs,btnop,btnedit,btnEffects,btnBackgrounds;
    SeekBar sekop;
    SeekBar sekbrigt,sekcontrast, sekopOverlay;
    ColorSeekBar sekcolor;
    HorizontalScrollView framesView,bgScroll,bgscrollOverlay;
    LinearLayout bgscrollOverlaysek;
    LinearLayout rl;
    LinearLayout linsek, linsek2;
    /**
     * start holds the first finger position at ACTION_DOWN, mid holds the midpoint of two fingers
     * and is used as the scale pivot, and oldDist holds the finger spacing measured when the
     * second finger went down.
     */
    PointF start = new PointF();
    PointF mid = new PointF();
    float oldDist = 1f;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    UseOverArt imageSticker;
    LinearLayout imageOverlay;
    String lastSeekBar="random";
    /**
     * Counter read by calculateAds. It counts clicks between interstitial shows and is reset to 1
     * after each show.
     */
    int liveCountAd=0;
    private RewardedAd rewardedAd;
    /**
     * While true, touches on the background are consumed without moving it. The lock button flips
     * this value, and its label then names the action it will take next.
     */
    boolean isLock=true;
    /**
     * scaleBmp is the fitted background at double resolution, and effect 0 restores it. baseBmp is
     * the bitmap that each effect copies before filtering. bg and biteff feed the 90x90
     * thumbnails, and bmpFilterBase holds the latest filtered copy.
     */
    Bitmap scaleBmp,baseBmp,bg,biteff,bmpFilterBase,newImgbmp;

    Bitmap srcShadow;
    /**
     * Next view id given to an added text or sticker view. It starts at 1000 and grows by one per
     * view added.
     */
    int count=1000;
    /**
     * Lets only the first interstitial load show itself automatically, and only when ADS_LEVEL is
     * "HARD". onAdLoaded clears it after the first load.
     */
    boolean firstTime=true;
    /**
     * Becomes true only after an image is saved, so that closing the interstitial then opens the
     * finish screen. onCreate and onResume reset it to false.
     */
    boolean buttonNext=false;
    ImageView image_shadow;
    /**
     * Shadow settings for setShadowImage. A size of 0 means the plain image is shown, and the
     * offsets are in pixels of the source bitmap.
     */
    int valShadowSize = 0;
    int valShadowHorizontal = 20;
    int valShadowVertical = 20;

    @SuppressLint({"ClickableViewAccessibility", "WrongViewCast"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after the content is
        // set throws an AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_name_art);
        buttonNext=false;


        // AdMob takes precedence. The StartApp banner is set up only when AdMob ads are disabled,
        // and with both disabled no ad is loaded here.
        if (configuration.ENABLE_ADMOB_ADS) {
            mAdView = findViewById(R.id.adView);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The banner view is made visible only after an ad has actually loaded into
                    // it.
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Log.d("LOG_TAG", "CLOSED!!!");
                    // A save sets buttonNext and shows this interstitial instead of navigating, so
                    // navigation to the finish screen happens here once the user closes the ad.
                    if (buttonNext){
                        goToFinishIntent();
                    }
                    // An interstitial can be shown only once, so the next one is requested right
                    // after each close, ready for calculateAds or the next save.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }

                @Override
                public void onAdLoaded() {
                    // Auto-shows the first loaded interstitial in "HARD" mode. Later loads only
                    // keep an ad ready.
                    if (firstTime && configuration.ADS_LEVEL.equals("HARD")) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                    firstTime=false;
                }
            });

            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            //reward id
            rewardedAd = new RewardedAd(this,
                    getResources().getString(R.string.reward_id));
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    // Ad successfully loaded.
                }

                @Override
                public void onRewardedAdFailedToLoad(LoadAdError adError) {
                    // Ad failed to load.
                }
            };
            rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        }else if (configuration.ENABLE_STARTAPP_ADS){
            // The StartApp banner is created in code and added centred horizontally into the
            // mainAds container.
            RelativeLayout mainLayout = findViewById(R.id.mainAds);
            Banner startAppBanner = new Banner( this );
            RelativeLayout.LayoutParams bannerParameters =
                    new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT );
            bannerParameters.addRule( RelativeLayout.CENTER_HORIZONTAL );
            mainLayout.addView( startAppBanner, bannerParameters );
        }


        btnEffects=findViewById(R.id.btnEffects);
        btnBackgrounds=findViewById(R.id.btnBackgrounds);
        framesView= findViewById(R.id.bgScroll1);
        imgbg=findViewById(R.id.imgbg);
        imgcut=findViewById(R.id.imgcut);
        btnbgs=findViewById(R.id.btnbgs);
        btnop=findViewById(R.id.btnop);
        btnlock=findViewById(R.id.btnlock);
        btnedit=findViewById(R.id.btnedit);
        btndone=findViewById(R.id.btndone);
        photosImg=findViewById(R.id.photosImg);
        sekop=findViewById(R.id.sekop);
        sekcolor=findViewById(R.id.sekcolor);
        sekbrigt=findViewById(R.id.sekbrigt);
        sekcontrast=findViewById(R.id.sekcontrast);
        sekopOverlay=findViewById(R.id.sekopOverlay);
        linsek=findViewById(R.id.linsek);
        rl=findViewById(R.id.rl);
        bgscrollOverlaysek=findViewById(R.id.bgScrollOverlaysek);
        arrowBackBtn=findViewById(R.id.arrowBackBtn);
        userFonts=findViewById(R.id.userFonts);
        textImage=findViewById(R.id.textImage);
        relativeBg=findViewById(R.id.relativeBg);
        bgScroll=findViewById(R.id.bgScroll);
        bgscrollOverlay=findViewById(R.id.bgScrollOverlay);
        imgbckgrd=findViewById(R.id.imgbckgrd);
        imgbckgrd.setImageBitmap(configurationtoo.bitmap1);
        layerOverlay=findViewById(R.id.layerOverlay);
        //first init
        layerOverlay.setAlpha(1.00f);
        sekopOverlay.setProgress(100);

        findViewById(R.id.figure1).setOnClickListener(this);
        findViewById(R.id.figure2).setOnClickListener(this);
        findViewById(R.id.figure3).setOnClickListener(this);
        findViewById(R.id.figure4).setOnClickListener(this);
        findViewById(R.id.figure5).setOnClickListener(this);
        findViewById(R.id.figure6).setOnClickListener(this);
        findViewById(R.id.figure7).setOnClickListener(this);
        findViewById(R.id.figure8).setOnClickListener(this);
        findViewById(R.id.figure9).setOnClickListener(this);
        findViewById(R.id.figure10).setOnClickListener(this);
        // Sets all four colour adjustment values back to zero and reapplies them to both the
        // background and the overlay.
        findViewById(R.id.reset_filter).setOnClickListener(this);
        findViewById(R.id.btnOverlay).setOnClickListener(this);
        btnbgs.setOnClickListener(this);
        btnop.setOnClickListener(this);
        btnlock.setOnClickListener(this);
        btnedit.setOnClickListener(this);
        btndone.setOnClickListener(this);
        photosImg.setOnClickListener(this);
        arrowBackBtn.setOnClickListener(this);
        userFonts.setOnClickListener(this);
        btnEffects.setOnClickListener(this);
        btnBackgrounds.setOnClickListener(this);


        // Starts the asynchronous background load. Effect thumbnails and their click handlers are
        // wired only when that load succeeds.
        loadMainImage();

        // Touching the empty text layer turns off editing on every added view. Returning false
        // leaves the event to textImage's normal handling.
        textImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
           disableall();
                return false;
            }
        });

        imgbg.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tool panels are hidden on every touch of the background, even while it is
                // locked.
                inVisibility(v);
                if (!isLock){
                    // handle touch events here
                    ImageView view = (ImageView) v;
                    // Masking with ACTION_MASK strips the pointer index bits, so second-finger
                    // down and up events compare equal to ACTION_POINTER_DOWN and
                    // ACTION_POINTER_UP.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            // Snapshots the matrix and the touch point. Each later move translates
                            // from this snapshot by the total finger offset since the finger went
                            // down.
                            savedMatrix1.set(matrix1);
                            start.set(event.getX(), event.getY());
                            mode= DRAG;
                            lastEvent = null;
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // A spacing of 10 px or less is not treated as a pinch. This keeps a
                            // tiny starting distance from producing huge scale ratios later, and
                            // the gesture then stays in DRAG.
                            oldDist = spacing(event);
                            if (oldDist > 10f) {
                                savedMatrix1.set(matrix1);
                                midPoint(mid, event);
                                mode=ZOOM;
                            }
                            // Records both finger positions, which marks that a two-finger gesture
                            // is in progress, together with the starting angle that later rotation
                            // is measured against.
                            lastEvent = new float[4];
                            lastEvent[0] = event.getX(0);
                            lastEvent[1] = event.getX(1);
                            lastEvent[2] = event.getY(0);
                            lastEvent[3] = event.getY(1);
                            oldRot = rotation(event);
                            break;
                        case MotionEvent.ACTION_UP:
                        // Lifting any finger ends the gesture. A remaining finger does not resume
                        // dragging until a new ACTION_DOWN arrives.
                        case MotionEvent.ACTION_POINTER_UP:
                            mode= NONE;
                            lastEvent = null;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (mode== DRAG) {
                                matrix1.set(savedMatrix1);
                                matrix1.postTranslate(event.getX() - start.x, event.getY() - start.y);
                            }
                            else if (mode== ZOOM && event.getPointerCount()==2) {
                                float newDist = spacing(event);
                                matrix1.set(savedMatrix1);
                                if (newDist > 10f) {
                                    // The scale is the ratio of the current spacing to the spacing
                                    // at gesture start. For example, fingers 100 px apart that
                                    // spread to 150 px give 1.5, applied about the finger
                                    // midpoint.
                                    float scale = (newDist / oldDist);
                                    matrix1.postScale(scale,scale, mid.x, mid.y);
                                }
                                if (lastEvent != null ) {
                                    newRot = rotation(event);
                                    float r = newRot - oldRot;
                                    // The rotation is the angle change since the second finger
                                    // went down, in degrees. It pivots about the view centre,
                                    // unlike scaling, which pivots about the finger midpoint.
                                    matrix1.postRotate(r, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                                }
                            }
                            break;
                    }
                    // The matrix is pushed to the view after every event, including down and up,
                    // which leave it unchanged.
                    view.setImageMatrix(matrix1);
                }
                // Returning true consumes the whole gesture even when locked, so the image view
                // receives the following move events.
                return true;
            }
        });


        filterValue[0]=0;
        filterValue[1]=0;
        filterValue[2]=0;
        filterValue[3]=0;

    }




    /**
     * Builds a new RewardedAd and starts loading it. showReward swaps the field to this new
     * instance after every close, since a shown rewarded ad is not shown again.
     */
    public RewardedAd createAndLoadRewardedAd() {
        RewardedAd rewardedAd = new RewardedAd(this,
                getResources().getString(R.string.reward_id));
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {

                // Ad failed to load.
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }
    /**
     * Downloads configurationtoo.finalBitmapUrl into imgbg behind a loading dialog, sizes the
     * background container to fit the screen, and then builds the effect thumbnails. Cancelling
     * the dialog returns to the background chooser and closes this screen.
     */
    private void loadMainImage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        // AlertDialog.Builder.setView with a layout id exists only from API 21, so older devices
        // get no loading dialog, and every show and dismiss below is guarded the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setView(R.layout.layout_loading_progress);
        }
        final AlertDialog dialog = builder.create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                startActivity(new Intent(ActivityNameArtInsurance.this,ActivityChooseBackgroundLoan.class));
                finish();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.show();
        }
        if (configurationtoo.finalBitmapUrl!=null){
            Picasso.with(ActivityNameArtInsurance.this).load(configurationtoo.finalBitmapUrl).into(imgbg, new Callback() {
                @Override
                public void onSuccess() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        dialog.dismiss();
                    }
                    imgbg.invalidate();
                    // Picasso has placed a BitmapDrawable into imgbg, and its bitmap is the source
                    // for fitting and scaling.
                    newImgbmp=((BitmapDrawable)imgbg.getDrawable()).getBitmap();
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    float density = getResources().getDisplayMetrics().density;
                    // These values are raw pixels from the display metrics even though the names
                    // say dp. Only the 200 dp reserve below is converted with density.
                    float dpHeight = outMetrics.heightPixels;
                    float dpWidth  = outMetrics.widthPixels;
                    float widthFactor=1;
                    // get it for rescalling
                    if (newImgbmp.getHeight()>=newImgbmp.getWidth()){
                        float dpHeight2  = dpHeight-(200 * density);
                        float heightFactor=dpHeight2/newImgbmp.getHeight();
                        // fit to the screen width when the scaled width would overflow
                        if ((newImgbmp.getWidth() * heightFactor)>=dpWidth){
                            widthFactor  = (dpWidth / newImgbmp.getWidth());
                        }else{
                            widthFactor=heightFactor;
                        }
                    }else{
                        // Landscape images are fitted to the full screen width. For example,
                        // 2000x1000 on a 1080 px wide screen gets 0.54, giving 1080x540.
                        widthFactor  = (dpWidth / newImgbmp.getWidth());
                    }
                    // newRWidth is the fitted height, despite its name, and newRWidth2 is the
                    // fitted width. Both the container and the image view take this size.
                    float newRWidth=newImgbmp.getHeight() * widthFactor;
                    float newRWidth2=newImgbmp.getWidth() * widthFactor;
                    ViewGroup.LayoutParams layoutParams = relativeBg.getLayoutParams();
                    layoutParams.height = (int)newRWidth;
                    layoutParams.width = (int)newRWidth2;
                    ViewGroup.LayoutParams layoutParams2 = imgbg.getLayoutParams();
                    layoutParams2.height = (int)newRWidth;
                    layoutParams2.width = (int)newRWidth2;
                    // Stores the fitted size for later use. New text views are sized from rWidth,
                    // and sticker views are rWidth/2 square.
                    configurationHolder.rWidth=(int)newRWidth2;
                    configurationHolder.rHeight=(int)newRWidth;
                    // The bitmap is made at twice the fitted size, for example 1760x2640 for an
                    // 880x1320 box, so it has double the pixels of the area it covers.
                    scaleBmp=Bitmap.createScaledBitmap(newImgbmp,(int)newRWidth2*2,(int)newRWidth*2,false);
                    imgbg.setImageBitmap(scaleBmp);
                    Matrix matrix = imgbg.getImageMatrix();
                    RectF src = new RectF(0, 0, scaleBmp.getWidth(),scaleBmp.getHeight());
                    RectF dst = new RectF(0, 0, newRWidth2, newRWidth);
                    // Maps the double-size bitmap into the fitted box, centred. In the example
                    // above this is a uniform 0.5 scale.
                    matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                    imgbg.setImageMatrix(matrix);
                    // Gestures start from this fitted matrix, so the first drag moves the image
                    // from its fitted position rather than from an identity matrix.
                    matrix1=matrix;
                    effectsFrames();
                }
                @Override
                public void onError() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        dialog.dismiss();
                    }
                    Toast.makeText(ActivityNameArtInsurance.this,"Error please try again!",Toast.LENGTH_LONG).show();
                    startActivity(new Intent(ActivityNameArtInsurance.this,ActivityChooseBackgroundLoan.class));
                    finish();
                }
            });
        }

        // The optional overlay loads on its own, with no callback, and its completion does not
        // affect the dialog or the fitting.
        if (configurationtoo.overBackground!=null){
            Picasso.with(ActivityNameArtInsurance.this).load(configurationtoo.overBackground).into(layerOverlay);
        }


    }

    /**
     * When a rewarded ad is ready it is shown, and closing it loads a replacement and opens the
     * finish screen. When none is ready the finish screen opens at once.
     */
    private void showReward() {
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                }

                @Override
                public void onRewardedAdClosed() {
                    rewardedAd = createAndLoadRewardedAd();
                    goToFinishIntent();
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    // User earned reward.
                }

                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                    // Ad failed to display
                }
            };
            rewardedAd.show(ActivityNameArtInsurance.this, adCallback);
        } else {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
            goToFinishIntent();
        }
    }

    private float oldRot = 0f;
    private float newRot = 0f;

    @Override
    protected void onResume() {
        super.onResume();
        buttonNext=false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    /**
     * Calls disableAll on every UseOverArt child of textImage. Other child view types are skipped.
     */
    public void disableall(){
        for (int i = 0; i <textImage.getChildCount(); i++) {
            if (textImage.getChildAt(i) instanceof UseOverArt) {
                UseOverArt child = (UseOverArt)textImage.getChildAt(i);
                child.disableAll();
            }
        }
    }
    /**
     * Passes the same status and filter to every UseOverArt child. Effect 0 passes false and the
     * other effects pass true.
     */
    public void FilterAll(boolean status,Filter filter){
        for (int i = 0; i <textImage.getChildCount(); i++) {
            if (textImage.getChildAt(i) instanceof UseOverArt) {
                UseOverArt child = (UseOverArt)textImage.getChildAt(i);
                child.setFilter(status,filter);
            }
        }
    }
    /**
     * Returns the angle of the line from finger 1 to finger 0, in degrees from -180 to 180. For
     * example, fingers at (0,0) and (100,100) give atan2(-100, -100), which is -135.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Returns the straight-line distance between the first two pointers. For example, (0,0) and
     * (30,40) give 50.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float)Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the average of the first two pointer positions into point. For example, (0,0) and
     * (30,40) give (15,20).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Shows an interstitial on the call after liveCountAd has passed ADS_SHOW_COUNT. With a count
     * of 3 and starting from 0, the fifth call shows an ad and resets the counter to 1, and after
     * that an ad comes every fourth call.
     */
    private void calculateAds() {
        if (liveCountAd>configuration.ADS_SHOW_COUNT){
            liveCountAd=1;
            if (configuration.ENABLE_ADMOB_ADS){
                // If the interstitial is not loaded yet, this turn passes with no ad, and the
                // counter has already been reset.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }else if (configuration.ENABLE_STARTAPP_ADS){
                StartAppAd.showAd(this);
            }
        }else {
            liveCountAd++;
        }
    }
    /**
     * Calls disableall and then hides every tool panel except the one the clicked button controls.
     * That panel is left as it is, so onClick can toggle or show it. For the lock, done, edit and
     * fonts buttons, the backgrounds button and the image itself, all five panels are hidden.
     */
    private void inVisibility(View v) {
        disableall();
        switch (v.getId()){
            case R.id.btnlock:
            case R.id.btndone:
            case R.id.btnedit:
            case R.id.userFonts:
                framesView.setVisibility(View.GONE);
                linsek.setVisibility(View.GONE);
                bgScroll.setVisibility(View.GONE);
                bgscrollOverlay.setVisibility(View.GONE);
                bgscrollOverlaysek.setVisibility(View.GONE);
                break;
            case R.id.btnbgs:
                framesView.setVisibility(View.GONE);
                linsek.setVisibility(View.GONE);
                bgscrollOverlay.setVisibility(View.GONE);
                bgscrollOverlaysek.setVisibility(View.GONE);

                break;
            case R.id.btnop:
                bgScroll.setVisibility(View.GONE);
                framesView.setVisibility(View.GONE);
                bgscrollOverlay.setVisibility(View.GONE);
                bgscrollOverlaysek.setVisibility(View.GONE);
                break;
            case R.id.btnOverlay:
                framesView.setVisibility(View.GONE);
                linsek.setVisibility(View.GONE);
                bgScroll.setVisibility(View.GONE);
                break;
            case R.id.btnBackgrounds:
                framesView.setVisibility(View.GONE);
                linsek.setVisibility(View.GONE);
                bgScroll.setVisibility(View.GONE);
                bgscrollOverlay.setVisibility(View.GONE);
                bgscrollOverlaysek.setVisibility(View.GONE);
                break;
            case R.id.btnEffects:
                bgScroll.setVisibility(View.GONE);
                linsek.setVisibility(View.GONE);
                bgscrollOverlay.setVisibility(View.GONE);
                bgscrollOverlaysek.setVisibility(View.GONE);
                break;
            case R.id.imgbg:
                bgScroll.setVisibility(View.GONE);
                framesView.setVisibility(View.GONE);
                linsek.setVisibility(View.GONE);
                bgscrollOverlay.setVisibility(View.GONE);

                bgscrollOverlaysek.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Counts the click toward the interstitial schedule through calculateAds before the per-button
     * switch.
     */
    private void visibility(View v) {
        calculateAds();
        switch (v.getId()){
            case R.id.btnlock:

                break;
            case R.id.btndone:

                break;
            case R.id.btnedit:


                break;
            case R.id.btnop:


                break;
            case R.id.btnbgs:


                break;
            case R.id.userFonts:

                break;
        }

    }
    /**
     * Builds a name that changes every second, so a repeat save within the same second reuses the
     * name and writes over the earlier file.
     */
    private void saveImageToExternalStorage()
    {
        // Names the file by date and time to the second on a 24-hour clock.
        String nameimg="Img"+ new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss").format(new Date());
        saveImage(nameimg);

    }
    private void saveImage(String savename)
    {
        // The extension is added here, so callers pass the bare name.
        savename=savename.concat(".jpg");
        String state = Environment.getExternalStorageState();
        // Writing happens only when shared external storage is mounted read-write. The read-only
        // and unavailable cases only show a message.
        if (Environment.MEDIA_MOUNTED.equals(state))
        {
            // Files go into a folder named after the app's name string at the root of external
            // storage, and mkdirs creates it on first use.
            File dir= new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.app_name));
            if (!dir.exists()){
                dir.mkdirs();
            }
            File file = new File(dir, savename);
            FileOutputStream f = null;
            try {
                f = new FileOutputStream(file);
                // JPEG at quality 100. JPEG has no alpha, so transparent areas of the captured
                // view come out as an opaque colour.
                configurationtoo.saveBitmap.compress(Bitmap.CompressFormat.JPEG, 100, f);
                f.flush();
                f.close();
                Toast.makeText(this,"Image saved "+dir.toString(),Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this,"Oops, the image could not be saved.",Toast.LENGTH_SHORT).show();
                return;
            }
            // The media scan broadcast makes the new file show up in gallery apps without waiting
            // for a rescan.
            refreshGallery(file);
            configurationtoo.saveBitmapUri=file.getPath();
            // Marks that closing the interstitial should navigate, because when an interstitial is
            // shown the finish screen is opened from onAdClosed, not here.
            buttonNext=true;
            if (configuration.ENABLE_ADMOB_ADS){
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }else {
                    goToFinishIntent();
                }
            }else if (configuration.ENABLE_STARTAPP_ADS){
                // With StartApp, navigation starts first and the ad is shown on top of it.
                goToFinishIntent();
                StartAppAd.showAd(this);
            }else {
                goToFinishIntent();
            }
        }
        else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
        {
            // We can only read the media
            Toast.makeText(this,"Oops, the media card is not available for writing.",Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Problem! The media card is not available. Is it in the phone and mounted?", Toast.LENGTH_SHORT).show();
            // We can neither read nor write
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }
    }
    /**
     * Returns true only when the given permission is currently granted to this app.
     */
    public boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(ActivityNameArtInsurance.this, permission) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Opens the finish screen without finishing this one, so back navigation returns here.
     */
    private void goToFinishIntent(){
        startActivity(new Intent(ActivityNameArtInsurance.this,ActivityCollegesFinish.class));
    }
    private void refreshGallery(File file)
    {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }
    /**
     * Draws the laid-out view and all its children into a new bitmap of its current size. A view
     * with zero width or height makes createBitmap throw IllegalArgumentException.
     */
    private Bitmap getImageFromView(RelativeLayout backrel)
    {
        Bitmap returnBitmap = Bitmap.createBitmap(backrel.getWidth(), backrel.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnBitmap);
        backrel.draw(canvas);
        backrel.invalidate();
        return returnBitmap;
    }

    /**
     * Returns a dstWidth x dstHeight bitmap with bm fitted inside and a blurred shadow in the
     * given colour offset by dx, dy. The shadow is built as an alpha mask and drawn beneath the
     * picture.
     */
    public Bitmap addShadow(final Bitmap bm, final int dstHeight, final int dstWidth, int color,int size, float dx, float dy) {
        // ALPHA_8 keeps only coverage. When an alpha bitmap is drawn with a paint, it takes the
        // paint's colour, which is how the shadow gets its colour.
        Bitmap mask = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ALPHA_8);

        Matrix scaleToFit = new Matrix();
        RectF src = new RectF(0, 0, bm.getWidth(), bm.getHeight());
        // The picture is fitted into a box shrunk by the offset so that the shifted shadow still
        // fits. For example, 200x100 with dx = dy = 20 fits bm into 180x80.
        RectF dst = new RectF(0, 0, dstWidth-dx, dstHeight-dy);
        scaleToFit.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);

        Matrix dropShadow = new Matrix(scaleToFit);
        dropShadow.postTranslate(dx, dy);

        Canvas maskCanvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskCanvas.drawBitmap(bm, scaleToFit, paint);
        // SRC_OUT keeps the new pixels only where the mask is still empty. The mask first receives
        // the picture's silhouette, then the shifted silhouette, so only the part of the shadow
        // not covered by the picture remains.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        maskCanvas.drawBitmap(bm, dropShadow, paint);

        // The blur radius is the size argument in pixels, applied through the paint's mask filter
        // when the mask is drawn.
        BlurMaskFilter filter = new BlurMaskFilter(size, BlurMaskFilter.Blur.NORMAL);
        paint.reset();
        paint.setAntiAlias(true);
         paint.setColor(color);
        paint.setMaskFilter(filter);
        paint.setFilterBitmap(true);

        Bitmap ret = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        Canvas retCanvas = new Canvas(ret);
        retCanvas.drawBitmap(mask, 0,  0, paint);
        // The unshifted picture is drawn last, on top of its own shadow, with no paint.
        retCanvas.drawBitmap(bm, scaleToFit, null);
        // The mask is a temporary bitmap that is not returned, so its pixels are freed right away.
        if (mask != null && !mask.isRecycled()) {
            mask.recycle();
            mask = null;
        }
        return ret;
    }
    /**
     * Uses black and the current shadow settings when valShadowSize is positive, and shows
     * srcShadow unchanged when it is 0.
     */
    public void setShadowImage(){
        if (valShadowSize>0){
            image_shadow.setImageBitmap(addShadow(srcShadow,srcShadow.getHeight(),srcShadow.getWidth(),Color.BLACK,valShadowSize,valShadowHorizontal,valShadowVertical));
        }else{
            image_shadow.setImageBitmap(srcShadow);
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.arrowBackBtn:
                finish();
                break;
            case R.id.btnBackgrounds:
                visibility(v);
                inVisibility(v);
                // The picker result is handled in onActivityResult under RESULT_LOAD_STICKER and
                // becomes a new sticker view.
                startActivityForResult(new Intent(ActivityNameArtInsurance.this,ActivityAttorneyStickers.class),RESULT_LOAD_STICKER);
                break;
            case R.id.btnbgs:
                visibility(v);
                inVisibility(v);
                // statusBg marks that the background chooser was opened to change the background.
                // A cancelled result clears it again in onActivityResult.
                configurationtoo.statusBg=true;
                startActivityForResult(new Intent(ActivityNameArtInsurance.this,ActivityChooseBackgroundLoan.class),RESULT_LOAD_BACKGROUND);
                break;
            case R.id.photosImg:
                visibility(v);
                inVisibility(v);
                startActivityForResult(new Intent(ActivityNameArtInsurance.this, ActivityChooseWeaponLawFirm.class), RESULT_LOAD_STICKER);
                break;
            case R.id.btnEffects:
                visibility(v);
                inVisibility(v);
                // Shows the effect thumbnails. inVisibility has already hidden the other panels
                // and left this one as it was.
                framesView.setVisibility(View.VISIBLE);
                break;
            case R.id.btnop:
                visibility(v);
                inVisibility(v);
                // The colour adjustment panel toggles on each press. The listeners below are
                // attached again on every press, replacing the earlier ones.
                if (linsek.getVisibility() == View.GONE) {
                    linsek.setVisibility(View.VISIBLE);
                } else {
                    linsek.setVisibility(View.GONE);
                }

                // Keeps the current background bitmap in baseBmp so later effect clicks start from
                // this state.
                baseBmp=((BitmapDrawable)imgbg.getDrawable()).getBitmap();
                // The hue value is the colour bar position minus 180. For example, position 180
                // gives 0 and position 0 gives -180.
                sekcolor.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                    @Override
                    public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                        filterValue[3]=colorBarPosition - 180;
                        // All four stored values go to ColorFilterGenerators.adjustColor each
                        // time, so moving one slider keeps the others' settings. The result is set
                        // as a filter on the current drawables and leaves the bitmaps unchanged.
                        imgbg.getDrawable().setColorFilter(ColorFilterGenerators.adjustColor(filterValue[0], filterValue[1], filterValue[2], filterValue[3]));
                        if (layerOverlay.getDrawable()!=null){
                            layerOverlay.getDrawable().setColorFilter(ColorFilterGenerators.adjustColor(filterValue[0], filterValue[1], filterValue[2], filterValue[3]));
                        }
                    }
                });

                sekbrigt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                        // Maps progress to a signed value centred on 50. For example, 75 gives (75
                        // - 50) * 2 = 50 and 0 gives -100. The contrast and saturation sliders use
                        // the same mapping.
                        int brightness = (progress - 50) * 2;
                        filterValue[0] = brightness;
                        imgbg.getDrawable().setColorFilter(ColorFilterGenerators.adjustColor(filterValue[0], filterValue[1], filterValue[2], filterValue[3]));
                        if (layerOverlay.getDrawable()!=null){
                            layerOverlay.getDrawable().setColorFilter(ColorFilterGenerators.adjustColor(filterValue[0], filterValue[1], filterValue[2], filterValue[3]));
                        }
                    }

                    public void onStartTrackingTouch(SeekBar sb) {

                    }

                    public void onStopTrackingTouch(SeekBar sb) {

                    }
                });
                sekcontrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                        int contrast = (progress - 50) * 2;
                        filterValue[1] = contrast;
                        imgbg.getDrawable().setColorFilter(ColorFilterGenerators.adjustColor(filterValue[0], filterValue[1], filterValue[2], filterValue[3]));
                        if (layerOverlay.getDrawable()!=null){
                            layerOverlay.getDrawable().setColorFilter(ColorFilterGenerators.adjustColor(filterValue[0], filterValue[1], filterValue[2], filterValue[3]));
                        }
                    }
                    public void onStartTrackingTouch(SeekBar sb) {

                    }

                    public void onStopTrackingTouch(SeekBar sb) {

                    }
                });
                // This slider, sekop, drives saturation, which is slot 2 of filterValue.
                sekop.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                        int saturation = (progress - 50) * 2;
                        filterValue[2] = saturation;
                        imgbg.getDrawable().setColorFilter(ColorFilterGenerators.adjustColor(filterValue[0], filterValue[1], filterValue[2], filterValue[3]));
                        if (layerOverlay.getDrawable()!=null){
                            layerOverlay.getDrawable().setColorFilter(ColorFilterGenerators.adjustColor(filterValue[0], filterValue[1], filterValue[2], filterValue[3]));
                        }
                    }
                    public void onStartTrackingTouch(SeekBar sb) {

                    }

                    public void onStopTrackingTouch(SeekBar sb) {
                    }
                });
                break;
            case R.id.reset_filter:
                filterValue[0] = 0;
                filterValue[1] = 0;
                filterValue[2] = 0;
                filterValue[3] = 0;
                imgbg.getDrawable().setColorFilter(ColorFilterGenerators.adjustColor(filterValue[0], filterValue[1], filterValue[2], filterValue[3]));
                if (layerOverlay.getDrawable()!=null){
                    layerOverlay.getDrawable().setColorFilter(ColorFilterGenerators.adjustColor(filterValue[0], filterValue[1], filterValue[2], filterValue[3]));
                }
                break;
            case R.id.btnedit:
                visibility(v);
                inVisibility(v);
                // The mirror starts from the bitmap currently shown, including any applied effect.
                baseBmp=((BitmapDrawable)imgbg.getDrawable()).getBitmap();
                Bitmap newMap=UseEffectLibrary.doMirror(baseBmp,2);
                // The mirrored bitmap becomes the new base, so later effect clicks filter the
                // mirrored image.
                baseBmp=newMap;
                imgbg.setImageBitmap(newMap);
                // Setting a new bitmap replaces the drawable that carried the colour filter, so
                // the stored adjustments are applied again, this time on the ImageView.
                imgbg.setColorFilter(ColorFilterGenerators.adjustColor(filterValue[0], filterValue[1], filterValue[2], filterValue[3]));
                if (layerOverlay.getDrawable()!=null){
                    Bitmap bitmap=((BitmapDrawable)layerOverlay.getDrawable()).getBitmap();
                    if (bitmap!=null){
                        Bitmap newMap2=UseEffectLibrary.doMirror(bitmap,2);
                        layerOverlay.setImageBitmap(newMap2);
                        layerOverlay.setColorFilter(ColorFilterGenerators.adjustColor(filterValue[0], filterValue[1], filterValue[2], filterValue[3]));
                    }
                }

                break;
            case R.id.btnlock:
            // Unlocking lets the background touch listener move the image. The label then offers
            // the opposite action.
            if (isLock){
                isLock=false;
                btnlock.setText("Lock BG");
            }else{
                isLock=true;
                btnlock.setText("Unlock BG");
            }
                break;
            case R.id.btndone:
                disableall();
                inVisibility(v);
                // Captures the whole background container, including overlay and text views, into
                // a bitmap stored in configurationtoo.saveBitmap, which saveImage then writes out.
                configurationtoo.saveBitmap=getImageFromView(relativeBg);
                saveImageToExternalStorage();

                break;
            case R.id.userFonts:
                visibility(v);
                inVisibility(v);
                startActivityForResult(new Intent(ActivityNameArtInsurance.this, ActivityArchitectureText.class), RESULT_LOAD_TEXT);
                break;

            case R.id.btnOverlay:
                visibility(v);
                inVisibility(v);
                // The overlay chooser toggles. Each opening rebuilds the thumbnail strip and
                // reattaches the opacity listener. For example, progress 40 sets alpha 0.4.
                if (bgscrollOverlay.getVisibility()==View.GONE){
                    bgscrollOverlay.setVisibility(View.VISIBLE);
                    bgscrollOverlaysek.setVisibility(View.VISIBLE);
                    overlayFrames();
                    sekopOverlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            layerOverlay.setAlpha(progress / 100f);
                        }

                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                    });

                }else{
                    bgscrollOverlay.setVisibility(View.GONE);
                    bgscrollOverlaysek.setVisibility(View.GONE);
                }



                break;
        }
    }
    /**
     * Wires the edit button of a text view so that its current text, font and id are stored in
     * configurationHolder before the text editor opens. onActivityResult uses the stored id to
     * find the view to update.
     */
    private void loadStickArtController(final UseOverArt stickArt) {
        stickArt.btnedittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configurationHolder.contentEnv=stickArt.getContentEnvirontmen();
                configurationHolder.currentfontface=stickArt.getFontEnvirontment();
                configurationHolder.currentID=stickArt.getMyID();
                startActivityForResult(new Intent(ActivityNameArtInsurance.this, ActivityArchitectureText.class),RESULT_EDIT_TEXT);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 3000 is not started from this file. When it returns OK,
        // configurationtoo.finalBitmap replaces the background bitmap without refitting.
        if(requestCode==3000 && resultCode==RESULT_OK){
            imgbg.setImageBitmap(configurationtoo.finalBitmap);
        }
        // A new background reloads and refits the main image, and a cancel clears the
        // background-change flag.
        if(requestCode==RESULT_LOAD_BACKGROUND){
            if (resultCode==RESULT_OK){
                loadMainImage();
            }else{
                configurationtoo.statusBg=false;
            }
        }
        if(requestCode==RESULT_EDIT_TEXT && resultCode==RESULT_OK){
            // Every UseOverArt child whose id matches currentID gets the new bitmap, text and
            // font. Ids are random, so two views with the same id would both change.
            for (int i = 0; i <textImage.getChildCount(); i++) {
                if (textImage.getChildAt(i) instanceof UseOverArt) {
                    UseOverArt child = (UseOverArt)textImage.getChildAt(i);
                    if (child.getMyID()==configurationHolder.currentID){
                        child.image.setImageBitmap(configurationHolder.sticker_Image);
                        child.originalBitmap=configurationHolder.sticker_Image;
                        child.setMainEnvirontmen("text",configurationHolder.contentEnv);
                        child.setFontEnvirontment(configurationHolder.currentfontface);
                    }

                }
            }
            // The shared fields are cleared after use so the next text add or edit does not pick
            // up stale text or font.
            configurationHolder.contentEnv="";
            configurationHolder.currentfontface=null;
            configurationHolder.currentID=0;
        }
        if(requestCode==RESULT_LOAD_TEXT && resultCode==RESULT_OK){
            Random random=new Random();
            // nextInt(800) + 100 gives ids from 100 to 899. They are separate from the Android
            // view ids set below from count.
            int randomNumber=random.nextInt(800) + 100;
            UseOverArt stickArt = new UseOverArt(ActivityNameArtInsurance.this,400,200);
            textImage.addView(stickArt);
            stickArt.setMyID(randomNumber);
            stickArt.setMainEnvirontmen("text",configurationHolder.contentEnv);
            stickArt.setFontEnvirontment(configurationHolder.currentfontface);
            // The text view takes the full fitted width and half of it as height, and is placed at
            // a quarter of the width from the top. For example, rWidth 880 gives 880x440 at y =
            // 440 - 220 = 220.
            stickArt.setSize(configurationHolder.rWidth,configurationHolder.rWidth / 2);
            stickArt.setPosition(0,(configurationHolder.rWidth / 2)-((configurationHolder.rWidth / 2) / 2));
            loadStickArtController(stickArt);
            // Sets the same touch handling on the text layer as onCreate did, replacing it with an
            // equal listener.
            textImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    disableall();
                    return false;
                }
            });

            // Each added view gets the next sequential id from count, so views added in one
            // session get ids 1000, 1001 and so on.
            stickArt.setId(count++);
            stickArt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disableall();
                }
            });
            configurationHolder.contentEnv="";
            configurationHolder.currentfontface=null;
            configurationHolder.currentID=0;
        }
        if (requestCode==RESULT_LOAD_STICKER && resultCode==RESULT_OK){
            // Stickers are square, with a side of half the fitted background width. They get no
            // text controller and no random id.
            imageSticker = new UseOverArt(ActivityNameArtInsurance.this,configurationHolder.rWidth / 2 ,configurationHolder.rWidth / 2);
            textImage.addView(imageSticker);
            imageSticker.setId(count++);
            imageSticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disableall();

                }
            });
        }
    }
    /**
     * Rebuilds the overlay thumbnail strip from configuration.jsonResources. The first two slots
     * are fixed: one clears the overlay and one restores the original overBackground. After them
     * comes one slot per "ovbg" entry. A JSON error is only logged and leaves the strip with the
     * thumbnails added so far.
     */
    public void overlayFrames(){
        imageOverlay = findViewById(R.id.imageOverlay);
        // Old thumbnails are removed, so opening the overlay panel again does not add a second
        // set.
        imageOverlay.removeAllViews();
        try{
            String url=configuration.jsonResources.getString("url");
            JSONArray overlayImage=configuration.jsonResources.getJSONObject("items").getJSONArray("ovbg");
            // Two fixed slots plus the list. For example, three "ovbg" names give 5 URLs, and
            // entries 0 to 2 fill slots 2 to 4, each prefixed with the base url.
            int lengthKeys=overlayImage.length()+ 2;
            String[] overlayUrls = new String[lengthKeys];
            overlayUrls[0]=url+"asset_0.webp";
            overlayUrls[1]=url+"asset_00.webp";
            if (lengthKeys>2){
                for(int i=2;i<lengthKeys;i++){
                    overlayUrls[i]=(url+overlayImage.getString(i-2));
                }
            }else{
                // An empty list only shows a message, and the two fixed thumbnails are still built
                // below.
                Toast.makeText(ActivityNameArtInsurance.this,"Image OV resource was empty",Toast.LENGTH_LONG).show();
            }

            for(int i = 0; i < overlayUrls.length; i++){
                ImageView img = new ImageView(ActivityNameArtInsurance.this);
                img.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen._45sdp), getResources().getDimensionPixelSize(R.dimen._45sdp)));
                final String overlayUrl= overlayUrls[i];
                Picasso.with(ActivityNameArtInsurance.this)
                        .load(overlayUrl)
                        .resize(getResources().getDimensionPixelSize(R.dimen._45sdp), getResources().getDimensionPixelSize(R.dimen._45sdp))
                        .placeholder(R.drawable.placeholder_image)
                        .into(img);
                // The slot index and URL are copied into final locals so that each click handler
                // keeps its own thumbnail's values.
                final int finalI = i;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Slot 0 clears the overlay, slot 1 reloads the overlay that came with the
                        // background, and any other slot loads that thumbnail's full image.
                        if (finalI==0){
                            layerOverlay.setImageBitmap(null);
                        }else if (finalI==1){
                            Picasso.with(ActivityNameArtInsurance.this).load(configurationtoo.overBackground).into(layerOverlay);
                        }else{
                            Picasso.with(ActivityNameArtInsurance.this).load(overlayUrl).into(layerOverlay);
                        }
                    }
                });
                imageOverlay.addView(img);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }


    }
    /**
     * Looks up the fourteen thumbnail views and then builds their previews and click handlers in
     * effectsBg.
     */
    private void effectsFrames() {

        effect0 = findViewById(R.id.effect1);
        effect1 = findViewById(R.id.effect2);
        effect2 = findViewById(R.id.effect3);
        effect3 = findViewById(R.id.effect4);
        effect4 = findViewById(R.id.effect5);
        effect5 = findViewById(R.id.effect6);
        effect6 = findViewById(R.id.effect7);
        effect7 = findViewById(R.id.effect8);
        effect8 = findViewById(R.id.effect9);
        effect9 = findViewById(R.id.effect10);
        effect10 = findViewById(R.id.effect11);
        effect11 = findViewById(R.id.effect12);
        effect12 = findViewById(R.id.effect13);
        effect13 = findViewById(R.id.effect14);
    effectsBg();
    }

    /**
     * Makes 90x90 previews of each effect from the current background and wires clicks that apply
     * the full-size effect to a copy of baseBmp. Each click also sends the filter to every added
     * view.
     */
    private void effectsBg() {
        Handler handler = new Handler();
        // Posting defers this work to a later pass of the main thread loop, which runs after the
        // current load callback has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Both reads return the scaled bitmap just set by loadMainImage, so effects start
                // from the fitted, unfiltered background.
                bg=((BitmapDrawable)imgbg.getDrawable()).getBitmap();
                baseBmp = ((BitmapDrawable)imgbg.getDrawable()).getBitmap();
                // Squeezes to exactly 90x90 regardless of aspect ratio, so previews of non-square
                // images are stretched.
                biteff = Bitmap.createScaledBitmap(bg, 90, 90, false);
                effect0.setImageBitmap(biteff);

                final Filter filter1 = SampleFilters.getBlueMessFilter();
                // Each preview filters its own mutable copy, because processFilter works on the
                // bitmap it is given and the copies keep biteff unchanged for the next filter.
                Bitmap bmpFilter1 = biteff.copy(Bitmap.Config.ARGB_8888, true);
                effect1.setImageBitmap(filter1.processFilter(bmpFilter1));

                final Filter filter2 = SampleFilters.getLimeStutterFilter();
                Bitmap bmpFilter2 = biteff.copy(Bitmap.Config.ARGB_8888, true);
                effect2.setImageBitmap(filter2.processFilter(bmpFilter2));

                final Filter filter3 = SampleFilters.getNightWhisperFilter();
                Bitmap bmpFilter3 = biteff.copy(Bitmap.Config.ARGB_8888, true);
                effect3.setImageBitmap(filter3.processFilter(bmpFilter3));

                final Filter filter4 = SampleFilters.getStarLitFilter();
                Bitmap bmpFilter4 = biteff.copy(Bitmap.Config.ARGB_8888, true);
                effect4.setImageBitmap(filter4.processFilter(bmpFilter4));

                final Filter filter5 = SampleFilters.getAweStruckVibeFilter();
                Bitmap bmpFilter5 = biteff.copy(Bitmap.Config.ARGB_8888, true);
                effect5.setImageBitmap(filter5.processFilter(bmpFilter5));

                final Filter filter6 = new Filter();
                Point[] rgbKnots6 = new Point[5];
                rgbKnots6[0] = new Point(0, 0);
                rgbKnots6[1] = new Point(63, 56);
                rgbKnots6[2] = new Point(128, 128);
                rgbKnots6[3] = new Point(194, 201);
                rgbKnots6[4] = new Point(255, 255);
                Point[] rgbKnots62 = new Point[6];
                rgbKnots62[0] = new Point(0, 0);
                rgbKnots62[1] = new Point(61, 59);
                rgbKnots62[2] = new Point(91, 88);
                rgbKnots62[3] = new Point(177, 171);
                rgbKnots62[4] = new Point(223, 220);
                rgbKnots62[5] = new Point(255, 255);
                Point[] rgbKnots63 = new Point[6];
                rgbKnots63[0] = new Point(0, 0);
                rgbKnots63[1] = new Point(40, 40);
                rgbKnots63[2] = new Point(91, 92);
                rgbKnots63[3] = new Point(161, 161);
                rgbKnots63[4] = new Point(226, 226);
                rgbKnots63[5] = new Point(255, 255);
                Point[] rgbKnots64 = new Point[6];
                rgbKnots64[0] = new Point(0, 0);
                rgbKnots64[1] = new Point(42, 48);
                rgbKnots64[2] = new Point(93, 104);
                rgbKnots64[3] = new Point(161, 173);
                rgbKnots64[4] = new Point(223, 229);
                rgbKnots64[5] = new Point(255, 255);
                // A custom tone curve. On the shared curve, input 63 maps to 56 and input 194 maps
                // to 201, so darker tones get darker and lighter tones lighter. The other three
                // knot arrays set individual channel curves.
                filter6.addSubFilter(new ToneCurveSubFilter(rgbKnots6, rgbKnots64, rgbKnots63, rgbKnots62));
                Bitmap bmpFilter6 = biteff.copy(Bitmap.Config.ARGB_8888, true);
                effect6.setImageBitmap(filter6.processFilter(bmpFilter6));


                Bitmap bmpFilter7 = biteff.copy(Bitmap.Config.ARGB_8888, true);
                final Filter filter7 = UseEffectFilter.getDessert();
                effect7.setImageBitmap(filter7.processFilter(bmpFilter7));

                Bitmap bmpFilter8 = biteff.copy(Bitmap.Config.ARGB_8888, true);
                final Filter filter8 = UseEffectFilter.getCherryBlossom();
                effect8.setImageBitmap(filter8.processFilter(bmpFilter8));

                Bitmap bmpFilter9 = biteff.copy(Bitmap.Config.ARGB_8888, true);
                final Filter filter9 = UseEffectFilter.getBeachChic();
                effect9.setImageBitmap(filter9.processFilter(bmpFilter9));

                Bitmap bmpFilter10 = biteff.copy(Bitmap.Config.ARGB_8888, true);
                final Filter filter10 = UseEffectFilter.getSkyLine();
                effect10.setImageBitmap(filter10.processFilter(bmpFilter10));

                Bitmap bmpFilter11 = biteff.copy(Bitmap.Config.ARGB_8888, true);
                final Filter filter11 = UseEffectFilter.getVintageVixen();
                effect11.setImageBitmap(filter11.processFilter(bmpFilter11));

                Bitmap bmpFilter12 = biteff.copy(Bitmap.Config.ARGB_8888, true);
                final Filter filter12 = UseEffectFilter.getVintageScape();
                effect12.setImageBitmap(filter12.processFilter(bmpFilter12));

                Bitmap bmpFilter13 = biteff.copy(Bitmap.Config.ARGB_8888, true);
                final Filter filter13 = UseEffectFilter.getLove();
                effect13.setImageBitmap(filter13.processFilter(bmpFilter13));


                effect0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Effect 0 restores the scaled original and makes it the base again, which
                        // undoes mirroring as well. It passes false so the added views turn their
                        // filter off.
                        imgbg.setImageBitmap(scaleBmp);
                        baseBmp=((BitmapDrawable)imgbg.getDrawable()).getBitmap();
                        FilterAll(false,filter1);
                    }
                });
                effect1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Effects are always applied to a copy of baseBmp, the base before any
                        // effect, so picking one after another does not stack them.
                        Bitmap bmpFilter2 = baseBmp.copy(Bitmap.Config.ARGB_8888, true);
                        imgbg.setImageBitmap(filter1.processFilter(bmpFilter2));
                        FilterAll(true,filter1);
                    }
                });
                effect2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The filtered result is kept only in bmpFilterBase and the view. baseBmp
                        // is not changed, so the next effect again starts from the unfiltered
                        // base.
                        bmpFilterBase = baseBmp.copy(Bitmap.Config.ARGB_8888, true);
                        imgbg.setImageBitmap(filter2.processFilter(bmpFilterBase));
                        FilterAll(true,filter2);
                    }
                });
                effect3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmpFilterBase = baseBmp.copy(Bitmap.Config.ARGB_8888, true);
                        imgbg.setImageBitmap(filter3.processFilter(bmpFilterBase));
                        FilterAll(true,filter3);
                    }
                });
                effect4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmpFilterBase = baseBmp.copy(Bitmap.Config.ARGB_8888, true);
                        imgbg.setImageBitmap(filter4.processFilter(bmpFilterBase));
                        FilterAll(true,filter4);
                    }
                });
                effect5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmpFilterBase = baseBmp.copy(Bitmap.Config.ARGB_8888, true);
                        imgbg.setImageBitmap(filter5.processFilter(bmpFilterBase));
                        FilterAll(true,filter5);
                    }
                });
                effect6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmpFilterBase = baseBmp.copy(Bitmap.Config.ARGB_8888, true);
                        imgbg.setImageBitmap(filter6.processFilter(bmpFilterBase));
                        FilterAll(true,filter6);
                    }
                });

                effect7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmpFilterBase = baseBmp.copy(Bitmap.Config.ARGB_8888, true);
                        imgbg.setImageBitmap(filter7.processFilter(bmpFilterBase));
                        FilterAll(true,filter7);
                    }
                });
                effect8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmpFilterBase = baseBmp.copy(Bitmap.Config.ARGB_8888, true);
                        imgbg.setImageBitmap(filter8.processFilter(bmpFilterBase));
                        FilterAll(true,filter8);
                    }
                });
                effect9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmpFilterBase = baseBmp.copy(Bitmap.Config.ARGB_8888, true);
                        imgbg.setImageBitmap(filter9.processFilter(bmpFilterBase));
                        FilterAll(true,filter9);
                    }
                });
                effect10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmpFilterBase = baseBmp.copy(Bitmap.Config.ARGB_8888, true);
                        imgbg.setImageBitmap(filter10.processFilter(bmpFilterBase));
                        FilterAll(true,filter10);
                    }
                });
                effect11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmpFilterBase = baseBmp.copy(Bitmap.Config.ARGB_8888, true);
                        imgbg.setImageBitmap(filter11.processFilter(bmpFilterBase));
                        FilterAll(true,filter11);
                    }
                });
                effect12.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmpFilterBase = baseBmp.copy(Bitmap.Config.ARGB_8888, true);
                        imgbg.setImageBitmap(filter12.processFilter(bmpFilterBase));
                        FilterAll(true,filter12);
                    }
                });
                effect13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmpFilterBase = baseBmp.copy(Bitmap.Config.ARGB_8888, true);
                        imgbg.setImageBitmap(filter13.processFilter(bmpFilterBase));
                        FilterAll(true,filter13);
                    }
                });
            }
        });
    }
    /**
     * Back asks for confirmation first. "Exit" finishes this screen without saving, and "Continue"
     * only closes the dialog.
     */
    @Override
    public void onBackPressed() {

            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle("Exit");
            builder1.setMessage("Are you sure you want to go back without save image?");
            builder1.setPositiveButton(
                    "Exit",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ActivityNameArtInsurance.this.finish();
                        }
                    });

            builder1.setNegativeButton(
                    "Continue",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();
    }

    private ImageView overlay0,overlay1,overlay2,overlay3,overlay4,overlay5,overlay6,overlay7,overlay8,overlay9,overlay10,overlay11,
    overlay12,overlay13,overlay14,overlay15,overlay16,overlay17,overlay18,overlay19;

    private ImageView effect0,effect1,effect2,effect3,effect4,effect5,effect6,effect7,effect8,effect9,effect10,effect11,effect12
            ,effect13;
    /**
     * Colour adjustments in the order brightness, contrast, saturation, hue. Each is produced by
     * one slider or the colour bar and is passed as a group to ColorFilterGenerators.adjustColor.
     */
    private int[]  filterValue = new int[4];
    /**
     * Finger positions stored at second-finger down as x0, x1, y0, y1. A non-null value means a
     * two-finger gesture is in progress and rotation applies.
     */
    private float[] lastEvent = null;

    /**
     * Picasso transformation that crops the centre square of the source and paints it as a circle,
     * using "circle" as its cache key.
     */
    public class CircleTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // The square side is the shorter dimension and the crop is centred. For example,
            // 300x200 gives side 200 taken from x = 50, y = 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // Picasso expects a transformation that returns a new bitmap to recycle the source,
            // and createBitmap can return the source itself when no crop is needed, so recycling
            // happens only when they differ.
            if (squaredBitmap != source) {
                if (source != null && !source.isRecycled()) {
                    source.recycle();
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            float r = size / 2f;
            // Drawing a circle with the bitmap shader fills it with the square's pixels and leaves
            // the corners transparent.
            canvas.drawCircle(r, r, r, paint);
            if (squaredBitmap != null && !squaredBitmap.isRecycled()) {
                squaredBitmap.recycle();
                squaredBitmap = null;
            }
            return bitmap;
        }
        @Override
        public String key() {
            // Picasso adds this key to its cache key, so circled images are cached apart from the
            // plain ones.
            return "circle";
        }
    }

    // native image processor used by the photo filters
    static {
        // This runs once when the class is first loaded, before any filter processes a bitmap. If
        // the library is missing, the class fails to load with UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Returns a colour matrix filter that adds the given value to red, green and blue and leaves
     * alpha unchanged. For example, 40 turns (100, 150, 200) into (140, 190, 240), and results are
     * clamped to 0 to 255.
     */
    public static ColorMatrixColorFilter brightNess(int brightness)
    {
        ColorMatrix cMatrix = new ColorMatrix();
        cMatrix.set(new float[]
                {
                        1, 0, 0, 0, brightness,
                        0, 1, 0, 0, brightness,
                        0, 0, 1, 0, brightness,
                        0, 0, 0, 1, 0
                });

        return new ColorMatrixColorFilter(cMatrix);
    }
}
