/*
 * Tests for LoginActivity: the launcher entry, skipping the login screen when one is stored, the
 * account chooser's outcomes, and the network dialogs. Each test starts from Device.prepare. The
 * login button opens the chooser with startActivityForResult, and a test plays the user by handing
 * a result back through the Robolectric shadow. The static helpers dialog, click, message and text
 * at the end are also imported by the other activity tests.
 */
package com.melrevex.nobuna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ActivityChooserModel;
import android.widget.CheckBox;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.melrevex.nobuna.login.LoginData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Accounts added through this manager belong to the test application that the activities run
     * in.
     */
    private final AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        Device.prepare();
    }

    @Test
    public void launcherStartsLoginActivityWithItsLoginButton() throws Exception {
        // The launcher intent is looked up from the package manager, so the test checks the
        // manifest's launcher entry rather than a hard-coded class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.melrevex.nobuna");
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        assertTrue(activity instanceof LoginActivity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_button).getVisibility());
    }

    @Test
    public void storedLoginGoesStraightToChooseActivity() {
        // A client id and auth token in "loginParameters" count as a stored login; commit writes
        // them synchronously before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginParameters", 0).edit()
                .putString("clientId", "7").putString("authToken", "token").commit();

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // With a stored login the activity finishes at once and starts ChooseActivity without
        // waiting for input.
        assertTrue(activity.isFinishing());
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseActivity.class.getName(), choose.getComponent().getClassName());

        // A login stored without its points shares 0 of them
        ChooseActivity chooseActivity = Robolectric.buildActivity(ChooseActivity.class, choose).setup().get();
        // The share intent is read back from the default share history model, where
        // ShareActionProvider keeps it.
        Intent share = ActivityChooserModel.get(chooseActivity, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
        assertEquals(chooseActivity.getString(R.string.share, 0), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void chosenMailAccountSignsInAndShowsThePlayerOnChooseActivity() {
        accounts.addAccountExplicitly(new Account("ann@example.com", "com.melrevex.nobuna"), "secret", null);

        Intent choose = signInWith("ann@example.com", "com.melrevex.nobuna");

        assertEquals("ann@example.com", RuntimeEnvironment.getApplication()
                .getSharedPreferences("loginParameters", 0).getString("email", null));
        ChooseActivity chooseActivity = Robolectric.buildActivity(ChooseActivity.class, choose).setup().get();
        // Points and plays of 0 show that this address had no earlier plays.
        assertEquals("ann@example.com", text(chooseActivity, R.id.login_welcome_title));
        assertEquals("0", text(chooseActivity, R.id.login_welcome_points));
        assertEquals("0", text(chooseActivity, R.id.login_welcome_plays));
    }

    @Test
    public void wrongPasswordShowsTheRefusalAndStaysOnTheLoginScreen() {
        // Signing in first with the right password makes the address known to the backend; destroy
        // closes the ChooseActivity that signIn opened. The account added next carries a different
        // password.
        Device.signIn("bob@example.com").destroy();
        accounts.addAccountExplicitly(new Account("bob@example.com", "com.melrevex.nobuna"), "wrong", null);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        chooseAccount(activity, "bob@example.com", "com.melrevex.nobuna");
        // The refusal comes back from a background request, so the test waits for the failure
        // dialog's fragment.
        Device.await(() -> activity.getFragmentManager().findFragmentByTag("bufferingFailureDialog") != null);

        assertEquals(activity.getString(R.string.error_login_nobuna), message(activity, "bufferingFailureDialog"));
        click(dialog(activity, "bufferingFailureDialog"), AlertDialog.BUTTON_POSITIVE);
        assertFalse(activity.isFinishing());
        // After OK the activity stays open and has not started anything else for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void validationWithoutTokenReopensTheChooserWhosePickSignsIn() {
        accounts.addAccountExplicitly(new Account("eve@example.com", "com.melrevex.nobuna"), "secret", null);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The callback runs before any login has stored a token; the chooser it opens is then
        // answered like a user's pick.
        activity.backendValidationCallback();
        pickAccount(activity, "eve@example.com", "com.melrevex.nobuna");

        Device.await(() -> activity.isFinishing());
        assertEquals(ChooseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void googleAccountSignsInWithItsProviderToken() {
        Intent choose = signInWith("gus@example.com", "com.google");
        assertEquals(ChooseActivity.class.getName(), choose.getComponent().getClassName());
        // A Google account leaves its provider token in the login data, and its display name is
        // the account name.
        assertNotNull(LoginData.loginData.getString("providerGoogleToken"));
        assertEquals("gus@example.com", LoginData.loginData.getString("displayName"));
    }

    @Test
    public void facebookAccountSignsInWithItsProviderToken() {
        Intent choose = signInWith("fay@example.com", "com.facebook.auth.login");
        assertEquals(ChooseActivity.class.getName(), choose.getComponent().getClassName());
        // A Facebook account leaves its provider token in the login data, and its display name is
        // the account name.
        assertNotNull(LoginData.loginData.getString("providerFacebookToken"));
        assertEquals("fay@example.com", LoginData.loginData.getString("displayName"));
    }

    @Test
    public void cancelledChooserRemovesMailAccountsAndOpensMailLogin() {
        accounts.addAccountExplicitly(new Account("old@example.com", "com.melrevex.nobuna"), "secret", null);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_button).performClick();
        // The click started the chooser for a result; answering it with RESULT_CANCELED and no
        // data is how the user backs out.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();

        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);

        // Cancelling removes every account of the app's mail type and opens MailLoginActivity
        // instead.
        assertEquals(0, accounts.getAccountsByType("com.melrevex.nobuna").length);
        assertTrue(activity.isFinishing());
        assertEquals(MailLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNetworkShowsTheErrorWhoseOkClosesTheScreen() {
        // Both networks go off before the activity is built, so the check made during setup finds
        // none.
        Device.network(false, false);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(activity.getString(R.string.login_progress_network), message(activity, "network error"));
        click(dialog(activity, "network error"), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mobileDataAsksUntilDontAskAgainIsStored() {
        // Only mobile data is connected, which brings up the "wifi3g" dialog; ticking its checkbox
        // and pressing OK stores "true", and a later ChooseActivity shows no such dialog.
        Device.network(false, true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AlertDialog wifi3g = dialog(activity, "wifi3g");
        ((CheckBox) wifi3g.findViewById(R.id.wifi3gCheckbox)).setChecked(true);
        click(wifi3g, AlertDialog.BUTTON_POSITIVE);

        assertEquals("true", activity.getWifiPreference());
        ChooseActivity chooseActivity = Device.signIn("dan@example.com").get();
        assertNull(chooseActivity.getFragmentManager().findFragmentByTag("wifi3g"));
    }

    /** Picks the account in the chooser of a new LoginActivity and waits for ChooseActivity. */
    private Intent signInWith(String name, String type) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        chooseAccount(activity, name, type);
        // ChooseActivity counts as reached once it has been started and the login activity is
        // finishing.
        Device.await(() -> shadowOf(activity).peekNextStartedActivity() != null && activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void chooseAccount(LoginActivity activity, String name, String type) {
        activity.findViewById(R.id.login_button).performClick();
        pickAccount(activity, name, type);
    }

    /** Answers the account chooser that the activity opened last with the given account. */
    private static void pickAccount(LoginActivity activity, String name, String type) {
        // getNextStartedActivityForResult takes the entry off the list, so a later call sees only
        // newer starts. "authAccount" and "accountType" are the keys that
        // AccountManager.KEY_ACCOUNT_NAME and KEY_ACCOUNT_TYPE stand for.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra("authAccount", name).putExtra("accountType", type));
    }

    static AlertDialog dialog(Activity activity, String tag) {
        // A dialog fragment shown through a pending transaction cannot be found by its tag until
        // the transaction runs; the cast expects an AlertDialog inside a DialogFragment.
        activity.getFragmentManager().executePendingTransactions();
        return (AlertDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs work that the button's handler posted, such as a dismiss or finish, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message(Activity activity, String tag) {
        // android.R.id.message is the platform id of an AlertDialog's message view.
        return ((TextView) dialog(activity, tag).findViewById(android.R.id.message)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
