/*
 * Sets up each Robolectric test and gives the subclasses short helpers for tapping, reading and
 * waiting. Before each test it gives every sound a length, makes AsyncTasks run on the calling
 * thread, starts a DataApiServer and points MyGlobal.MLAB_BASE_URL at it; the server is stopped
 * after the test. Most helpers run the paused main looper after acting, so posted work such as
 * dialogs and started activities has already happened when the test checks it.
 */
package com.belrator.timchu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belrator.timchu.Utils.MyGlobal;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import mlab.DataApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part for the start and the tests: Robolectric knows the sounds' length, AsyncTasks
 * run at once, and the game talks to the mLab stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Phone {
    /**
     * A new server is created for each test, so data posted in one test never reaches another.
     */
    protected DataApiServer server;

    @Before
    public void startPhone() throws Exception {
        // Every sound source reports a length of 100 ms with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // With this executor, an AsyncTask's background work runs at once on the caller, so a
        // fetch started during setup() has finished when setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Port 0 lets the system pick a free port, and the base URL is set before any activity is
        // built.
        server = new DataApiServer(0);
        MyGlobal.MLAB_BASE_URL = server.baseUrl();
    }

    @After
    public void stopPhone() {
        server.stop();
    }

    /** The button that shows the given string, as a user finds it. */
    static Button button(Activity activity, int text) {
        String label = activity.getString(text);
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any label that contains the text, ignoring case, so the loop
        // keeps only a Button whose text equals it exactly.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
                return (Button) view;
            }
        }
        throw new AssertionError("no button " + label);
    }

    static void tap(Activity activity, int text) {
        button(activity, text).performClick();
        // Duration.ZERO runs only the looper tasks that are already due, without moving the clock.
        idle(Duration.ZERO);
    }

    static void idle(Duration time) {
        // Moves the main looper's clock forward by the given time, running each task that falls
        // due. This is how the tests reach countdowns and delays.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle(Duration.ZERO);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(MyGlobal.Params.APP_INFO, 0);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent started(Activity activity) {
        // Removes and returns the oldest started intent not yet read, or null, so each call sees a
        // given start only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Sends one request, with the body as UTF-8 JSON when json is not null, and returns the whole
     * response. An error status makes getInputStream throw, which fails the test.
     */
    static String http(String method, String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        if (json != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
