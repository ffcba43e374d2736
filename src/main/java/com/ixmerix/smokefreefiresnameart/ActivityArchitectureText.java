/*
 * Collects a text from the user and renders it as a sticker bitmap for the editor. Everything
 * passes through static fields of configurationHolder, not through the intent. The field is
 * prefilled from contentEnv. On done, blank input stops with a toast. Otherwise the text is drawn
 * with drawText, then sticker_Image, contentEnv and currentfontface are written before RESULT_OK
 * is set and the screen finishes.
 */
package com.ixmerix.smokefreefiresnameart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Text screen: the field starts with configurationHolder.contentEnv; done draws the text in
 * configurationHolder.currentfontface (a new text takes the app's font) into
 * configurationHolder.sticker_Image and returns RESULT_OK to the editor.
 */
public class ActivityArchitectureText extends AppCompatActivity {
    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_architecture_text);
        editText = findViewById(R.id.editText);
        editText.setText(configurationHolder.contentEnv);
        findViewById(R.id.btnTextDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                // Input of only spaces counts as empty, so nothing is drawn and the shared fields
                // keep their old values.
                if (text.trim().isEmpty()) {
                    Toast.makeText(ActivityArchitectureText.this, "Please type a text", Toast.LENGTH_SHORT).show();
                    return;
                }
                Typeface font = configurationHolder.currentfontface;
                // With no font picked yet, the bundled asset font is used and stored below, so
                // later renders default to it too.
                if (font == null) {
                    font = Typeface.createFromAsset(getAssets(), "fonts/UrbanJungleDEMO.otf");
                }
                // The bitmap is drawn before any shared field changes, so the three fields are
                // only updated together.
                configurationHolder.sticker_Image = drawText(text, font);
                configurationHolder.contentEnv = text;
                configurationHolder.currentfontface = font;
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * White text with a dark shadow on a transparent bitmap just large enough for it.
     */
    static Bitmap drawText(String text, Typeface font) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(font);
        paint.setTextSize(100);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(4, 3, 3, Color.BLACK);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int margin = 10;
        Bitmap bitmap = Bitmap.createBitmap(bounds.width() + 2 * margin, bounds.height() + 2 * margin, Bitmap.Config.ARGB_8888);
        // getTextBounds measures from the baseline origin, so top is negative, and drawing at
        // (margin - left, margin - top) puts the ink's top-left at (10, 10). Example: bounds left
        // 2, top -70, right 302, bottom 20 give a 320 x 110 bitmap and a baseline at (8, 80). The
        // 10 px margin covers the shadow's 3 px offset plus its 4 px blur.
        new Canvas(bitmap).drawText(text, margin - bounds.left, margin - bounds.top, paint);
        return bitmap;
    }
}
