/*
 * Builds a plain alert with the feedback thanks string and one OK button; the null listener means
 * OK only closes the dialog.
 */
package com.melrevex.nobuna;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Thanks the user for the feedback just sent.
 */
public class FeedbackThankDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.feedback_thanks);
		builder.setPositiveButton(R.string.ok, null);
		return builder.create();
	}
}
