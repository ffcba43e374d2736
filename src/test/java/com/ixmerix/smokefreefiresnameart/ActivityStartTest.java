/*
 * Runs the launcher under Robolectric against AppHarness's loopback server, checking the success
 * path and a failed fetch.
 */
package com.ixmerix.smokefreefiresnameart;

import static com.ixmerix.smokefreefiresnameart.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityStartTest {
    @Test
    public void servedJsonIsKeptAndOpensTheBackgroundChooser() throws Exception {
        AppHarness.content(2);
        // content() already fills jsonResources, so it is cleared here to prove the launcher
        // stored the served copy.
        configuration.jsonResources = null;
        ActivityStart start = Robolectric.buildActivity(ActivityStart.class).setup().get();
        // The fetch runs on a real thread, so the looper is run until the launcher finishes.
        idleUntil(start::isFinishing);
        assertEquals(AppHarness.base + "res/", configuration.jsonResources.getString("url"));
        assertEquals(2, configuration.jsonResources.getJSONObject("items").getJSONArray("bg").length());
        assertEquals(ActivityChooseBackgroundLoan.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedFetchShowsAToastAndOpensNothing() throws Exception {
        AppHarness.content(1);
        // Nothing is stored under the refused path, so the server answers 404, getInputStream
        // throws and json stays null.
        configuration.SERVER = AppHarness.base + "refused/?id=";
        ActivityStart start = Robolectric.buildActivity(ActivityStart.class).setup().get();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Could not load the content, please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());
        // On failure the launcher stays open on its loading layout.
        assertFalse(start.isFinishing());
    }
}
