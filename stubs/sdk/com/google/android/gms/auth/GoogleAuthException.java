// Stand-in for Google sign-in (Google Play services): only the members that the app calls.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    private static final long serialVersionUID = 1L;

    public GoogleAuthException(String message) {
        super(message);
    }
}
