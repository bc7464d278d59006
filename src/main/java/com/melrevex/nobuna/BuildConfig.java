package com.melrevex.nobuna;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
