/*
 * Sets up the emulated phone the tests run on and drives the app through it. prepare starts
 * BackendStandIn, turns Wi-Fi on and clears the app's static state, so every test should call it
 * first. signIn validates a mail login against the backend and opens ChooseActivity. earnPoints
 * then reuses the login data that signIn left in LoginData to send answered scenes. await pumps
 * the main looper while background work finishes, and texts collects what a screen shows.
 */
package com.melrevex.nobuna;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.melrevex.nobuna.login.LoginBackendValidator;
import com.melrevex.nobuna.login.LoginData;
import com.melrevex.nobuna.scene.Scene;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import standin.BackendStandIn;

/**
 * Test helper: the phone that the app runs on, with the backend stand-in up.
 */
final class Device {

    /** Brings the backend up, connects Wi-Fi and clears what the app keeps in static fields. */
    static void prepare() throws Exception {
        // The backend must be up before anything below or in a test sends a request.
        BackendStandIn.start();
        // Wi-Fi on and mobile data off is the default; tests that need another state call network
        // again after prepare.
        network(true, false);
        // These fields are static, so values set by an earlier test could otherwise carry into the
        // next one.
        LoginData.loginData = new Bundle();
        LoginActivity.googleApiClient = null;
        ChooseActivity.googleApiClient = null;
        ChooseActivity.userPhotoBitmap = null;
        GlobalScoreRetriever.globalScores = null;
        GlobalScoreRetriever.position = -1;
    }

    /**
     * Each call replaces both the Wi-Fi and the mobile entry, so any mix is possible: both
     * connected, one, or none.
     */
    static void network(boolean wifi, boolean mobile) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(wifi, ConnectivityManager.TYPE_WIFI));
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(mobile, ConnectivityManager.TYPE_MOBILE));
    }

    private static NetworkInfo info(boolean connected, int type) {
        // One flag sets both the detailed state and the connected flag; the subtype is 0 and the
        // network is always marked available.
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
    }

    /** Runs the main looper until the condition holds, while the app's background tasks work. */
    static void await(BooleanSupplier condition) {
        // Gives up after 10 seconds of wall-clock time. The 20 ms sleep between checks lets
        // background threads make progress before the next idle.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling runs whatever the background tasks posted to the main thread, so the
            // condition sees their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Signs a mail player in with the backend, as LoginActivity does, and opens ChooseActivity. */
    static ActivityController<ChooseActivity> signIn(String email) {
        // A fresh bundle drops any earlier login; the account type marks it as a mail login.
        LoginData.loginData = new Bundle();
        LoginData.loginData.putString("accountType", "com.melrevex.nobuna");
        LoginData.loginData.putString("email", email);
        LoginData.loginData.putString("password", "secret");
        // A one-element array, because a lambda may only capture effectively final locals; the
        // success callback flips it and a refusal fails the test.
        final boolean[] done = new boolean[1];
        new LoginBackendValidator().validateLogin(() -> done[0] = true, () -> fail("refused"));
        await(() -> done[0]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseActivity.class);
        // setup takes the activity to resumed; the controller is returned so callers can pause,
        // resume or destroy it.
        return Robolectric.buildActivity(ChooseActivity.class, intent).setup();
    }

    /** Plays orderwords scenes of the signed-in player with every gap right, as PlayActivity sends them. */
    static void earnPoints(int scenes) {
        LoginData.loginData.putString("gameType", "orderwords");
        VideoRetriever retriever = new VideoRetriever();
        for (int i = 0; i < scenes; i++) {
            Scene scene = retriever.getNextVideo();
            // Writes each slot's own index as its answer, for example 0, 1, 2 for three gaps,
            // which the javadoc above counts as every gap right.
            for (int slot = 0; slot < scene.getUserResponses().length; slot++) {
                scene.getUserResponses()[slot] = slot;
            }
            // The play count is read before sending; the wait below ends once the reply has
            // changed it in LoginData.
            String plays = LoginData.loginData.getString("plays");
            new AnswerSender(scene).sendPlay();
            await(() -> !plays.equals(LoginData.loginData.getString("plays")));
        }
    }

    /** The texts of every visible text view under the root. */
    static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        // An invisible view returns nothing, so its whole subtree is skipped even where children
        // are visible.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Only non-empty text is added, one line per view, parents before their children in child
        // order: a visible "A" beside a gone group holding "B" gives "A\n".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /**
     * Starting at the decor view covers the activity's whole window, not only its content view.
     */
    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
