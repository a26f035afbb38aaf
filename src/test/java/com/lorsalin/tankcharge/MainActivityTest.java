/*
 * Robolectric tests that drive MainActivity from the game's side and check what it does in return.
 * Each test starts the activity through Start.launch on a device that reports OpenGL ES 2.0. It
 * then takes the activity's private EgretNativeAndroid and sends JSON messages with nTag and nType
 * through the "sendToNative" interface the activity registered. Results are read in three places:
 * the ordered list of strings the app sent back to the game, the views inside the content view's
 * children, and the latest toast. Every test begins from a fresh activity, so nothing sent or
 * shown carries over between tests.
 */
package com.lorsalin.tankcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so that tests can move the activity through the lifecycle, as pausesAndResumesTheGame
     * does with pause and resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The object read from MainActivity's nativeAndroid field, so the assertions see the same URL,
     * interfaces and sent messages the activity uses.
     */
    private EgretNativeAndroid runtime;

    @Before
    public void start() throws Exception {
        // 0x20000 puts 2 in the high 16 bits of reqGlEsVersion, which means OpenGL ES 2.0, the
        // lowest version EgretNativeAndroid.checkGlEsVersion accepts.
        controller = Start.launch(0x20000);
        activity = controller.get();
        runtime = Start.runtime(activity);
    }

    /**
     * callFromGame looks up the interface by name and does nothing when none is registered, so on
     * an activity that never registered "sendToNative" this call is silently ignored.
     */
    private void send(String message) {
        runtime.callFromGame("sendToNative", message);
    }

    /**
     * Index 0 is the game's root FrameLayout, 1 the banner container and 2 the interstitial
     * container. The cast fails if that child is not a ViewGroup, and an index past the last child
     * gives null, which later fails with a NullPointerException.
     */
    private ViewGroup adContainer(int index) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    /**
     * String.matches needs the whole text to fit the pattern. Because AdWorker.show puts the ad id
     * into its TextView, the pattern checks which ids may be on screen without tying the test to
     * any single one.
     */
    private void assertShowsAd(ViewGroup container, String idPattern) {
        assertEquals(1, container.getChildCount());
        assertTrue(((TextView) container.getChildAt(0)).getText().toString().matches(idPattern));
    }

    @Test
    public void startsTheGameWithAdContainersAtTheBottom() {
        // Order matters: the last permission request must ask for exactly these three permissions,
        // in this order.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertEquals("http://tool.egret-labs.org/Weiduan/game/index.html", runtime.getUrl());
        // The game's root layout is the first child, so the two ad containers that follow it are
        // drawn above the game.
        assertEquals(runtime.getRootFrameLayout(), adContainer(0));
        assertNotNull(runtime.getExternalInterface("sendToNative"));
        // Both ad containers, 1 and 2, must be anchored at bottom centre.
        for (int i = 1; i <= 2; i++) {
            assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) adContainer(i).getLayoutParams()).gravity);
        }
    }

    @Test
    public void pausesAndResumesTheGame() {
        controller.pause();
        assertTrue(runtime.isPaused());
        controller.resume();
        assertFalse(runtime.isPaused());
    }

    @Test
    public void backKeySendsTheExitEvent() {
        // onKeyDown is called directly rather than through a dispatched event. The expected list
        // allows exactly one exit event and nothing else sent to the game.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Collections.singletonList("exit event"), runtime.getSentToGame());
    }

    @Test
    public void bannerIsShownAndTakenAway() {
        send("{\"nTag\":\"banner\",\"nType\":1}");
        // The banner is shown twice. Afterwards the container must still hold one view, not two,
        // yet each request must answer the game with its own result message.
        send("{\"nTag\":\"banner\",\"nType\":1}");
        assertShowsAd(adContainer(1), "YOUR_BANNER_AD_ID_[012]");
        assertEquals(Collections.nCopies(2, "sendToJS {type:banner, result:1}"), runtime.getSentToGame());
        // nType 0 must empty the banner container.
        send("{\"nTag\":\"banner\",\"nType\":0}");
        assertEquals(0, adContainer(1).getChildCount());
    }

    @Test
    public void interstitialIsLoadedShownAndGoneOnceReleased() {
        // nType 1 only loads, so the container stays empty until nType 2 asks for a show.
        send("{\"nTag\":\"inner\",\"nType\":1}");
        assertEquals(0, adContainer(2).getChildCount());
        send("{\"nTag\":\"inner\",\"nType\":2}");
        assertShowsAd(adContainer(2), "YOUR_INTERSTITIAL_AD_ID_[01]");
        send("{\"nTag\":\"inner\",\"nType\":0}");
        assertEquals(0, adContainer(2).getChildCount());
        // After the release with nType 0, shows must display nothing until a new nType 1 loads
        // again. This matches AdWorker.show, which adds no view when the worker is not ready.
        send("{\"nTag\":\"inner\",\"nType\":2}");
        send("{\"nTag\":\"inner\",\"nType\":2}");
        assertEquals(0, adContainer(2).getChildCount());
        send("{\"nTag\":\"inner\",\"nType\":1}");
        send("{\"nTag\":\"inner\",\"nType\":2}");
        assertShowsAd(adContainer(2), "YOUR_INTERSTITIAL_AD_ID_[01]");
    }

    @Test
    public void rewardedVideoSucceedsWhenReadyAndFailsWhenNot() {
        // The six sends get five answers, traced as: 2 fail, 2 success, 2 fail, 2 success, 1 (no
        // answer), 2 success. After a success AdWorker.show leaves the worker not ready, so the
        // show that follows fails unless something loads in between.
        for (int nType : new int[]{2, 2, 2, 2, 1, 2}) {
            send("{\"nTag\":\"viode\",\"nType\":" + nType + "}");
        }
        assertEquals(Arrays.asList("sendToJS viode_fail", "sendToJS viode_success", "sendToJS viode_fail",
                "sendToJS viode_success", "sendToJS viode_success"), runtime.getSentToGame());
    }

    @Test
    public void answersTheLanguage() {
        Locale.setDefault(Locale.GERMANY);
        send("{\"nTag\":\"language\"}");
        // Only the language code is expected, "de" and not "de_DE".
        assertEquals(Collections.singletonList("sendToJS language,de"), runtime.getSentToGame());
    }

    @Test
    public void badMessagesAndDevicesShowAToast() throws Exception {
        // Text that is not JSON must produce a toast that mentions JSONObject.
        send("not json");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("JSONObject"));
        // A message with an nTag but no nType must also produce a toast, here one ending in "_1".
        send("{\"nTag\":\"inner\"}");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("_1"));
        // Neither bad message may send anything to the game.
        assertTrue(runtime.getSentToGame().isEmpty());

        // 0x10000 reports OpenGL ES 1.0, so checkGlEsVersion fails. The activity must then show
        // this exact toast and never register "sendToNative".
        EgretNativeAndroid noGlEs2 = Start.runtime(Start.launch(0x10000).get());
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertNull(noGlEs2.getExternalInterface("sendToNative"));
    }
}
