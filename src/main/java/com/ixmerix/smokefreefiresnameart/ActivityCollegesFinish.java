/*
 * Shows the finished picture by decoding the file whose path the editor left in
 * configurationtoo.saveBitmapUri.
 */
package com.ixmerix.smokefreefiresnameart;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Finish screen: shows the picture the editor saved at configurationtoo.saveBitmapUri.
 */
public class ActivityCollegesFinish extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colleges_finish);
        ImageView imgFinish = findViewById(R.id.imgFinish);
        // decodeFile returns null for a missing or unreadable file, which leaves the image view
        // empty instead of failing.
        imgFinish.setImageBitmap(BitmapFactory.decodeFile(configurationtoo.saveBitmapUri));
    }
}
