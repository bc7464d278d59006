// Stand-in for Google Play services' OAuth scopes: only the one that the app names.
package com.google.android.gms.common;

public final class Scopes {
    public static final String PROFILE = "profile";
}
