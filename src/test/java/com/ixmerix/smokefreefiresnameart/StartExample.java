package com.ixmerix.smokefreefiresnameart;

import static com.ixmerix.smokefreefiresnameart.AppHarness.idle;
import static com.ixmerix.smokefreefiresnameart.AppHarness.idleUntil;
import static com.ixmerix.smokefreefiresnameart.AppHarness.open;
import static com.ixmerix.smokefreefiresnameart.AppHarness.savePng;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app against the content server stand-in (stubs/server, on 127.0.0.1:8765), playing
 * the device's part, and saves a picture of each screen it showed under target/.
 * Not a test (its name doesn't end in Test): run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        // Override with -Dcontent.server. The value must end in "/" because the paths below are
        // appended to it.
        String server = System.getProperty("content.server", "http://127.0.0.1:8765/");
        // Both addresses are set before any activity starts, so every request goes to this server.
        configuration.SERVER = server + "api/v2/?id=";
        configuration.IMAGE_SERVER = server + "apk/";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        ActivityStart start = Robolectric.buildActivity(ActivityStart.class).setup().visible().get();
        savePng(start, "screen-1-start");
        // Waits until the start screen has launched the next screen.
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);

        ActivityChooseBackgroundLoan chooser = open(start);
        // Gives the thumbnails time to download before the screenshot.
        idle(2000);
        savePng(chooser, "screen-2-backgrounds");
        System.out.println("Background chooser shows " + chooser.gridView.getCount() + " backgrounds; screens saved under target/");
    }
}
