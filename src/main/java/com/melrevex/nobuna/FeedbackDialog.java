/*
 * Shows a feedback form and sends what the user enters to the backend. A caller may call
 * setQuestId before showing it to tie the feedback to one quest: a quest id of zero or more makes
 * onCreateDialog reveal a group of reason buttons, and any other value shows a longer description
 * instead. Each reason click records a reason string in radioStatus. Pressing OK opens a thank-you
 * dialog and then calls sendFeedbackToBackend, which reads the reason, the typed text and the
 * quest id. The quest id and reason go into the saved state so a recreated dialog keeps them.
 */
package com.melrevex.nobuna;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackDialog extends DialogFragment {
	/**
	 * Reason string set by onRadioClicked; while it is null, no "reason" key is sent.
	 */
	private String radioStatus = null;
	private EditText editText = null;
	/**
	 * -1 means the feedback is not tied to a quest; any negative value hides the reason buttons
	 * and leaves the questId key out.
	 */
	private int questId = -1;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A recreated fragment starts again from the field defaults, so the values stored by
		// onSaveInstanceState are read back here before the layout is chosen.
		if (savedInstanceState != null) {
			questId = savedInstanceState.getInt("questId", -1);
			radioStatus = savedInstanceState.getString("radioStatus");
		}
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View feedbackDialogView = inflater.inflate(R.layout.feedback_layout, null);

		// Every reason button shares one listener, so adding a reason needs a findViewById line
		// here and a matching case in onRadioClicked.
		if (questId >= 0) {
			View.OnClickListener radioListener = new View.OnClickListener() {
				public void onClick(View v) {
					onRadioClicked(v);
				}
			};
			feedbackDialogView.findViewById(R.id.feedback_radiogroup).setVisibility(View.VISIBLE);
			feedbackDialogView.findViewById(R.id.feedback_radiogroup_text).setVisibility(View.VISIBLE);
			feedbackDialogView.findViewById(R.id.feedback_radio_audio).setOnClickListener(radioListener);
			feedbackDialogView.findViewById(R.id.feedback_radio_other).setOnClickListener(radioListener);
			feedbackDialogView.findViewById(R.id.feedback_radio_sentence).setOnClickListener(radioListener);
			feedbackDialogView.findViewById(R.id.feedback_radio_software).setOnClickListener(radioListener);
			feedbackDialogView.findViewById(R.id.feedback_radio_timestart).setOnClickListener(radioListener);
			feedbackDialogView.findViewById(R.id.feedback_radio_timestop).setOnClickListener(radioListener);
			feedbackDialogView.findViewById(R.id.feedback_radio_video).setOnClickListener(radioListener);
			feedbackDialogView.findViewById(R.id.feedback_radio_videoslow).setOnClickListener(radioListener);
		}
		else {
			((TextView)feedbackDialogView.findViewById(R.id.feedback_text_desc)).setText(R.string.feedback_message_extended);
		}
		// Kept in a field because sendFeedbackToBackend reads the text later, when OK is pressed.
		editText = (EditText)feedbackDialogView.findViewById(R.id.feedback_text);
		builder.setView(feedbackDialogView);

		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The thank-you dialog is shown before the send starts, so it appears whether or
				// not the send succeeds.
				FeedbackThankDialog feedbackThankDialog = new FeedbackThankDialog();
				feedbackThankDialog.show(getFragmentManager(), "feedbackThankDialog");
				sendFeedbackToBackend();
			}
		});

		// Create the AlertDialog object and return it
		return builder.create();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("questId", questId);
		outState.putString("radioStatus", radioStatus);
	}

	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

	/**
	 * Maps the clicked button's id to the reason string sent to the backend; an id with no case
	 * clears the reason.
	 */
	public void onRadioClicked(View view) {
		switch(view.getId()) {
		case R.id.feedback_radio_audio:
			radioStatus = "audio";
			break;
		case R.id.feedback_radio_sentence:
			radioStatus = "sentence";
			break;
		case R.id.feedback_radio_software:
			radioStatus = "software";
			break;
		case R.id.feedback_radio_timestart:
			radioStatus = "timestart";
			break;
		case R.id.feedback_radio_timestop:
			radioStatus = "timestop";
			break;
		case R.id.feedback_radio_video:
			radioStatus = "video";
			break;
		case R.id.feedback_radio_videoslow:
			radioStatus = "videoslow";
			break;
		case R.id.feedback_radio_other:
			radioStatus = "other";
			break;
		default:
			radioStatus = null;
		}
	}

	/**
	 * Every failure is printed and dropped: with no backend instance or a JSON error it returns
	 * without sending, and nothing reports the outcome to the user.
	 */
	public void sendFeedbackToBackend() {
		BackendService backendService = null;

		try {
			backendService = BackendService.getInstance();
		} catch (NobunaException e1) {
			e1.printStackTrace();
			return;
		}

		JSONObject content = new JSONObject();
		try {
			if (radioStatus != null) {
				content.put("reason", radioStatus);
			}
			// The text is always sent, even when the field is empty.
			content.put("text", editText.getText());
			if (questId >= 0) {
				content.put("questId", questId);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			return;
		}
		try {
			// No params and no callback are passed, so the backend's reply is not read here.
			backendService.callService("feedback", null, content);
		} catch (NobunaException e) {
			e.printStackTrace();
		}
	}

	public int getQuestId() {
		return questId;
	}

	/**
	 * Has to be called before the dialog is shown, because onCreateDialog reads the id when it
	 * builds the layout.
	 */
	public void setQuestId(int questId) {
		this.questId = questId;
	}
}
