/*
 * Runs a fill-the-gaps round on top of the YouTube player. Once the player initializes, a
 * VideoController plays the video. drawSceneSentence rebuilds the sentence row and the play area
 * from the Scene's state, and every word or slot click changes that state and calls
 * drawSceneSentence again. The slots vector is rebuilt on each draw and buttons on each
 * drawButtons, and the click handlers index into both. When the Scene reports no next slot, the
 * answers go to AnswerSender and a result view with a Next button replaces the word buttons.
 */
package com.melrevex.nobuna;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevex.nobuna.scene.Scene;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.Vector;

/**
 * Plays the scenes of the chosen game: the video plays in the player, the sentence shows a slot for
 * each gap, and the word buttons fill the slots. A full sentence is judged, sent to the backend and
 * followed by the next scene.
 */
public class PlayActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

	/**
	 * The player's developer key. The stand-in player in stubs/ needs none.
	 */
	private static final String DEVELOPER_KEY = "";
	/**
	 * Marker that splits a scene sentence into text parts; each occurrence becomes one slot.
	 */
	private static final String GAP = "___";

	/**
	 * Created only in onInitializationSuccess, so it stays null until the player is ready;
	 * onPause, onDestroy and the info menu check for that.
	 */
	private VideoController videoController;
	/**
	 * Slot buttons of the latest drawSceneSentence, indexed by slot number.
	 */
	private Vector<NobunaButton> slots = new Vector<NobunaButton>();
	/**
	 * The six word buttons of the latest drawButtons; slotClicked passes them to
	 * Scene.removeResponse.
	 */
	private NobunaButton[] buttons;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
		((YouTubePlayerView) findViewById(R.id.youtube_view)).initialize(DEVELOPER_KEY, this);
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		videoController = new VideoController(player, this);
		try {
			// A NobunaException from playVideo opens the buffering failure dialog, whose OK
			// finishes this activity because showBufferingFailure keeps SystemErrorDialog's
			// default.
			videoController.playVideo();
		} catch (NobunaException e) {
			showBufferingFailure();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoController != null)
			videoController.pauseVideo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (videoController != null)
			videoController.releasePlayer();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.play, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_menuInfo && videoController != null) {
			InfoDialog infoDialog = new InfoDialog();
			infoDialog.setScene(videoController.getCurrentScene());
			infoDialog.show(getFragmentManager(), "info dialog");
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Draws the sentence with a slot for each gap, showing its chosen word, and below it the word
	 * buttons of the current slot, or the result once no slot is left.
	 */
	public void drawSceneSentence(final Scene scene) {
		LinearLayout sentenceContainer = (LinearLayout) findViewById(R.id.sentence_container);
		sentenceContainer.removeAllViews();
		slots = new Vector<NobunaButton>();
		// Limit -1 keeps trailing empty parts, so a sentence ending in a gap still yields its last
		// slot: "I ___ you ___" gives ["I ", " you ", ""], three parts and two slots.
		String[] parts = scene.getSentence().split(GAP, -1);
		for (int i = 0; i < parts.length; i++) {
			// Whitespace-only parts, such as the empty piece after a trailing gap, get no
			// TextView.
			if (parts[i].trim().length() > 0) {
				TextView text = new TextView(this);
				text.setText(parts[i]);
				sentenceContainer.addView(text);
			}
			// n parts have n-1 gaps between them, so no slot follows the last part.
			if (i == parts.length - 1)
				break;
			final int slotId = i;
			NobunaButton slot = new NobunaButton(this, new Bundle());
			slot.setButtonType("slot");
			// Slot i shows its chosen word from slot i's dictionary, or the unanswered text while
			// its response is null.
			Integer response = scene.getUserResponses()[i];
			if (response == null)
				slot.setText(R.string.unanswered);
			else
				slot.setText(scene.getStringFromDictionary(i, response));
			slot.setSelected(i == scene.getActualSlot());
			slot.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					slotClicked(scene, slotId);
				}
			});
			slots.add(slot);
			sentenceContainer.addView(slot);
		}
		// A negative next slot means every slot is answered, so the result replaces the word
		// buttons.
		if (scene.getNextSlot() < 0)
			drawResult(scene);
		else
			drawButtons(scene);
	}

	private void drawButtons(final Scene scene) {
		LinearLayout playContainer = (LinearLayout) findViewById(R.id.play_container);
		playContainer.removeAllViews();
		// Inflating with playContainer as root attaches playbuttons to it and returns the
		// container, which is then searched for the six ids.
		View buttonsView = getLayoutInflater().inflate(R.layout.playbuttons, playContainer);
		int[] ids = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6};
		buttons = new NobunaButton[ids.length];
		Vector<String> words = scene.getDictionary(scene.getActualSlot());
		for (int i = 0; i < ids.length; i++) {
			final int answer = i;
			buttons[i] = (NobunaButton) buttonsView.findViewById(ids[i]);
			buttons[i].setButtonType("button");
			// Only as many buttons as the slot has words get text, a listener and VISIBLE; the
			// rest keep their layout state, and a null dictionary leaves all six that way.
			if (words != null && i < words.size()) {
				buttons[i].setText(words.get(i));
				buttons[i].setVisibility(View.VISIBLE);
				buttons[i].setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						wordClicked(scene, answer);
					}
				});
			}
		}
		scene.disableUsedButtons(buttons);
	}

	private void wordClicked(Scene scene, int answer) {
		// The answer is the button's index, which is the word's index in the current slot's
		// dictionary.
		scene.userAction(answer);
		int nextSlot = scene.getNextSlot();
		// Filling the last slot sends the play; the redraw below then finds no next slot and shows
		// the result.
		if (nextSlot < 0)
			new AnswerSender(scene).sendPlay();
		else
			scene.setActualSlot(slots, nextSlot);
		drawSceneSentence(scene);
	}

	private void slotClicked(Scene scene, int slotId) {
		// Clicks are ignored on a slot the Scene doesn't allow, and once the round is complete and
		// the result is showing.
		if (!scene.isAllowedSlot(slotId) || scene.getNextSlot() < 0)
			return;
		// Choosing an answered slot first clears its response, so the slot can be filled again.
		if (scene.getUserResponses()[slotId] != null)
			scene.removeResponse(buttons, slots.get(slotId), slotId);
		scene.setActualSlot(slots, slotId);
		drawSceneSentence(scene);
	}

	/**
	 * Shows the right words beside the wrong ones, and offers the next scene.
	 */
	private void drawResult(Scene scene) {
		// Uses the slots built by the drawSceneSentence call that leads here, since wrong answers
		// are looked up by slot number.
		Vector<Integer> wrongAnswers = scene.getWrongAnswers();
		for (int slotId : wrongAnswers) {
			// e.g. a wrong "go" where "went" was right reads "go → went".
			slots.get(slotId).setText(scene.getUserAnswer(slotId) + " → " + scene.getCorrectAnswer(slotId));
		}

		LinearLayout playContainer = (LinearLayout) findViewById(R.id.play_container);
		playContainer.removeAllViews();
		TextView result = new TextView(this);
		result.setText(wrongAnswers.isEmpty() ? R.string.text_result_correct : R.string.text_result_wrong);
		playContainer.addView(result);
		Button next = new Button(this);
		next.setText(R.string.nextButtonString);
		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					videoController.playNextVideo();
				} catch (NobunaException e) {
					showBufferingFailure();
				}
			}
		});
		playContainer.addView(next);
	}

	private void showBufferingFailure() {
		SystemErrorDialog dialog = new SystemErrorDialog();
		dialog.setStringId(R.string.buffering_failure);
		dialog.show(getFragmentManager(), "bufferingFailureDialog");
	}
}
