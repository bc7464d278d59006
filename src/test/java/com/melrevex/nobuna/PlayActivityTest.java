/*
 * Tests for PlayActivity with both games: answering, judging and sending orderwords and guesswords
 * scenes, giving a word back from a slot, the scene info and report dialogs, and a failing
 * backend. start signs a player in through Device, clicks a game on ChooseActivity, builds
 * PlayActivity from the intent that click started, and waits for the first sentence. The
 * ChooseActivity controller stays in a field so a test can resume it later and read the counts.
 * Sentences and buttons are read by the text shown on screen, through Device.texts and find.
 */
package com.melrevex.nobuna;

import static com.melrevex.nobuna.LoginActivityTest.click;
import static com.melrevex.nobuna.LoginActivityTest.dialog;
import static com.melrevex.nobuna.LoginActivityTest.message;
import static com.melrevex.nobuna.LoginActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevex.nobuna.login.LoginData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.TimeZone;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    /**
     * Set by start or directly by a test; launch clicks on it, and the orderwords test resumes it
     * to read the player's totals.
     */
    private ActivityController<ChooseActivity> choose;

    @Before
    public void setUp() throws Exception {
        Device.prepare();
    }

    @Test
    public void orderwordsScenesAreJudgedSentAndFollowed() {
        PlayActivity activity = play("ole@example.com", R.id.chooseOrderwords);
        // The first scene shows three gaps, each holding the unanswered placeholder.
        assertEquals("I " + unanswered(activity) + " my " + unanswered(activity) + " every " + unanswered(activity) + ".",
                sentence(activity));

        tap(activity, "drink");
        tap(activity, "coffee");
        tap(activity, "morning");
        assertEquals("I drink my coffee every morning.", sentence(activity));
        // The play container reports the result once the last gap is filled.
        assertTrue(Device.texts(playContainer(activity)).contains(activity.getString(R.string.text_result_correct)));
        // The play is sent in the background; the count in LoginData changes once the reply has
        // been applied.
        Device.await(() -> "1".equals(LoginData.loginData.getString("plays")));

        tap(activity, activity.getString(R.string.nextButtonString));
        // The next scene loads asynchronously, so the test waits for its first word.
        Device.await(() -> sentence(activity).startsWith("The "));
        tap(activity, "nine");
        tap(activity, "train");
        // Tapping the words in the wrong order marks each gap as given → right: "nine" went where
        // "train" belongs, and the other way round.
        assertEquals("The nine → train leaves at train → nine o'clock.", sentence(activity));
        assertTrue(Device.texts(playContainer(activity)).contains(activity.getString(R.string.text_result_wrong)));
        Device.await(() -> "2".equals(LoginData.loginData.getString("plays")));

        activity.finish();
        choose.resume();
        assertEquals("3", text(choose.get(), R.id.login_welcome_points));
        assertEquals("2", text(choose.get(), R.id.login_welcome_plays));
        // These match points counted as right gaps: 3 from the first scene and 0 from the second,
        // over 2 plays, and 3 / 2 × 100 = 150.
        assertEquals("150", text(choose.get(), R.id.login_welcome_percent));
        // No log line may contain the player's auth token.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(LoginData.loginData.getString("authToken")));
        }
    }

    @Test
    public void guesswordsScenesOfferEachGapsWordsAndCountTheRightOnes() {
        PlayActivity activity = play("gil@example.com", R.id.chooseGuesswords);
        // The words are sorted, so their order on screen does not matter; these are the first
        // gap's choices.
        assertEquals("[left, lived, looked]", words(activity));

        tap(activity, "lived");
        // Answering a gap swaps the buttons for the next gap's choices.
        assertEquals("[plenty, seventy, twenty]", words(activity));
        tap(activity, "plenty");

        assertEquals("Nobody has lived in that house for plenty → twenty years.", sentence(activity));
        assertTrue(Device.texts(playContainer(activity)).contains(activity.getString(R.string.text_result_wrong)));
        Device.await(() -> "1".equals(LoginData.loginData.getString("plays")));
        // One gap right out of two gives 1 point.
        assertEquals("1", LoginData.loginData.getString("points"));
    }

    @Test
    public void orderwordsSlotGivesItsWordBack() {
        PlayActivity activity = play("tia@example.com", R.id.chooseOrderwords);
        tap(activity, "drink");
        // A word in use is disabled until its slot gives it back; clicking slot 0 empties it and
        // enables the button again.
        assertFalse(button(activity, "drink").isEnabled());

        slot(activity, 0).performClick();

        assertEquals(unanswered(activity), slot(activity, 0).getText().toString());
        assertTrue(button(activity, "drink").isEnabled());

        // A row of word buttons takes its parent's selection before they get their type
        LinearLayout row = new LinearLayout(activity);
        activity.getLayoutInflater().inflate(R.layout.playbuttons, row);
        row.setSelected(true);
    }

    @Test
    public void sceneInfoLinksTheVideoAndReportsTheScene() throws Exception {
        ActivityController<PlayActivity> controller = start("ivy@example.com", R.id.chooseOrderwords);
        PlayActivity activity = controller.get();
        TimeZone zone = TimeZone.getDefault();
        // The info dialog is built under a fixed time zone, so its time text does not depend on
        // the machine; the finally block restores the old default even if the click throws.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        AlertDialog info;
        try {
            shadowOf(activity).clickMenuItem(R.id.action_menuInfo);
            info = dialog(activity, "info dialog");
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals(activity.getString(R.string.chooseOrderwordsHint), message(activity, "info dialog"));
        assertEquals("From 00:11 to 00:19", ((TextView) info.findViewById(R.id.info_time)).getText().toString());

        info.findViewById(R.id.info_scene).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        // The scene link starts a view intent for the scene's video page.
        assertEquals("http://www.youtube.com/watch?v=standin0001", video.getDataString());

        info.findViewById(R.id.info_report).performClick();
        AlertDialog report = dialog(activity, "feedback dialog");
        report.findViewById(R.id.feedback_radio_sentence).performClick();
        ((EditText) report.findViewById(R.id.feedback_text)).setText("Wrong word");
        // Turning the phone keeps the report's scene and reason
        controller.recreate();
        report = dialog(controller.get(), "feedback dialog");
        assertEquals(View.VISIBLE, report.findViewById(R.id.feedback_radiogroup).getVisibility());
        click(report, AlertDialog.BUTTON_POSITIVE);

        // The backend keeps received feedback in order; the last entry is this report.
        JSONObject sent = BackendStandIn.feedback.get(BackendStandIn.feedback.size() - 1);
        assertEquals("sentence", sent.getString("reason"));
        assertEquals("Wrong word", sent.getString("text"));
        assertTrue(sent.getInt("questId") > 0);
    }

    @Test
    public void failingBackendShowsBufferingFailureThatClosesTheScreen() {
        choose = Device.signIn("fox@example.com");
        // Replacing the token after sign-in makes the backend refuse the first request for a
        // scene.
        LoginData.loginData.putString("authToken", "expired");
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, launch(R.id.chooseGuesswords)).setup().get();
        Device.await(() -> activity.getFragmentManager().findFragmentByTag("bufferingFailureDialog") != null);

        assertEquals(activity.getString(R.string.buffering_failure), message(activity, "bufferingFailureDialog"));
        click(dialog(activity, "bufferingFailureDialog"), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /** Signs the player in, picks the game on ChooseActivity and waits for the first sentence. */
    private PlayActivity play(String email, int game) {
        return start(email, game).get();
    }

    private ActivityController<PlayActivity> start(String email, int game) {
        choose = Device.signIn(email);
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, launch(game)).setup();
        // The first sentence arrives from a background request.
        Device.await(() -> sentence(controller.get()).length() > 0);
        return controller;
    }

    private Intent launch(int game) {
        // The game button on ChooseActivity starts PlayActivity; the test takes that intent to
        // build PlayActivity itself, and pauses ChooseActivity as if it had been covered.
        choose.get().findViewById(game).performClick();
        Intent intent = shadowOf(choose.get()).getNextStartedActivity();
        choose.pause();
        return intent;
    }

    private static String sentence(PlayActivity activity) {
        // Newlines become spaces, spaces before a "." or "?" are dropped, then the text is trimmed
        // and runs of spaces are collapsed: "I\nX\nmy\n.\n" gives "I X my.".
        return Device.texts(activity.findViewById(R.id.sentence_container)).replace("\n", " ").replaceAll(" +(?=[.?])", "").trim()
                .replaceAll(" +", " ");
    }

    private static String unanswered(PlayActivity activity) {
        return activity.getString(R.string.unanswered);
    }

    private static ViewGroup playContainer(PlayActivity activity) {
        return (ViewGroup) activity.findViewById(R.id.play_container);
    }

    private static String words(PlayActivity activity) {
        java.util.List<String> words = new java.util.ArrayList<>();
        // Each visible, non-empty text under the play container becomes one entry.
        for (String word : Device.texts(playContainer(activity)).split("\n")) {
            words.add(word);
        }
        java.util.Collections.sort(words);
        return words.toString();
    }

    private static TextView button(PlayActivity activity, String text) {
        return find(playContainer(activity), text);
    }

    private static void tap(PlayActivity activity, String text) {
        find(playContainer(activity), text).performClick();
    }

    private static TextView slot(PlayActivity activity, int index) {
        int slots = 0;
        ViewGroup sentence = (ViewGroup) activity.findViewById(R.id.sentence_container);
        for (int i = 0; i < sentence.getChildCount(); i++) {
            // Only NobunaButton children count as slots; slots++ compares before it increments, so
            // index 0 is the first slot.
            if (sentence.getChildAt(i) instanceof NobunaButton && slots++ == index) {
                return (TextView) sentence.getChildAt(i);
            }
        }
        throw new AssertionError("no slot " + index);
    }

    private static TextView find(View view, String text) {
        // Depth-first, this returns the first visible TextView whose text matches exactly. Only
        // text views are checked for visibility, so groups are searched even when hidden. It
        // returns null when nothing matches.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
