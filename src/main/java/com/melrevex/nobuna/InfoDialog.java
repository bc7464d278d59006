/*
 * Builds a dialog that shows the hint for one game type and, when a scene has been set, the
 * scene's details. The game type comes from gameType, buttonId or the scene's type, and guesswords
 * is checked before orderwords. With a scene, the dialog shows the scene name underlined, and a
 * tap on it opens a YouTube address built from the scene's refId. It also shows the scene's start
 * and stop times and a report link that opens FeedbackDialog with the scene's quest id. Only
 * gameType and buttonId are written to the saved state.
 */
package com.melrevex.nobuna;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.format.Time;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melrevex.nobuna.scene.Scene;
import com.melrevex.nobuna.util.Log;

public class InfoDialog extends DialogFragment {

	/**
	 * Starts as an empty string rather than null so the equals calls in onCreateDialog can run
	 * before setGameType is called.
	 */
	private String gameType = "";
	private int buttonId = -1;
	private Scene scene;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			gameType = savedInstanceState.getString("gameType");
			buttonId = savedInstanceState.getInt("buttonId", -1);
		}
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View infoDialogView = inflater.inflate(R.layout.info_layout, null);
		builder.setView(infoDialogView);

		// Each branch passes if any of the three sources names its game, so a guesswords match
		// wins even when another source says orderwords.
		if (gameType.equals("guesswords") || buttonId == R.id.chooseGuesswords
				|| (scene != null && scene.getSceneType().equals("guesswords"))) {
			builder.setMessage(R.string.chooseGuesswordsHint);
		}
		else if (gameType.equals("orderwords") || buttonId == R.id.chooseOrderwords
				|| (scene != null && scene.getSceneType().equals("orderwords"))) {
			builder.setMessage(R.string.chooseOrderwordsHint);
		}
		else {
			// Neither game matched, so the dialog is shown without a hint message.
			Log.e("Game type '" + gameType + "' unknown");
		}
		if (scene != null) {
			SpannableString content = new SpannableString(scene.getName());
			// The whole scene name is underlined to mark it as tappable; the tap opens the video.
			content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
			((TextView)infoDialogView.findViewById(R.id.info_scene)).setText(content);
			infoDialogView.findViewById(R.id.info_scene).setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// perform action on click
					launchYoutube();
				}
			});
			String time;

			// Time.set takes milliseconds, so 95000 formats as "01:35". Only minutes and seconds
			// are shown, so times of an hour or more wrap around. UTC keeps the device's zone
			// offset out of them.
			Time tmpTime = new Time(Time.TIMEZONE_UTC);
			String timeStart;
			// A time of zero or less shows the word for start or end instead of a clock time.
			if (scene.getTimeStart() > 0) {
				tmpTime.set(scene.getTimeStart());
				timeStart = tmpTime.format("%M:%S");
			}
			else {
				timeStart = getResources().getString(R.string.start);
			}
			String timeStop;
			if (scene.getTimeStop() > 0) {
				tmpTime.set(scene.getTimeStop());
				timeStop = tmpTime.format("%M:%S");
			}
			else {
				timeStop = getResources().getString(R.string.end);
			}
			// The start and stop strings are filled into the info_time format as its two
			// arguments.
			time = String.format(getResources().getString(R.string.info_time), timeStart, timeStop);
			((TextView)infoDialogView.findViewById(R.id.info_time)).setText(time);
		}
		if (scene != null) {
			infoDialogView.findViewById(R.id.info_report).setVisibility(View.VISIBLE);
			infoDialogView.findViewById(R.id.info_report).setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// perform action on click
					FeedbackDialog feedbackDialog = new FeedbackDialog();
					// The scene's quest id is handed to FeedbackDialog; a value of zero or more
					// makes it show its reason buttons.
					feedbackDialog.setQuestId(scene.getQuestId());
					feedbackDialog.show(getFragmentManager(), "feedback dialog");
				}
			});
		}

		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});

		// Create the AlertDialog object and return it
		return builder.create();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A recreated dialog gets these two values back in onCreateDialog; the scene is set only
		// through setScene.
		outState.putString("gameType", gameType);
		outState.putInt("buttonId", buttonId);
	}

	public void launchYoutube() {
		// The scene's refId becomes the video's "v" query value, and the view intent lets the
		// system choose which app opens the address.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + scene.getRefId()));
		startActivity(intent);
	}

	public String getGameType() {
		return gameType;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public int getButtonId() {
		return buttonId;
	}

	public void setButtonId(int buttonId) {
		this.buttonId = buttonId;
	}

	public Scene getScene() {
		return scene;
	}

	/**
	 * Must be called before the dialog is shown, since the scene sections are built in
	 * onCreateDialog.
	 */
	public void setScene(Scene scene) {
		this.scene = scene;
	}
}
