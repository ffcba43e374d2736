/*
 * Loads the resource JSON on a worker thread, then hands the outcome to the UI thread. A parsed
 * object is stored in configuration.jsonResources before the background chooser opens and this
 * screen finishes. Any failure shows a toast and leaves the loading layout up.
 */
package com.ixmerix.smokefreefiresnameart;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Launcher: fetches the resource JSON from configuration.SERVER for this app's id, keeps it in
 * configuration.jsonResources and opens the background chooser.
 */
public class ActivityStart extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading_progress);
        // The app's package id is appended to the server prefix; the tests serve the JSON at base
        // + "api/?id=" + package name.
        final String address = configuration.SERVER + getPackageName();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    try (InputStream in = connection.getInputStream()) {
                        // The \A delimiter makes one token of the whole body. An HTTP error status
                        // makes getInputStream throw IOException, and an empty body makes next()
                        // throw NoSuchElementException. Both end in the catch with json still
                        // null.
                        json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    }
                } catch (IOException | JSONException | RuntimeException e) {
                    e.printStackTrace();
                }
                // A final copy is needed so the UI-thread Runnable can capture the result.
                final JSONObject resources = json;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (resources == null) {
                            Toast.makeText(ActivityStart.this, "Could not load the content, please try again", Toast.LENGTH_LONG).show();
                            return;
                        }
                        configuration.jsonResources = resources;
                        startActivity(new Intent(ActivityStart.this, ActivityChooseBackgroundLoan.class));
                        finish();
                    }
                });
            }
        }).start();
    }
}
