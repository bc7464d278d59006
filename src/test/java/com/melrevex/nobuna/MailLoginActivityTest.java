/*
 * Tests for MailLoginActivity: checking the fields, registering a new mail account, a refused
 * password, the forgot-password dialog, and adding the account from the system account settings.
 * setUp prepares the device and then builds the activity, so each test starts on a fresh login
 * form. The signIn helper fills both fields, presses the sign-in button and returns whichever
 * field shows an error, which lets a test read the refusal from one value.
 */
package com.melrevex.nobuna;

import static com.melrevex.nobuna.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.melrevex.nobuna.login.AuthenticationService;
import com.melrevex.nobuna.login.MailAccountAuthenticator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MailLoginActivityTest {

    private MailLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        Device.prepare();
        // The activity is built after prepare, so it sees the reset static state and a running
        // backend.
        activity = Robolectric.buildActivity(MailLoginActivity.class).setup().get();
    }

    @Test
    public void fieldsAreCheckedBeforeSigningIn() {
        // Each call refills both fields, so each check stands alone: an empty email is required,
        // an email without "@" is invalid, and a three-letter password is too short.
        assertEquals(activity.getString(R.string.error_field_required), signIn("", "secret").getError());
        assertEquals(activity.getString(R.string.error_invalid_email), signIn("annexample.com", "secret").getError());
        assertEquals(activity.getString(R.string.error_invalid_password), signIn("ann@example.com", "abc").getError());
        // None of the rejected inputs opened another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registeringAddsTheMailAccountStoresTheLoginAndOpensChooseActivity() {
        // The display name typed here reappears as ChooseActivity's welcome title.
        field(R.id.display_name).setText("Mel");
        signIn("mel@example.com", "secret");
        Device.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseActivity.class.getName(), choose.getComponent().getClassName());
        AccountManager accounts = AccountManager.get(activity);
        // The account stores the typed name and password, and its user data holds the client id
        // and token; the same client id is also written to the "loginParameters" preferences.
        Account account = accounts.getAccountsByType("com.melrevex.nobuna")[0];
        assertEquals("mel@example.com", account.name);
        assertEquals("secret", accounts.getPassword(account));
        String clientId = accounts.getUserData(account, "clientId");
        assertNotNull(accounts.getUserData(account, "authToken"));
        assertEquals(clientId, activity.getSharedPreferences("loginParameters", 0).getString("clientId", null));
        ChooseActivity chooseActivity = Robolectric.buildActivity(ChooseActivity.class, choose).setup().get();
        assertEquals("Mel", LoginActivityTest.text(chooseActivity, R.id.login_welcome_title));
    }

    @Test
    public void refusedPasswordIsMarkedIncorrect() {
        // Registering the address first with the right password makes "other" a wrong password for
        // an address that exists.
        Device.signIn("sue@example.com").destroy();
        EditText password = signIn("sue@example.com", "other");
        // The refusal arrives from a background request; it lands on the password field, which
        // signIn returned because the email field had no error.
        Device.await(() -> password.getError() != null);

        assertEquals(activity.getString(R.string.error_incorrect_password), password.getError());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordAsksForTheEmail() {
        // With no email typed, OK shows the no-email message; the second dialog is the newest one,
        // and it is given an address before OK.
        shadowOf(activity).clickMenuItem(R.id.action_forgot_password);
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.new_password_sent_noemail), latestMessage());

        shadowOf(activity).clickMenuItem(R.id.action_forgot_password);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.email)).setText("kim@example.com");
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.new_password_sent), latestMessage());
    }

    @Test
    public void accountSettingsAddTheMailAccountThroughMailLogin() throws Exception {
        // The response, auth token type, features and options are all null; only the account type
        // matters for the intent returned under KEY_INTENT.
        Bundle result = new MailAccountAuthenticator(activity).addAccount(null, "com.melrevex.nobuna", null, null, null);

        Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
        assertEquals(MailLoginActivity.class.getName(), intent.getComponent().getClassName());
        // The authentication service must hand a binder to the system when it binds.
        assertNotNull(Robolectric.buildService(AuthenticationService.class).create().get().onBind(new Intent()));
    }

    private EditText signIn(String email, String password) {
        field(R.id.email).setText(email);
        field(R.id.password).setText(password);
        activity.findViewById(R.id.sign_in_button).performClick();
        // The email field is checked first, so its error wins when both fields have one.
        return field(R.id.email).getError() != null ? field(R.id.email) : field(R.id.password);
    }

    private EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }

    private static String latestMessage() {
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
