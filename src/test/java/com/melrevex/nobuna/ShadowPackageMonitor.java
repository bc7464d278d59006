package com.melrevex.nobuna;

import android.content.Context;
import android.os.Handler;
import android.os.UserHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's package manager can't register package monitors, which ShareActionProvider's
 * history model does: on this device the monitor simply hears of no package changes.
 */
@Implements(className = "com.android.internal.content.PackageMonitor", isInAndroidSdk = false)
public class ShadowPackageMonitor {

    @Implementation
    protected void register(Context context, UserHandle user, Handler handler) {
    }

    @Implementation
    protected void unregister() {
    }
}
