/*
 * Robolectric tests that drive ChooseActivity through a signed-in session built by the Device
 * helper. They read views and dialogs, found by fragment tag, through the shared helpers of
 * LoginActivityTest. The tests cover totals after a pause and resume, a photo pick with scaling
 * and upload, refusal of a non-image file, a profile rename, scoreboard order and medals,
 * feedback, game hints, the share intent and logout. Asynchronous work is waited for with
 * Device.await on a condition, and sent feedback is read from BackendStandIn's list.
 */
package com.melrevex.nobuna;

import static com.melrevex.nobuna.LoginActivityTest.click;
import static com.melrevex.nobuna.LoginActivityTest.dialog;
import static com.melrevex.nobuna.LoginActivityTest.message;
import static com.melrevex.nobuna.LoginActivityTest.text;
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
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ActivityChooserModel;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ShareActionProvider;

import com.melrevex.nobuna.login.LoginData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {

    /**
     * Device.prepare runs before every test; the photo test calls it again midway before signing
     * the same player in a second time.
     */
    @Before
    public void setUp() throws Exception {
        Device.prepare();
    }

    @Test
    public void totalsShowAndRefreshWhenThePlayerComesBack() {
        // Keeps the controller so the same activity can be paused and resumed later.
        ActivityController<ChooseActivity> controller = Device.signIn("tom@example.com");
        ChooseActivity activity = controller.get();
        assertEquals("tom@example.com", text(activity, R.id.login_welcome_title));
        assertEquals("0", text(activity, R.id.login_welcome_percent));

        // Points earned while the screen is up are expected to show only after pause().resume()
        // has run the activity's pause and resume callbacks.
        Device.earnPoints(1);
        controller.pause().resume();

        assertEquals("3", text(activity, R.id.login_welcome_points));
        assertEquals("1", text(activity, R.id.login_welcome_plays));
        assertEquals("300", text(activity, R.id.login_welcome_percent));
    }

    @Test
    public void pickedPhotoIsScaledUploadedShownAndReturnsOnTheNextSignIn() throws Exception {
        ChooseActivity activity = Device.signIn("pia@example.com").get();
        // Registers the Gallery provider under the authority "gallery", which the URI built in
        // pick points at.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        File image = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 900 by 300 image is wider than 600 px, so it is expected to be scaled to 600 by
            // 200, keeping the 3:1 ratio.
            Bitmap.createBitmap(900, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        pick(activity, image);
        click(dialog(activity, "user photo dialog"), AlertDialog.BUTTON_POSITIVE);
        // The upload counts as done once the stored profile photo becomes an https URL.
        Device.await(() -> LoginData.loginData.getString("profilePhoto", "").startsWith("https://"));

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.login_welcome_image)).getDrawable()).getBitmap();
        assertEquals(600, shown.getWidth());
        assertEquals(200, shown.getHeight());
        String url = LoginData.loginData.getString("profilePhoto");
        // The same URL is expected in the "loginParameters" preferences.
        assertEquals(url, activity.getSharedPreferences("loginParameters", 0).getString("profilePhoto", null));

        // A fresh prepare and sign-in must bring the URL back and load the photo again into the
        // static ChooseActivity.userPhotoBitmap, which is awaited.
        Device.prepare();
        ChooseActivity again = Device.signIn("pia@example.com").get();
        assertEquals(url, LoginData.loginData.getString("profilePhoto"));
        Device.await(() -> ChooseActivity.userPhotoBitmap != null);
        assertEquals(600, ChooseActivity.userPhotoBitmap.getWidth());
        assertTrue(((ImageView) again.findViewById(R.id.login_welcome_image)).getDrawable() instanceof BitmapDrawable);

        // A photo within 600 px is kept as it is
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(again, image);
        click(dialog(again, "user photo dialog"), AlertDialog.BUTTON_POSITIVE);
        // The second upload is detected by the URL changing away from the first one.
        Device.await(() -> !url.equals(LoginData.loginData.getString("profilePhoto")));
        assertEquals(300, ChooseActivity.userPhotoBitmap.getWidth());
    }

    @Test
    public void pickedFileThatIsNoImageIsRefused() throws Exception {
        ActivityController<ChooseActivity> controller = Device.signIn("ida@example.com");
        ChooseActivity activity = controller.get();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        // A text file handed over through a gallery URI must be refused with the photo_not_valid
        // message.
        File text = File.createTempFile("notes", ".txt");
        Files.write(text.toPath(), "no image".getBytes());

        pick(activity, text);

        assertEquals(activity.getString(R.string.photo_not_valid), message(activity, "photo not valid"));
        // Turning the phone keeps the message, whose OK leaves the screen open
        controller.recreate();
        assertEquals(activity.getString(R.string.photo_not_valid), message(controller.get(), "photo not valid"));
        click(dialog(controller.get(), "photo not valid"), AlertDialog.BUTTON_POSITIVE);
        // OK on this message leaves the activity running.
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void profileShowsThePlayerAndRenamesOnTheBackend() {
        ChooseActivity activity = Device.signIn("ray@example.com").get();
        // Clicking the points container opens the "userProfile" dialog.
        activity.findViewById(R.id.login_container_points).performClick();
        AlertDialog profile = dialog(activity, "userProfile");
        assertEquals("ray@example.com", dialogText(profile, R.id.profile_display_email));
        // A new player has zero for both values formatted into profile_points.
        assertEquals(activity.getString(R.string.profile_points, 0, 0), dialogText(profile, R.id.profile_points));
        assertTrue(dialogText(profile, R.id.profile_active_since).startsWith("Playing since "));

        // The edit action reveals the name field, and OK saves the new name.
        profile.findViewById(R.id.profile_edit_action).performClick();
        ((EditText) profile.findViewById(R.id.profile_display_name_edit)).setText("Raymond");
        click(profile, AlertDialog.BUTTON_POSITIVE);

        // The new name must show in the title, be stored in the preferences and come back in
        // LoginData on a later sign-in with the same email.
        assertEquals("Raymond", text(activity, R.id.login_welcome_title));
        assertEquals("Raymond", activity.getSharedPreferences("loginParameters", 0).getString("displayName", null));
        Device.signIn("ray@example.com");
        assertEquals("Raymond", LoginData.loginData.getString("displayName"));
    }

    @Test
    public void scoreboardListsTheTopPlayersWithMedals() {
        // Three other players exist so the list holds more than three ranked rows; star then earns
        // points to lead.
        Device.signIn("amy@example.com");
        Device.signIn("ben@example.com");
        Device.signIn("cat@example.com");
        Device.signIn("star@example.com");
        Device.earnPoints(3);
        // Clearing the static score cache makes the next sign-in fetch fresh scores, which the
        // await waits for.
        GlobalScoreRetriever.globalScores = null;
        ChooseActivity activity = Device.signIn("star@example.com").get();
        Device.await(() -> GlobalScoreRetriever.globalScores != null);

        shadowOf(activity).clickMenuItem(R.id.action_scoreboard);
        ViewGroup rows = (ViewGroup) dialog(activity, "scoreboard dialog").findViewById(R.id.scoreboard_items);

        // Row 0 is skipped; the first ranked player sits at index 1.
        ViewGroup first = (ViewGroup) rows.getChildAt(1);
        assertEquals("star@example.com", rowText(first, R.id.scoreboard_name));
        assertEquals("1", rowText(first, R.id.scoreboard_ranking));
        assertEquals("8", rowText(first, R.id.scoreboard_points));
        // The leader's row carries a background colour and a medal.
        assertEquals(Color.rgb(70, 214, 255), ((ColorDrawable) first.getBackground()).getColor());
        assertNotNull(first.findViewById(R.id.scoreboard_medal).getBackground());
        // Row 3 still has a medal and row 4 has none, so only the top three rows get one.
        assertNotNull(rows.getChildAt(3).findViewById(R.id.scoreboard_medal).getBackground());
        assertNull(rows.getChildAt(4).findViewById(R.id.scoreboard_medal).getBackground());
    }

    @Test
    public void feedbackIsSentAndThanked() {
        ChooseActivity activity = Device.signIn("fen@example.com").get();
        shadowOf(activity).clickMenuItem(R.id.action_feedback);
        AlertDialog feedback = dialog(activity, "feedback dialog");
        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("More scenes, please");
        // The thanks dialog is found by the tag feedbackThankDialog, and the last recorded
        // feedback entry must carry the typed text.
        click(feedback, AlertDialog.BUTTON_POSITIVE);

        assertEquals(activity.getString(R.string.feedback_thanks), message(activity, "feedbackThankDialog"));
        assertEquals("More scenes, please", BackendStandIn.feedback.get(BackendStandIn.feedback.size() - 1).optString("text"));
    }

    @Test
    public void longPressShowsTheHintOfEachGame() {
        ActivityController<ChooseActivity> controller = Device.signIn("hal@example.com");
        ChooseActivity activity = controller.get();
        // A long press on each game opens the info dialog with that game's hint; the first dialog
        // is closed with OK before the second press.
        activity.findViewById(R.id.chooseOrderwords).performLongClick();
        assertEquals(activity.getString(R.string.chooseOrderwordsHint), message(activity, "info dialog"));
        click(dialog(activity, "info dialog"), AlertDialog.BUTTON_POSITIVE);

        activity.findViewById(R.id.chooseGuesswords).performLongClick();
        assertEquals(activity.getString(R.string.chooseGuesswordsHint), message(activity, "info dialog"));
        // Turning the phone keeps the hint
        controller.recreate();
        assertEquals(activity.getString(R.string.chooseGuesswordsHint), message(controller.get(), "info dialog"));
    }

    @Test
    public void shareCarriesThePlayersPoints() {
        Device.signIn("sam@example.com");
        // After earning points, a new sign-in builds the menu whose share text formats the
        // player's 3 points.
        Device.earnPoints(1);
        ChooseActivity activity = Device.signIn("sam@example.com").get();

        // The options menu's ShareActionProvider hands its intent to this model
        Intent intent = ActivityChooserModel.get(activity, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();

        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(activity.getString(R.string.share, 3), intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logoutForgetsThePlayerAndShowsTheLoginButtonAgain() {
        AccountManager accounts = AccountManager.get(org.robolectric.RuntimeEnvironment.getApplication());
        // The account is added directly so logout has one to remove, and clientId is stored so
        // there is preference data to clear.
        accounts.addAccountExplicitly(new Account("lou@example.com", "com.melrevex.nobuna"), "secret", null);
        ChooseActivity activity = Device.signIn("lou@example.com").get();
        activity.getSharedPreferences("loginParameters", 0).edit().putString("clientId", "1").commit();

        shadowOf(activity).clickMenuItem(R.id.action_logout);

        // Logout must empty the preferences, remove every account of the type and start
        // LoginActivity.
        assertTrue(activity.getSharedPreferences("loginParameters", 0).getAll().isEmpty());
        assertEquals(0, accounts.getAccountsByType("com.melrevex.nobuna").length);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Started from that intent, LoginActivity stays open and shows its login button instead of
        // moving on.
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertFalse(loginActivity.isFinishing());
        assertNotNull(loginActivity.findViewById(R.id.login_button));
    }

    private static void pick(Activity activity, File file) {
        activity.findViewById(R.id.login_welcome_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/images" + file.getPath())));
    }

    /**
     * Reads the text of a TextView inside a dialog; rowText does the same inside a scoreboard row.
     */
    private static String dialogText(AlertDialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String rowText(ViewGroup row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
