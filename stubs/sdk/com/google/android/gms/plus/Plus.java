// Stand-in for the Google+ API of Google Play services: only the names that the app passes on.
package com.google.android.gms.plus;

import com.google.android.gms.common.Scopes;

public final class Plus {
    public static final String API = "Plus.API";
    public static final String SCOPE_PLUS_PROFILE = Scopes.PROFILE;
}
