/*
 * On bind, creates a MailAccountAuthenticator around this service and returns the binder that
 * object supplies.
 */
package com.melrevex.nobuna.login;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        MailAccountAuthenticator authenticator = new MailAccountAuthenticator(this);
        return authenticator.getIBinder();
    }
}
