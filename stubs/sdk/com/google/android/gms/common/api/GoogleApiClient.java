// Stand-in for Google Play services' API client: connecting always succeeds, and the callbacks are
// called on the main thread, as the real client does.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.callbacks.add(callbacks);
            return this;
        }

        /**
         * Dropped, so no failed connection is ever reported; Play services calls this listener
         * when connecting fails.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        /**
         * Ignored here, like the APIs and scopes below; the real builder uses them for the
         * connection.
         */
        public Builder setAccountName(String accountName) {
            return this;
        }

        public Builder addApi(String api, Object options) {
            return this;
        }

        public Builder addScope(String scope) {
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }

    private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        mainHandler.post(new Runnable() {
            public void run() {
                connected = true;
                for (ConnectionCallbacks callback : callbacks) {
                    callback.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        connected = false;
    }
}
