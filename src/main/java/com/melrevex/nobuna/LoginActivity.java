package com.melrevex.nobuna;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melrevex.nobuna.login.LoginBackendValidator;
import com.melrevex.nobuna.login.LoginData;
import com.melrevex.nobuna.login.MailAccountAuthenticator;
import com.melrevex.nobuna.login.NobunaSharedPreferences;
import com.melrevex.nobuna.util.Log;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.ErrorDialogFragment;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

import java.io.IOException;

/**
 * Main launcher activity, this entry point provides the callback from all
 * the social networks and the mobile account APIs. Once the credentials are
 * verified with the proper system, and retrieved, they are passed to the
 * Nobuna backend to generate the Nobuna based ones.
 *
 */
public class LoginActivity extends Activity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    // Shared preferences used to manage the login data
    private NobunaSharedPreferences sharedPreferences;
    // Helper for the Facebook login system
    private UiLifecycleHelper uiHelper;
    // Account retrieval constants
    private static final int REQUEST_LOGIN = 1002;
    // Google connection and handling
    private static final int REQUEST_GOOGLE_RESOLVE_ERROR = 1001;
    /**
     * Request code compared in onActivityResult to pick up the result of the Facebook session
     * flow.
     */
    private static final int REQUEST_FACEBOOK_RESOLVE_ERROR = 64206;
    private static final String DIALOG_ERROR = "dialog_error";
    /**
     * Static, so it outlives a recreated activity. It stops a second Google resolution screen from
     * starting while one is open, and it is cleared when REQUEST_GOOGLE_RESOLVE_ERROR returns.
     */
    private static boolean mResolvingError = false;
    // Client used to interact with Google APIs.
    public static GoogleApiClient googleApiClient;
    // Is a Google login waiting for the client connection?
    private static boolean googleConnecting = false;

    /**
     * Initializes the activity and the login data, skipping the login if the user is
     * already logged
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Login data lives in the private "loginParameters" preferences file. This must happen
        // before checkWifiOr3G, which reads the Wi-Fi preference from it.
        sharedPreferences = new NobunaSharedPreferences();
        sharedPreferences.setSharedPreferences(getSharedPreferences("loginParameters", MODE_PRIVATE));

        // The network check only shows a dialog. The login flow below continues whether or not a
        // network is present.
        checkWifiOr3G();

        // This session callback only logs. The Facebook token is taken in facebookLogin and in the
        // REQUEST_FACEBOOK_RESOLVE_ERROR branch of onActivityResult.
        uiHelper = new UiLifecycleHelper(this, new Session.StatusCallback() {
            @Override
            public void call(Session session, SessionState state, Exception exception) {
                Log.i("Facebook Callback");
            }
        });
        // The helper has to see every lifecycle call, so onResume, onPause, onSaveInstanceState
        // and onDestroy forward to it as well.
        uiHelper.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // Initialize the prefences
        LoginData.loginData = sharedPreferences.writeToBundle();

        // The user is already logged
        if (LoginData.loginData.getString("clientId", "").length() > 0 &&
                LoginData.loginData.getString("authToken", "").length() > 0) {
            // A user counts as logged in only if both clientId and authToken are non-empty. A
            // missing key reads as "" and so counts as logged out.
            Intent chooseIntent = new Intent(this, ChooseActivity.class);
            chooseIntent.putExtra("LoginData.loginData", LoginData.loginData);
            chooseIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(chooseIntent);
            // Finishing stops the back button from returning to the login screen.
            finish();
        }
        else {
            Button loginButton = (Button)findViewById(R.id.login_button);
            // The chooser offers only Nobuna, Facebook and Google accounts. The true argument
            // always shows the prompt, even when only one account matches.
            loginButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Retrieve the accounts on the Android devices
                    Intent intent = AccountManager.newChooseAccountIntent(
                            null, null,
                            new String[]{"com.melrevex.nobuna",
                            "com.facebook.auth.login",
                            GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE},
                            true, null, null, null, null);
                    // The chosen account comes back to onActivityResult under REQUEST_LOGIN.
                    startActivityForResult(intent, REQUEST_LOGIN);
                }
            });
        }
    }

    /**
     * Activity state change callback
     */
    @Override
    public void onResume() {
        super.onResume();
        uiHelper.onResume();
    }

    /**
     * Activity state change callback
     */
    @Override
    public void onPause() {
        super.onPause();
        uiHelper.onPause();
    }

    /**
     * Activity state change callback
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The client exists only after the first Google login builds it. Until then nothing
        // connects here.
        if (googleApiClient != null && !googleApiClient.isConnected()) {
            // This is where the app connects to Google Play Services
            googleApiClient.connect();
        }
    }

    /**
     * Activity state change callback
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHelper.onDestroy();
    }

    /**
     * Activity state change callback for system call interruptions
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);
    }

    /**
     * Activity state change callback
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (googleApiClient != null && googleApiClient.isConnected()) {
            // This pairs with the connect in onStart, so the client is disconnected while the
            // activity is stopped.
            googleApiClient.disconnect();
        }
    }

    /**
     * Google client connection callback, continues a pending Google login
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        Log.i("Google account connected");
        // The flag is cleared before continuing. A later reconnect from onStart then does not
        // fetch the token a second time.
        if (googleConnecting) {
            googleConnecting = false;
            googleLoginAfterConnect();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.i("Google account disconnected");
        // A suspension drops the pending Google login. The user has to pick the account again.
        googleConnecting = false;
    }

    /**
     * Google login method, starts the Client connection to the Google Play APIs, or
     * retrieves the token directly if the client is already connected.
     *
     * @param requestCode request parameter
     * @param resultCode result return parameter
     * @param data data to pass
     */
    public void googleLogin(int requestCode, int resultCode, Intent data) {
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS) {
            GooglePlayServicesUtil.getErrorDialog(resultCode, this, requestCode);
            Log.e("No Google Play services available");
        }
        else {
            // The client is built only once and is static. Later calls reuse it with the account
            // name that was set when it was first built.
            if (googleApiClient == null) {
                // Build the GoogleApiClient on first use
                googleApiClient = new GoogleApiClient.Builder(this)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .setAccountName(LoginData.loginData.getString("authAccount"))
                        .addApi(Plus.API, null)
                        .addScope(Plus.SCOPE_PLUS_PROFILE)
                        .build();
            }
            // This acts only when a Google login is pending. If the client is not connected,
            // connect() is called and onConnected finishes the login; otherwise the token is
            // fetched now.
            if (googleConnecting) {
                if (!googleApiClient.isConnected()) {
                    // This is where the app connects to Google Play Services
                    googleApiClient.connect();
                } else {
                    googleLoginAfterConnect();
                }
            }
        }
    }

    /**
     * This is called only if the connection with the Google account is established, responsible
     * with retrieving and saving in the LoginData, the profile data
     */
    public void googleLoginAfterConnect() {
        // GoogleAuthUtil.getToken blocks on the network and may not run on the main thread, so the
        // token is fetched in an AsyncTask.
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                Log.i("Retrieving Google token");
                // The Scope, here it is only required the profile data, e.g. no contacts
                // are retrieved
                String scope = "oauth2:" + Scopes.PROFILE;
                try {
                    // getToken expects the scope with the "oauth2:" prefix, for example "oauth2:"
                    // plus Scopes.PROFILE.
                    String token = GoogleAuthUtil.getToken(getApplicationContext(),
                            LoginData.loginData.getString("authAccount"), scope, null);
                    // An empty token is handled as a login failure, not passed to the backend.
                    if (token.length() > 0) {
                        LoginData.loginData.putString("providerGoogleToken", token);
                        backendValidation();
                    }
                    else {
                        SystemErrorDialog systemErrorDialog = new SystemErrorDialog();
                        systemErrorDialog.setStringId(R.string.error_login_google);
                        systemErrorDialog.show(getFragmentManager(), "error_login_google");
                    }
                } catch (UserRecoverableAuthException e) {
                    // The user must grant access before the token can be retrieved
                    if (!mResolvingError) {
                        // The flag is set before launching, so repeated failures do not stack
                        // consent screens.
                        mResolvingError = true;
                        startActivityForResult(e.getIntent(), REQUEST_GOOGLE_RESOLVE_ERROR);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    SystemErrorDialog systemErrorDialog = new SystemErrorDialog();
                    systemErrorDialog.setStringId(R.string.error_login_google);
                    systemErrorDialog.show(getFragmentManager(), "error_login_google");
                } catch (GoogleAuthException e) {
                    e.printStackTrace();
                    SystemErrorDialog systemErrorDialog = new SystemErrorDialog();
                    systemErrorDialog.setStringId(R.string.error_login_google);
                    systemErrorDialog.show(getFragmentManager(), "error_login_google");
                }

                return null;
            }

        };

        task.execute();
    }

    /**
     * Method that is called if a mail account is selected for login, it retrieves data from the
     * mail accounts manager and assembles it to the format of the LoginData
     */
    public void mailLogin() {
        AccountManager manager = AccountManager.get(this);
        Account[] accounts = manager.getAccountsByType("com.melrevex.nobuna");

        for (Account accountRetrieved: accounts) {
            // This matches the Nobuna account by the name chosen in onActivityResult. If no
            // account matches, the earlier values stay in loginData and validation still runs.
            if (accountRetrieved.name.equals(LoginData.loginData.get("authAccount"))) {
                LoginData.loginData.putString("authToken", manager.getUserData(accountRetrieved, "authToken"));
                LoginData.loginData.putString("clientId", manager.getUserData(accountRetrieved, "clientId"));
                LoginData.loginData.putString("password", manager.getPassword(accountRetrieved));
            }
        }

        backendValidation();
    }

    /**
     * If the facebook account is selected, then this method will be invoked, it opens the
     * active Facebook session. If it's successful it passes the access token to the LoginData
     * parameters and validates it with the backend.
     */
    public void facebookLogin() {
        // The true argument allows the Facebook login UI. The callback can fire for several state
        // changes, and only an opened session continues to the backend.
        Session.openActiveSession(this, true, new Session.StatusCallback() {
            @Override
            public void call(Session session, SessionState state, Exception exception) {
                if (session.isOpened()) {
                    Log.i("Facebook Callback");
                    LoginData.loginData.putString("providerFacebookToken", session.getAccessToken());
                    backendValidation();
                }
            }
        });
    }

    /**
     * After the user has chosen for a credential, if exist, then it triggers the correct system
     * method to retrieve the social or the mail account. It manages all the callback from the 3
     * account retrieval methods.
     *
     * @param requestCode request parameter
     * @param resultCode result return parameter
     * @param data data to pass
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Facebook session before the request codes are
        // dispatched, so its login flow can complete.
        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        String accountType;

        // This only logs. Dispatch by request code goes on regardless.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS) {
            Log.w("No Google Play services available");
        }
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                // The chooser returns the standard AccountManager keys "authAccount" and
                // "accountType". The account name also serves as the email.
                accountType = data.getStringExtra("accountType");
                LoginData.loginData.putString("authAccount", data.getStringExtra("authAccount"));
                LoginData.loginData.putString("email", data.getStringExtra("authAccount"));
                LoginData.loginData.putString("accountType", accountType);
                if (data.hasExtra("userPhoto")) {
                    LoginData.loginData.putString("userPhoto", data.getStringExtra("userPhoto"));
                }

                // Dispatch is by account type. An account type other than the three offered does
                // nothing.
                if (data.getStringExtra("authAccount") != null && accountType != null) {
                    Log.e("User account chosen: " + data.getStringExtra("authAccount") +
                            " (" + accountType + ")");
                    // Now Facebook account is chosen
                    if (accountType.equals("com.facebook.auth.login")) {
                        facebookLogin();
                    }
                    // Now Google account is chosen
                    else if (accountType.equals(GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE)) {
                        // The flag must be set before googleLogin, which acts only while it is
                        // true. onConnected also checks it.
                        googleConnecting = true;
                        googleLogin(requestCode, resultCode, data);
                    }
                    // Now Mail account is chosen
                    else if (accountType.equals("com.melrevex.nobuna")) {
                        mailLogin();
                    }
                }
                else {
                    Log.e("No account chosen");
                }
            }

            // No account selected, choose a mail account
            if (resultCode == RESULT_CANCELED) {
                Log.i("No user account: adding a new one");
                // finish() only schedules closing, so the code below still runs and the mail login
                // opens in place of this activity.
                finish();

                // Remove all the nobuna accounts for correctness
                MailAccountAuthenticator auth = new MailAccountAuthenticator(getApplicationContext());
                auth.removeNobunaAccounts();

                // Launch the Nobuna login after this operation
                Intent mailIntent = new Intent(getApplicationContext(), MailLoginActivity.class);
                startActivity(mailIntent);
            }
        }
        else if (requestCode == REQUEST_GOOGLE_RESOLVE_ERROR) {
            // The flag is cleared whatever the result, so a later failure can start a new
            // resolution.
            mResolvingError = false;
            if (resultCode == RESULT_OK) {
                Log.i("Google Recoverable error solved");
                // This retries through googleLogin, which does nothing unless googleConnecting is
                // still set.
                googleLogin(requestCode, resultCode, data);
            }
            else {
                Log.i("Google Recoverable error not solved");
            }
        }
        else if (requestCode == REQUEST_FACEBOOK_RESOLVE_ERROR) {
            Session session = Session.getActiveSession();
            // This is the same hand-off as the facebookLogin callback: only an opened session's
            // token goes to the backend.
            if (session.isOpened()) {
                LoginData.loginData.putString("providerFacebookToken", session.getAccessToken());
                backendValidation();
            }
        }
        else {
            Log.i("valid token retrieved");
        }
    }

    /**
     * Opens an error message
     */
    public void errorLoginMessage() {
        SystemErrorDialog systemErrorDialog = new SystemErrorDialog();
        systemErrorDialog.setStringId(R.string.error_login_google);
        systemErrorDialog.show(getFragmentManager(), "error_login_google");
    }

    /**
     * Validates the previously retrieved credentials with the backend, with a callback
     * on success and one on failure.
     */
    public void backendValidation() {
        // On success the first runnable continues to backendValidationCallback. On failure an
        // error dialog is shown with closing turned off, so this activity stays open.
        LoginBackendValidator validator = new LoginBackendValidator();
        validator.validateLogin(new Runnable() {
                                    @Override
                                    public void run() {
                                        backendValidationCallback();
                                    }
                                },
                new Runnable() {
                    @Override
                    public void run() {
                        SystemErrorDialog dialog = new SystemErrorDialog();
                        dialog.setStringId(R.string.error_login_nobuna);
                        dialog.setCloseOnExit(false);
                        dialog.show(getFragmentManager(), "bufferingFailureDialog");
                    }
                });
    }

    /**
     * Callback called by the backend login validator on validation ok
     */
    public void backendValidationCallback() {
        // Even after the validator reports success, the user is let in only if loginData holds a
        // non-empty authToken.
        if (LoginData.loginData != null && LoginData.loginData.getString("authToken") != null && LoginData.loginData.getString("authToken").length() != 0) {
            // At this point we know that the user has been authenticated. Writes the value
            // to the shared preferences
            sharedPreferences.readFromBundle();
            // This hands off in the same way as the already-logged-in path in onCreate.
            Intent chooseIntent = new Intent(this, ChooseActivity.class);
            chooseIntent.putExtra("LoginData.loginData", LoginData.loginData);
            chooseIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(chooseIntent);
            finish();
        }
        else {
            Log.e("Authentication failure");

            // Couldn't get a valid token, restart the login process
            Intent intent = AccountManager.newChooseAccountIntent(
                    null, null,
                    new String[]{"com.melrevex.nobuna",
                            "com.facebook.auth.login",
                            GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE},
                    false, null, null, null, null);
            startActivityForResult(intent, REQUEST_LOGIN);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.e("Google Connection Failed");
        // Only one resolution or error dialog is allowed at a time.
        if (!mResolvingError) {
            if (result.hasResolution()) {
                try {
                    mResolvingError = true;
                    result.startResolutionForResult(this, REQUEST_GOOGLE_RESOLVE_ERROR);
                } catch (IntentSender.SendIntentException e) {
                    // There was an error with the resolution intent. Try again.
                    googleApiClient.connect();
                }
            }
            else {
                // Show a localized error dialog.
                showErrorDialog(result.getErrorCode());
                // The flag is also set after the error dialog, so later failures do not stack more
                // dialogs.
                mResolvingError = true;
                Log.e("No resolution: Google Connection Failed");
            }
        }
    }

    /**
     * Creates a dialog for an error message
     * @param errorCode Error code from the Googleplay services
     */
    private void showErrorDialog(int errorCode) {
        // Create a fragment for the error dialog
        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        // Pass the error that should be displayed
        Bundle args = new Bundle();
        // The error code is passed to the fragment in its arguments under DIALOG_ERROR.
        args.putInt(DIALOG_ERROR, errorCode);
        dialogFragment.setArguments(args);
        dialogFragment.show(getFragmentManager(), "errordialog");
    }

    /**
     * Checks if Wifi or 3G are enabled, if there is no Internet connection it
     * will display a blocking error dialog, otherwise it will ask if the user
     * was to check without negative feedback every time.
     */
    public void checkWifiOr3G() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean is3g = false;
        // getNetworkInfo returns null for a network type the device lacks, for example mobile data
        // on a Wi-Fi-only device. isConnectedOrConnecting also counts a network that is still
        // connecting.
        if(connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
            is3g = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
        }
        boolean isWifi = false;
        if (connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
            isWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
        }
        // With neither network available, the blocking error dialog is shown.
        if (!is3g && !isWifi) {
            DialogFragment dialog = new SystemErrorDialog();
            dialog.show(getFragmentManager(), "network error");
        }
        else if (is3g == true &&
                 isWifi == false &&
                 !getWifiPreference().equals("true") &&
                 getFragmentManager().findFragmentByTag("wifi3g") == null) {
            // The mobile-only warning appears only if the user has not opted out. The tag lookup
            // keeps a recreated activity from showing a second copy.
            DialogFragment dialog = new Wifi3GDialog();
            dialog.show(getFragmentManager(), "wifi3g");
        }
    }

    /**
     * Sets the preference to store that it the user wants to skip the
     * check for Wifi and 3G network
     */
    public void setWifiPreference() {
        // This is stored as the string "true", which checkWifiOr3G compares as text.
        sharedPreferences.setProperty("dontAskWifi3G", "true");
    }

    /**
     * Retrieve the preference of the wifi validation presence.
     *
     * @return the string serialization of the preference
     */
    public String getWifiPreference() {
        return sharedPreferences.getProperty("dontAskWifi3G");
    }
}
