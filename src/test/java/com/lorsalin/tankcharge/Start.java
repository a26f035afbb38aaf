/*
 * Helpers for starting MainActivity, plus a test that replays a file of game messages. main hands
 * the file path to play through the "messages" system property, because JUnitCore creates the test
 * instance itself and cannot pass it arguments. launch and runtime are the same setup
 * MainActivityTest uses: launch sets the device's OpenGL ES version before the activity is built,
 * and runtime reads the resulting activity's private runtime field.
 */
package com.lorsalin.tankcharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start: MainActivity in Robolectric, its Android host here, on a device with OpenGL ES 2.0.
 * Plays the game's side: sends each line of the file named on the command line to "sendToNative"
 * and prints what the app sent to the game and the toast it showed. The plain test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * args[0] must be given; with no argument the array access throws before any test runs.
     */
    public static void main(String[] args) {
        System.setProperty("messages", args[0]);
        // JUnitCore honours @RunWith, so play runs under Robolectric even when it is started from
        // a plain main method.
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when every test passed, so scripts can check the result.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts MainActivity as the device would, on a device with the given OpenGL ES version. */
    static ActivityController<MainActivity> launch(int glEsVersion) {
        // reqGlEsVersion keeps the major version in the high 16 bits and the minor version in the
        // low 16 bits. For example, 0x20000 is 2.0 and 0x10000 is 1.0.
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = glEsVersion;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // This must happen before setup(), which runs the activity through create, start and
        // resume. Otherwise the activity would start up without seeing the chosen version.
        shadowOf(manager).setDeviceConfigurationInfo(info);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Reads a private field by name: renaming nativeAndroid in MainActivity makes this throw
     * NoSuchFieldException. If the activity never set the field, the result is null.
     */
    static EgretNativeAndroid runtime(MainActivity activity) throws ReflectiveOperationException {
        Field field = MainActivity.class.getDeclaredField("nativeAndroid");
        field.setAccessible(true);
        return (EgretNativeAndroid) field.get(activity);
    }

    @Test
    public void play() throws Exception {
        EgretNativeAndroid runtime = runtime(launch(0x20000).get());
        // getSentToGame returns the runtime's own list, not a copy, so it grows as the app
        // answers. That is why sizes taken before each line are enough to find the new entries.
        List<String> sent = runtime.getSentToGame();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
            // Blank lines are skipped, so a trailing empty line in the file sends nothing.
            if (line.isBlank()) {
                continue;
            }
            int sentBefore = sent.size();
            // Only the latest toast is printed: if one line causes two toasts, only the second is
            // shown, although both count toward the increase.
            int toastsBefore = ShadowToast.shownToastCount();
            System.out.println("game: " + line);
            // Each line is passed on exactly as written. Malformed JSON goes through unchanged, so
            // the app's error handling shows up in the output.
            runtime.callFromGame("sendToNative", line);
            for (String message : sent.subList(sentBefore, sent.size())) {
                System.out.println("  to game: " + message);
            }
            if (ShadowToast.shownToastCount() > toastsBefore) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
