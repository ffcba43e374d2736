package com.ixmerix.smokefreefiresnameart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** What the tests share: a loopback content server, the device's looper and screen, screen changes. */
final class AppHarness {
    /** Answers GET <path and query> with the bytes stored under it, else 404. */
    static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    static HttpServer server;

    static String serve() throws IOException {
        // Port 0 lets the system pick a free port. The server listens on loopback only.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The key is the path plus query exactly as requested, e.g.
            // "/api/?id=com.ixmerix.smokefreefiresnameart".
            byte[] body = files.get(exchange.getRequestURI().toString());
            // For HttpServer, a length of -1 means no response body.
            exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    static String base;
    static final int BG_LEFT = 0xFF3060A0, BG_RIGHT = 0xFFA06030, BG2 = 0xFF20A040, OVERLAY = 0xFFFFD000;

    /**
     * Serves the resource JSON with the given backgrounds (bg_1 two-coloured, the others plain) and
     * one overlay per background (ov_1 covers the left quarter, the others the third), and points
     * the app's settings at this server, as the launcher leaves them.
     */
    static void content(int backgrounds) throws Exception {
        // The server starts once per JVM and is shared. Files stored by earlier calls stay in
        // place.
        if (server == null) base = serve();
        configuration.SERVER = base + "api/?id=";
        configuration.IMAGE_SERVER = base + "apk/";
        StringBuilder bg = new StringBuilder(), ov = new StringBuilder();
        for (int i = 1; i <= backgrounds; i++) {
            bg.append(i > 1 ? "," : "").append("\"bg_").append(i).append(".png\"");
            ov.append(i > 1 ? "," : "").append("\"ov_").append(i).append(".png\"");
            // bg_1 has two halves, BG_LEFT and BG_RIGHT, so mirroring shows. Every other
            // background is plain BG2.
            files.put("/res/bg_" + i + ".png", i == 1 ? png(360, 480, BG_LEFT, BG_RIGHT) : png(360, 480, BG2, BG2));
            // A colour of 0 is fully transparent. ov_1 has OVERLAY in the first of four bands (x
            // 0..90 of 360), and the others in the third (180..270).
            files.put("/res/ov_" + i + ".png", i == 1 ? png(360, 480, OVERLAY, 0, 0, 0) : png(360, 480, 0, 0, OVERLAY, 0));
        }
        String json = "{\"url\":\"" + base + "res/\",\"items\":{\"bg\":[" + bg + "],\"ovbg\":[" + ov + "]}}";
        // This key must equal what ActivityStart requests: SERVER plus the package name.
        files.put("/api/?id=com.ixmerix.smokefreefiresnameart", json.getBytes("UTF-8"));
        // Set directly as well, so screens can be built without running the launcher.
        configuration.jsonResources = new JSONObject(json);
    }

    /** The editor with bg_1 and ov_1 loaded and its effect thumbnails made. */
    static ActivityNameArtInsurance editor() throws Exception {
        content(2);
        configurationtoo.finalBitmapUrl = base + "res/bg_1.png";
        configurationtoo.overBackground = base + "res/ov_1.png";
        configurationtoo.statusBg = false;
        ActivityNameArtInsurance editor = Robolectric.buildActivity(ActivityNameArtInsurance.class).setup().visible().get();
        // Waits for biteff to be set and the overlay to be drawn. The extra 300 ms lets later
        // Picasso deliveries arrive.
        idleUntil(() -> editor.biteff != null && editor.layerOverlay.getDrawable() != null);
        idle(300);
        return editor;
    }

    /** Adds the first AR weapon through the weapon chooser and returns its sticker. */
    static UseOverArt addWeapon(ActivityNameArtInsurance editor) throws Exception {
        editor.photosImg.performClick();
        ActivityChooseWeaponLawFirm chooser = open(editor);
        chooser.gridView.performItemClick(null, 0, 0);
        returnResult(editor, chooser);
        idle(300);
        // The new sticker is taken to be the last child of textImage.
        return (UseOverArt) editor.textImage.getChildAt(editor.textImage.getChildCount() - 1);
    }

    static MotionEvent touch(int action, float x, float y) {
        // A single-pointer event with downTime and eventTime 0 and no meta state.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /** A PNG of equal vertical bands from left to right, each of the given colour. */
    static byte[] png(int width, int height, int... bands) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int i = 0; i < bands.length; i++) {
            paint.setColor(bands[i]);
            // Integer division makes bands meet exactly. 360 wide with four bands gives edges at
            // 0, 90, 180, 270 and 360.
            canvas.drawRect(width * i / bands.length, 0, width * (i + 1) / bands.length, height, paint);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Runs the main looper (Picasso delivers after a delay) until done holds, at most 15 s. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline uses wall-clock time, because idle() also sleeps so background threads can
        // run.
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle(100);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static void idle(long millis) throws InterruptedException {
        // Runs the main-looper tasks due within millis. The short sleep lets the fetch thread and
        // Picasso's threads progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(20);
    }

    /** Starts the screen that parent asked for, as the device would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity parent) {
        // Peeking first lets a missing start fail with this message. getNextStartedActivity then
        // consumes the intent, so the next open() sees the following one.
        Intent intent = shadowOf(parent).peekNextStartedActivity();
        assertTrue("no screen started", intent != null);
        shadowOf(parent).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The child is built with the starting intent, so it sees its extras and returnResult
            // can match the request.
            return Robolectric.buildActivity(type, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the finished child's result back to parent. */
    static void returnResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // The child's own intent identifies the request, so the result reaches the matching
        // startActivityForResult call.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static Bitmap snapshot(View view) {
        // The view must already be laid out. A zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void savePng(Activity activity, String name) throws IOException {
        // The "target" directory must exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            snapshot(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
