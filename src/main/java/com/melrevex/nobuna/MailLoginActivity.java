/*
 * Reads email, password and display name from the sign-in form and checks them locally. Only when
 * they pass does it fill the static LoginData.loginData bundle and hand control to
 * LoginBackendValidator, which answers through one of two Runnables. Each Runnable is posted back
 * to the UI thread. The success one registers the account, copies LoginData.loginData into the
 * "loginParameters" preferences and opens ChooseActivity. The options menu offers a
 * forgot-password dialog that requests a new password for a typed email. onCreate must wire
 * sharedPreferences before any success callback, since loginSucceeded writes through it.
 */
package com.melrevex.nobuna;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.melrevex.nobuna.login.LoginBackendValidator;
import com.melrevex.nobuna.login.LoginData;
import com.melrevex.nobuna.login.NobunaSharedPreferences;

/**
 * Signs in, or registers, with email, password and display name. On success the mail account is
 * added to the AccountManager, the login is stored and the player goes on to ChooseActivity.
 */
public class MailLoginActivity extends Activity {

    /**
     * Wraps the private "loginParameters" preferences set up in onCreate.
     */
    private NobunaSharedPreferences sharedPreferences;
    private EditText emailView;
    private EditText passwordView;
    private EditText displayNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_login);

        sharedPreferences = new NobunaSharedPreferences();
        sharedPreferences.setSharedPreferences(getSharedPreferences("loginParameters", MODE_PRIVATE));

        emailView = (EditText) findViewById(R.id.email);
        passwordView = (EditText) findViewById(R.id.password);
        displayNameView = (EditText) findViewById(R.id.display_name);
        findViewById(R.id.sign_in_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                attemptLogin();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mail_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_forgot_password) {
            showNewPasswordDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the fields, shows the first error on its field, or else sends them to the backend.
     */
    public void attemptLogin() {
        // Errors from an earlier attempt are cleared first, so only this attempt's problems stay
        // shown.
        emailView.setError(null);
        passwordView.setError(null);
        String email = emailView.getText().toString();
        String password = passwordView.getText().toString();

        // Holds the field to focus. The email checks run after the password checks, so when both
        // fields are bad each one shows its error but focus lands on the email; e.g. an empty
        // email with password "abc" marks both fields and focuses the email.
        EditText errorView = null;
        if (TextUtils.isEmpty(password)) {
            passwordView.setError(getString(R.string.error_field_required));
            errorView = passwordView;
        } else if (password.length() < 4) {
            passwordView.setError(getString(R.string.error_invalid_password));
            errorView = passwordView;
        }
        if (TextUtils.isEmpty(email)) {
            emailView.setError(getString(R.string.error_field_required));
            errorView = emailView;
        } else if (!email.contains("@")) {
            emailView.setError(getString(R.string.error_invalid_email));
            errorView = emailView;
        }
        if (errorView != null) {
            errorView.requestFocus();
            return;
        }

        // A fresh Bundle replaces the previous one, so keys from an earlier attempt don't carry
        // into this one; loginSucceeded and the ChooseActivity intent read this same static
        // bundle.
        LoginData.loginData = new Bundle();
        LoginData.loginData.putString("accountType", "com.melrevex.nobuna");
        LoginData.loginData.putString("authAccount", email);
        LoginData.loginData.putString("email", email);
        LoginData.loginData.putString("password", password);
        LoginData.loginData.putString("displayName", displayNameView.getText().toString());
        // The validator calls back on its background thread
        new LoginBackendValidator().validateLogin(new Runnable() {
            public void run() {
                // Views may only be touched on the UI thread, so both outcomes are posted back
                // with runOnUiThread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        loginSucceeded();
                    }
                });
            }
        }, new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        passwordView.setError(getString(R.string.error_incorrect_password));
                        passwordView.requestFocus();
                    }
                });
            }
        });
    }

    private void loginSucceeded() {
        // The account's user data gets whatever authToken and clientId LoginData.loginData holds
        // at this point; a missing key is stored as null.
        Bundle userData = new Bundle();
        userData.putString("authToken", LoginData.loginData.getString("authToken"));
        userData.putString("clientId", LoginData.loginData.getString("clientId"));
        // The account is named by the email, with the type com.melrevex.nobuna that
        // MailAccountAuthenticator handles and the password as the account password.
        AccountManager.get(this).addAccountExplicitly(
                new Account(LoginData.loginData.getString("email"), "com.melrevex.nobuna"),
                LoginData.loginData.getString("password"), userData);
        // Copies every string in LoginData.loginData, the password included, into the preferences
        // and commits them.
        sharedPreferences.readFromBundle();

        Intent chooseIntent = new Intent(this, ChooseActivity.class);
        // The whole bundle travels as an extra under the key "LoginData.loginData".
        chooseIntent.putExtra("LoginData.loginData", LoginData.loginData);
        startActivity(chooseIntent);
        // Finishing takes the sign-in screen off the back stack, so Back from ChooseActivity
        // doesn't return here.
        finish();
    }

    private void showNewPasswordDialog() {
        // The inflated layout's root is cast to EditText, so R.layout.new_password must have an
        // EditText as its root; it starts with whatever the email field holds.
        final EditText newPasswordEmail = (EditText) getLayoutInflater().inflate(R.layout.new_password, null);
        newPasswordEmail.setText(emailView.getText());
        new AlertDialog.Builder(this)
                .setTitle(R.string.action_forgot_password)
                .setView(newPasswordEmail)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String email = newPasswordEmail.getText().toString();
                        // An empty email sends no request and only changes the confirmation text.
                        int message = R.string.new_password_sent_noemail;
                        if (email.length() > 0) {
                            new LoginBackendValidator().newPasswordRequest(email);
                            message = R.string.new_password_sent;
                        }
                        new AlertDialog.Builder(MailLoginActivity.this)
                                .setTitle(R.string.new_password_sent_title)
                                .setMessage(message)
                                .setPositiveButton(R.string.ok, null)
                                .show();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
