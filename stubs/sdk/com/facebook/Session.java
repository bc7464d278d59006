// Stand-in for Facebook sign-in (Facebook SDK): opening the active session always succeeds and
// hands out a new access token, without asking any Facebook server. Callbacks run on the main
// thread, as the real SDK's do.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private static Session activeSession;

    private SessionState state = SessionState.CREATED;
    private String accessToken;

    public static Session getActiveSession() {
        return activeSession;
    }

    static void setActiveSession(Session session) {
        activeSession = session;
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI, final StatusCallback callback) {
        if (activeSession == null) {
            activeSession = new Session();
        }
        final Session session = activeSession;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                session.state = SessionState.OPENED;
                session.accessToken = "EAA" + UUID.randomUUID().toString().replace("-", "");
                callback.call(session, session.state, null);
            }
        });
        return session;
    }

    public boolean isOpened() {
        return state == SessionState.OPENED;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** The stand-in's login needs no other screen, so no result is ever its own. */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
