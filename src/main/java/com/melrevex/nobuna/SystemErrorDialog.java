/*
 * Builds a non-cancelable alert from a string resource and a flag that decides whether OK also
 * finishes the host activity; both are saved with the fragment's state and read back in
 * onCreateDialog.
 */
package com.melrevex.nobuna;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Blocking error message: a network error unless another string is set. OK closes it and, unless
 * setCloseOnExit(false) was called, finishes its activity too.
 */
public class SystemErrorDialog extends DialogFragment {

	private int stringId = R.string.login_progress_network;
	private boolean closeOnExit = true;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A fragment recreated after rotation loses values set through the setters, so they are
		// restored from the state saved below.
		if (savedInstanceState != null) {
			stringId = savedInstanceState.getInt("stringId");
			closeOnExit = savedInstanceState.getBoolean("closeOnExit");
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Back and outside touches don't close it; only OK does.
		builder.setCancelable(false);
		builder.setMessage(stringId);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				if (closeOnExit) {
					getActivity().finish();
				}
			}
		});
		return builder.create();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("stringId", stringId);
		outState.putBoolean("closeOnExit", closeOnExit);
	}

	public void setStringId(int stringId) {
		this.stringId = stringId;
	}

	public void setCloseOnExit(boolean closeOnExit) {
		this.closeOnExit = closeOnExit;
	}
}
