/*
 * Sends login and password-reset requests to a fixed HTTPS backend. validateLogin reads
 * credentials and device details from the shared LoginData bundle, builds a GET URL and opens it
 * on an AsyncTask. validateLoginCB then parses the JSON reply, copies its fields back into
 * LoginData and runs the success or error callback. newPasswordRequest sends an email address and
 * reads one line of the reply without reporting anything back.
 */
package com.melrevex.nobuna.login;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import com.melrevex.nobuna.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginBackendValidator {

    /**
     * The endpoint path follows accountType: "com.google" gives /auth/google,
     * "com.facebook.auth.login" gives /auth/facebook, and anything else, including a missing
     * value, gives /auth/login. The method returns before the request completes, so the outcome
     * arrives only through the callbacks.
     */
    public void validateLogin(final Runnable callbackSuccess, final Runnable callbackError) {

        String service;
        String accountType = LoginData.getLoginData().getString("accountType");

        if (accountType != null && accountType.equals("com.google")) {
            service = "google";
        } else if (accountType != null && accountType.equals("com.facebook.auth.login")) {
            service = "facebook";
        } else {
            service = "login";
        }

        Uri.Builder uri = new Uri.Builder();
        uri.scheme("https");
        uri.authority("admin.wordquiz.example");
        uri.path("/auth/" + service);
        uri.appendQueryParameter("model", Build.MANUFACTURER + " " + Build.MODEL);
        uri.appendQueryParameter("platform", "Android");
        uri.appendQueryParameter("version", Build.VERSION.RELEASE);
        uri.appendQueryParameter("locale", Locale.getDefault().toString());
        // The "email" value wins. "authAccount" is sent under the same parameter name only when
        // email is null or empty, and if both are empty no email parameter is added at all.
        if (LoginData.getLoginData().getString("email") != null && LoginData.getLoginData().getString("email").length() > 0) {
            uri.appendQueryParameter("email", LoginData.getLoginData().getString("email"));
        } else if (LoginData.getLoginData().getString("authAccount") != null && LoginData.getLoginData().getString("authAccount").length() > 0) {
            uri.appendQueryParameter("email", LoginData.getLoginData().getString("authAccount"));
        }
        // This field and the three after it are appended only when non-null and non-empty, so
        // unset values never reach the query as empty parameters.
        if (LoginData.getLoginData().getString("password") != null && LoginData.getLoginData().getString("password").length() > 0)
            uri.appendQueryParameter("password", LoginData.getLoginData().getString("password"));
        if (LoginData.getLoginData().getString("displayName") != null && LoginData.getLoginData().getString("displayName").length() > 0)
            uri.appendQueryParameter("name", LoginData.getLoginData().getString("displayName"));
        if (LoginData.getLoginData().getString("authToken") != null && LoginData.getLoginData().getString("authToken").length() > 0)
            uri.appendQueryParameter("authToken", LoginData.getLoginData().getString("authToken"));
        if (LoginData.getLoginData().getString("clientId") != null && LoginData.getLoginData().getString("clientId").length() > 0)
            uri.appendQueryParameter("clientId", LoginData.getLoginData().getString("clientId"));
        Uri builtUri = uri.build();
        // The query carries credentials, so only scheme, host and path are logged
        Log.d("WebService to url " + builtUri.getScheme() + "://" + builtUri.getAuthority() + builtUri.getPath());
        URL url;
        try {
            url = new URL(builtUri.toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }

        // validateLoginCB is called from doInBackground, so both callbacks run on the worker
        // thread rather than the UI thread.
        AsyncTask<URL, Void, Void> task = new AsyncTask<URL, Void, Void>() {
            @Override
            protected Void doInBackground(URL... params) {
                InputStream source;
                HttpURLConnection connection;
                try {
                    connection = (HttpURLConnection) params[0].openConnection();
                    // Provider tokens travel as request headers, not in the query, and each header
                    // is set only when its value is non-empty.
                    if (LoginData.getLoginData().getString("providerFacebookToken") != null && LoginData.getLoginData().getString("providerFacebookToken").length()>0)
                        connection.setRequestProperty("providerfacebooktoken", LoginData.getLoginData().getString("providerFacebookToken"));
                    if (LoginData.getLoginData().getString("providerGoogleToken") != null && LoginData.getLoginData().getString("providerGoogleToken").length()>0)
                        connection.setRequestProperty("providergoogletoken", LoginData.getLoginData().getString("providerGoogleToken"));
                    // Opening the stream sends the request. HttpURLConnection throws an
                    // IOException here for error statuses as well as network failures, and either
                    // way the error callback runs.
                    source = connection.getInputStream();
                } catch (IOException e) {
                    Log.e("Server not available");
                    e.printStackTrace();
                    callbackError.run();
                    return null;
                }
                final BufferedReader reader = new BufferedReader(new InputStreamReader(source));
                // The reply is parsed and the callbacks run before disconnect, so the connection
                // is still open while they execute.
                validateLoginCB(reader, callbackSuccess, callbackError);
                connection.disconnect();
                return null;
            }

        };

        task.execute(url);
    }

    /**
     * Joins all lines of the body into one string and parses it as a JSON object whose boolean
     * "success" decides the outcome. A body that is not JSON, or lacks a boolean "success", takes
     * the error path. For example, {"success":true,"token":"x"} stores "success"="true" and
     * "token"="x" in LoginData, then runs callbackSuccess.
     */
    public void validateLoginCB(BufferedReader reader,Runnable callbackSuccess,Runnable callbackError) {

        String line;
        String receivedStr = "";
        JSONObject json;
        Boolean success;
        try {
            do {
                line = reader.readLine();
                if (line != null) {
                    // Line terminators are dropped, which leaves JSON intact because raw newlines
                    // can only be whitespace between tokens.
                    receivedStr += line;
                }
            } while (line != null);

            Log.d("Received json with " + receivedStr.length() + " bytes");
            json = new JSONObject(receivedStr);
            success = json.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
            callbackError.run();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            callbackError.run();
            return;
        }

        // On a false "success" nothing is copied into LoginData.
        if (!success) {
            Log.e("Authentication failed");
            callbackError.run();
            return;
        } else {
            // Store every field of the response in the login data
            Iterator<String> keysIt = json.keys();
            try {
                while (keysIt.hasNext()) {
                    String key = keysIt.next();
                    if (json.has(key)) {
                        LoginData.getLoginData().putString(key, json.get(key).toString());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }

        callbackSuccess.run();
    }

    /**
     * Sends the address to /lostemail and reads only the first line of the reply, discarding it.
     * There is no callback, so failures show up only in the log.
     */
    public void newPasswordRequest(String email) {
        Uri.Builder uri = new Uri.Builder();
        uri.scheme("https");
        uri.authority("admin.wordquiz.example");
        uri.path("/lostemail");
        uri.appendQueryParameter("email", email);
        String urlString = uri.build().toString();
        Log.d("WebService to url " + urlString);
        URL url;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            return;
        }

        AsyncTask<URL, Void, Void> task = new AsyncTask<URL, Void, Void>() {
            @Override
            protected Void doInBackground(URL... params) {
                InputStream source;
                HttpURLConnection connection;
                try {
                    connection = (HttpURLConnection) params[0].openConnection();
                    source = connection.getInputStream();
                } catch (Exception e1) {
                    Log.e("Server not available");
                    e1.printStackTrace();
                    return null;
                }
                final BufferedReader reader = new BufferedReader(new InputStreamReader(source));
                try {
                    reader.readLine();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                connection.disconnect();
                return null;
            }

        };

        task.execute(url);
    }
}
