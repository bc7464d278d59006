package com.melrevex.nobuna.util;

/**
 * <p>
 * {@code Log} is a wrapper to write log messages using the {@link android.util.Log} class without having
 * to set the debugging tag for all messages, to that allows a quick identification of the messages
 * written by the application. All messages written from this application can the queried by searching
 * for the string "{@code Nobuna Message}" in the logging view.
 * </p>
 *
 * <p>
 * The {@code Log} may be set off with the static variable {@link #logEnabled}.
 * </p>
 */
public class Log {

    /**
     * Checked on every call, so setting it false silences all four methods at once; messages
     * written while it is false are dropped, not kept.
     */
    static public boolean logEnabled = true;

    static public void i(String s) {
        if (logEnabled)
            android.util.Log.i("Nobuna Message", s);
    }

    static public void d(String s) {
        if (logEnabled)
            android.util.Log.d("Nobuna Message", s);
    }

    static public void e(String s) {
        if (logEnabled)
            android.util.Log.e("Nobuna Message", s);
    }

    static public void w(String s) {
        if (logEnabled)
            android.util.Log.w("Nobuna Message", s);
    }

}
