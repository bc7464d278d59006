// Stand-in for Facebook sign-in (Facebook SDK): makes sure that an active session exists once the
// activity is created, as the real helper does.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class UiLifecycleHelper {

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
    }

    public void onCreate(Bundle savedInstanceState) {
        if (Session.getActiveSession() == null) {
            Session.setActiveSession(new Session());
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
