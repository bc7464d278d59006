// Stand-in for Facebook sign-in (Facebook SDK): the states a session goes through.
package com.facebook;

public enum SessionState {
    CREATED,
    OPENED
}
