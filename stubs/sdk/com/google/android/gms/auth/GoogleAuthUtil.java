// Stand-in for Google sign-in (Google Play services): hands out a new access token for the chosen
// account, without asking any Google server.
package com.google.android.gms.auth;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public final class GoogleAuthUtil {
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    public static String getToken(Context context, String accountName, String scope, Bundle extras)
            throws IOException, GoogleAuthException {
        if (accountName == null || accountName.isEmpty()) {
            throw new GoogleAuthException("No account chosen");
        }
        return "ya29." + UUID.randomUUID();
    }
}
