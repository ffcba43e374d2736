/*
 * A movable, resizable and rotatable sticker overlay. It is a RelativeLayout that inflates an
 * image with a ring and control buttons, shows the shared sticker bitmap, and lets the user drag
 * it, scale it from one button, rotate it from another, mirror it or remove it from its parent.
 * The drag, scale and rotate handlers share basex/basey and related fields as anchors that
 * ACTION_DOWN sets and ACTION_MOVE reads, so each gesture needs its down event before any moves.
 * Position and size changes are written into layoutParams and reapplied, and the casts assume the
 * parent is a RelativeLayout.
 */
package com.ixmerix.smokefreefiresnameart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zomato.photofilters.imageprocessors.Filter;

public class UseOverArt extends RelativeLayout {
    ImageView imgring;
    ImageButton btndel, btnrot, btnscl, btnflip, btnedittext;
    /**
     * When true, every editing handler returns before changing anything, though a touch on the
     * view still shows the controls.
     */
    boolean freeze=false;
    LayoutParams layoutParams;
    /**
     * Unfiltered source image: setFilter filters a copy of it, and flip mirrors it so later
     * filters keep the flip.
     */
    Bitmap originalBitmap;
    float opacity=1.0f;

    /**
     * Checked against "text" in visiball to choose between showing the edit-text button and the
     * flip button.
     */
    String mainEnvirontmen="clipart";
    String contentEnvirontmen="";

    RelativeLayout clip;
    boolean isShadow;
    int h, iv;

    public LayoutInflater mInflater;
    Context cntx;
    ImageView image;
    int MyID;
    Typeface fontEnvirontment;
    public interface DoubleTapListener {
        void onDoubleTap();
    }

    // gesture variables
    RelativeLayout layGroup, layBg;
    /**
     * Per-gesture anchors. When dragging, basex/basey is touch minus margin; when scaling, it is
     * the down touch point; when rotating, it is the touch offset from the pivot. pivx/pivy is the
     * view centre in parent coordinates, and basew/baseh is the size at scale start.
     */
    int pivx, pivy, basex, basey, basew, baseh;
    int imageIdCounter;
    /**
     * Margins at the start of a scale gesture, kept so the view can grow about its centre.
     */
    int margl, margt;
    String imageUri;
    /**
     * Rotation at the start of a rotate gesture; each move adds the swept angle to it.
     */
    float startDegree;

    public void setMyID(int MyID){
        this.MyID=MyID;
    }

    public int getMyID(){
        return this.MyID;
    }

    public void setMainEnvirontmen(String mainEnvirontmen,String contentEnvirontmen) {
        this.mainEnvirontmen = mainEnvirontmen;
        this.contentEnvirontmen = contentEnvirontmen;
    }

    public String getContentEnvirontmen() {
        return contentEnvirontmen;
    }

    public void setFontEnvirontment(Typeface fontEnvirontment) {
        this.fontEnvirontment = fontEnvirontment;
    }

    public Typeface getFontEnvirontment() {
        return this.fontEnvirontment;
    }


    /**
     * Writes the margins into the shared layoutParams and reapplies them so the parent lays the
     * view out again; width and height stay as they were.
     */
    public void setPosition(int left, int top){
        layoutParams.leftMargin=left;
        layoutParams.topMargin=top;
        layGroup.setLayoutParams(layoutParams);
    }


    public void setSize(int w,int h){
        layoutParams.width=w;
        layoutParams.height=h;
        layGroup.setLayoutParams(layoutParams);
    }

    /**
     * When status is true, runs a mutable ARGB_8888 copy of originalBitmap through the filter, so
     * filters never stack and originalBitmap itself is not touched; when false, restores the
     * unfiltered image. originalBitmap must be non-null for the true case.
     */
    public void setFilter(boolean status, Filter paramFilter) {
        if(status) {
            Bitmap b = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            image.setImageBitmap(paramFilter.processFilter(b));
        }else{
            image.setImageBitmap(this.originalBitmap);
        }
    }

    /**
     * Hides the ring and all five buttons; the next touch on the view shows them again through
     * visiball.
     */
    public void disableAll(){
        btndel.setVisibility(INVISIBLE);
        btnrot.setVisibility(INVISIBLE);
        btnscl.setVisibility(INVISIBLE);
        imgring.setVisibility(INVISIBLE);
        btnflip.setVisibility(INVISIBLE);
        btnedittext.setVisibility(INVISIBLE);
    }

    public ImageView getImageView() {
        return image;
    }

    /**
     * Sizes the view to w by h through a fresh layoutParams and shows the bitmap then held in
     * configurationHolder.sticker_Image, so that field must be set before construction. Then
     * installs every touch and click handler.
     */
    public UseOverArt(Context context,int w,int h) {
        super(context);
        cntx = context;
        layGroup = this;
        basex = 0;
        basey = 0;
        pivx = 0;
        pivy = 0;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.stickart, this, true);


        btndel = findViewById(R.id.del);
        btnrot = findViewById(R.id.rotate);
        btnscl = findViewById(R.id.sacle);
        btnflip = findViewById(R.id.flip);
        imgring = findViewById(R.id.image);
        btnedittext = findViewById(R.id.edittext);
        layoutParams = new LayoutParams(w, h);
        layGroup.setLayoutParams(layoutParams);
        image = findViewById(R.id.clipart);
        originalBitmap=configurationHolder.sticker_Image;

        image.setImageBitmap(originalBitmap);
        // The tag starts at 0, and setColor later stores the applied colour in it.
        image.setTag(0);

        // On ACTION_DOWN, records the finger's offset from the current margins; on ACTION_MOVE,
        // sets the margins to the raw position minus that offset, so the view follows the finger
        // without jumping.
        this.setOnTouchListener(new OnTouchListener() {
            final GestureDetector gestureDetector = new GestureDetector(
                    cntx, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }

            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                visiball();
                if(freeze) return true;
                int eid = event.getAction();
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (eid) {
                    case MotionEvent.ACTION_MOVE:
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        layBg = (RelativeLayout) getParent();
                        // keep at least a third of the view inside the parent
                        final int xthreshold = -1 * ((layGroup.getWidth() * 2) / 3);
                        final int xthreshold2 = layBg.getWidth() - ((layGroup.getWidth()) / 3);
                        final int ythreshold = -1 * ((layGroup.getHeight() * 2) / 3);
                        final int ythreshold2 = layBg.getHeight() - ((layGroup.getHeight()) / 3);

                        // Example: for a 300 px wide view in a 1080 px parent, leftMargin must
                        // stay strictly between -200 and 980. An axis that would leave its bounds
                        // keeps its old margin while the other axis still moves.
                        if (x - basex > xthreshold && x - basex < xthreshold2) {
                            layoutParams.leftMargin = x - basex;
                        }
                        if (y - basey > ythreshold && y - basey < ythreshold2) {
                            layoutParams.topMargin = y - basey;
                        }
                        // Large negative right and bottom margins keep RelativeLayout from
                        // shrinking the view as it nears the parent's right or bottom edge.
                        layoutParams.rightMargin = -9999999;
                        layoutParams.bottomMargin = -9999999;
                        layGroup.setLayoutParams(layoutParams);
                        break;

                    case MotionEvent.ACTION_DOWN:
                        layGroup.invalidate();
                        this.gestureDetector.onTouchEvent(event);
                        layGroup.performClick();
                        basex = (int) (event.getRawX() - layoutParams.leftMargin);
                        basey = (int) (event.getRawY() - layoutParams.topMargin);
                        break;

                }
                return true;
            }
        });


        // Rotates the drag from the down point into the view's own axes, so dragging along the
        // view's width grows its width even when the view is rotated.
        btnscl.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (freeze) return freeze;
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                layoutParams =(LayoutParams)layGroup.getLayoutParams();

                switch (event.getAction()) {

                    case MotionEvent.ACTION_MOVE:

                        // Drag direction in degrees, moved into the range 0 to 360.
                        float angle = (float) Math.toDegrees(Math.atan2(y - basey,x - basex));

                        if(angle < 0){
                            angle += 360;
                        }

                        x = x - basex;
                        y = y - basey;
                        // Projects the drag onto the rotated axes: the drag length times the
                        // cosine and sine of the drag angle minus the view's rotation.
                        int x1 = (int) (Math.sqrt((x*x)+(y*y)) * Math.cos(Math.toRadians(angle - layGroup.getRotation())));
                        int y1 = (int) (Math.sqrt((x*x)+(y*y)) * Math.sin(Math.toRadians(angle - layGroup.getRotation())));

                        // Each side grows by twice the projected offset while its margin moves
                        // back by it, so the view grows evenly about its centre. For example, base
                        // width 300 and x1 = 50 give width 400 and leftMargin margl - 50.
                        int newWidth = basew+(2*x1);
                        int newHeight = baseh+(2*y1);

                        // An axis is applied only while its new size is above 150 px, so the view
                        // cannot collapse; the other axis still updates.
                        if(newWidth >150){
                            layoutParams.width= newWidth;
                            layoutParams.leftMargin = margl - x1;
                        }

                        if(newHeight >150){
                            layoutParams.height = newHeight;
                            layoutParams.topMargin = margt - y1;
                        }

                        layGroup.setLayoutParams(layoutParams);
                        layGroup.performLongClick();
                        break;

                    case MotionEvent.ACTION_DOWN:
                        layGroup.invalidate();
                        basex = x;
                        basey = y;
                        basew = layGroup.getWidth();
                        baseh = layGroup.getHeight();
                        int location[] = new int[2];
                        layGroup.getLocationOnScreen(location);
                        margl = layoutParams.leftMargin;
                        margt = layoutParams.topMargin;
                        break;

                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        });
        // Takes touch points relative to the parent, measures angles about the view centre with y
        // pointing up, and adds the change from the down angle to startDegree.
        btnrot.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (freeze) return freeze;

                layoutParams = (LayoutParams) layGroup.getLayoutParams();

                layBg = (RelativeLayout) getParent();

                final int position[] = new int[2];

                layBg.getLocationOnScreen(position);

                final int action = event.getAction();

                int touchX = ((int) (event.getRawX())) - position[0];
                int touchY =  ((int) (event.getRawY())) - position[1];

                switch (action) {

                    case MotionEvent.ACTION_MOVE:

                        //find touch angle on the screen relative to image pivot

                        double angle1 = Math.toDegrees(Math.atan2(basey, basex));

                        double angle2 = Math.toDegrees(Math.atan2(pivy - touchY, touchX - pivx));

                        // calculate angle difference

                        int angle = (int) (angle1 - angle2);

                        // Negative differences wrap into 0 to 359, and the sum with startDegree is
                        // then reduced modulo 360.
                        if(angle < 0){
                            angle += 360;
                        }

                        // modify image rotation

                        layGroup.setRotation((startDegree + angle)%360);
                        break;

                    case MotionEvent.ACTION_DOWN:
                        layGroup.invalidate();

                        startDegree = layGroup.getRotation();



                        // find top left corner

                        int topX = layoutParams.leftMargin;

                        int topY = layoutParams.topMargin;

                        // find center point of the view inside the parent

                        pivx = topX + getWidth() / 2;

                        pivy = topY + getHeight() / 2;

                        // offset of the touch from the pivot

                        basex = (touchX - pivx);

                        basey = (pivy - touchY);

                        break;

                    case MotionEvent.ACTION_UP:

                        break;
                }

                return true;
            }
        });


        btndel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (freeze) return;
                // Clicks the parent first so the parent's click listener runs, then detaches this
                // view from it.
                layBg = (RelativeLayout) getParent();
                layBg.performClick();
                layBg.removeView(layGroup);
            }
        });

        btnflip.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (freeze) return;
                layBg = (RelativeLayout) getParent();
                layBg.performClick();
                // Mirrors both the displayed bitmap, which may be filtered, and originalBitmap, so
                // a later setFilter call in either mode keeps the flip.
                Bitmap b=((BitmapDrawable)image.getDrawable()).getBitmap();
                image.setImageBitmap(UseEffectLibrary.doMirror(b, 2));
                originalBitmap= UseEffectLibrary.doMirror(originalBitmap, 2);
            }
        });

    }


    /**
     * Reads the image view's alpha, the same value setOpacity writes.
     */
    public float getOpacity() {
        return image.getAlpha();
    }

    public void setOpacity(float opacity) {
        this.image.setAlpha(opacity);
    }

    /**
     * Clears originalBitmap and fires a long click so any long-click listener can react.
     */
    public void resetImage(){
        this.originalBitmap=null;
        layGroup.performLongClick();
    }

    public void setColor(int color){
        // Clears any earlier filter so colours do not stack. The filter lives on the drawable, so
        // a later setImageBitmap drops it.
        image.getDrawable().setColorFilter(null);
        // greyscale the image, then add the given colour to each channel
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] {
                0.33f, 0.33f, 0.33f, 0, Color.red(color),
                0.33f, 0.33f, 0.33f, 0, Color.green(color),
                0.33f, 0.33f, 0.33f, 0, Color.blue(color),
                0, 0, 0, 1, 0
        });
        // Example with red (255,0,0): a mid-grey pixel of 128 per channel turns to about 127 grey,
        // then red clamps to 255 while green and blue stay near 127.
        image.getDrawable().setColorFilter(filter);
        image.setTag(color);
        layGroup.performLongClick();
    }

    public void setFreeze(boolean freeze) {
        this.freeze = freeze;
    }

    /**
     * Each call gives the image a new id: the layout's id plus a counter that starts at 0 and goes
     * up by one per call.
     */
    public void setImageId(){
        image.setId(layGroup.getId()+imageIdCounter);
        imageIdCounter+=1;
    }

    public int getImageId(){
        return image.getId();
    }

    public void setImageId(int imageId){
        image.setId(imageId);
    }

    /**
     * Puts the view at random margins within the parent's size less 400 px on each axis; the
     * parent must already be laid out, because its width and height are read.
     */
    public void setLocation() {
        layBg = (RelativeLayout) getParent();
        final LayoutParams params = (LayoutParams) layGroup.getLayoutParams();
        params.topMargin=(int)(Math.random() * (layBg.getHeight()-400));
        params.leftMargin=(int)(Math.random() * (layBg.getWidth()-400));
        layGroup.setLayoutParams(params);
    }

    /**
     * Shows the ring and the delete, rotate and scale buttons, plus the edit-text button for text
     * content or the flip button otherwise; every touch on the view calls it.
     */
    public void visiball() {
        if(mainEnvirontmen=="text") {
            btndel.setVisibility(View.VISIBLE);
            btnrot.setVisibility(View.VISIBLE);
            btnscl.setVisibility(View.VISIBLE);
            imgring.setVisibility(View.VISIBLE);
            btnedittext.setVisibility(View.VISIBLE);
        }else{
            btndel.setVisibility(View.VISIBLE);
            btnrot.setVisibility(View.VISIBLE);
            btnscl.setVisibility(View.VISIBLE);
            imgring.setVisibility(View.VISIBLE);
            btnflip.setVisibility(View.VISIBLE);
        }
    }
}
