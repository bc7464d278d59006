/*
 * Builds a profile dialog that can't be cancelled, filled from LoginData.loginData: email, display
 * name, points and plays with a success percentage, and a reformatted "active since" date. Tapping
 * the edit action swaps the name label for a prefilled text field with its text selected. On
 * dismissal, if that field is still visible and holds a different name, the name is written to
 * LoginData, to the optional SharedPreferences editor and to the host activity's welcome title,
 * and then sent to the backend "newname" service. The preference write happens only if
 * setSharedPrefsEditor was called before the dialog closes.
 */
package com.melrevex.nobuna;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrevex.nobuna.login.LoginData;
import com.melrevex.nobuna.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog to show user's profile.
 */
public class UserProfileDialog extends DialogFragment {

	/**
	 * Optional; when it is null, saveDisplayNameLocally skips the preferences write and updates
	 * only memory and the screen.
	 */
	private SharedPreferences.Editor sharedPrefsEditor;
	/**
	 * Kept as a field so showNameControls and onDismiss can reach the inflated views after
	 * onCreateDialog returns.
	 */
	private View dialogView;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// inflate and set the layout for the dialog
		// pass null as the parent view because its going in the dialog layout
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Back presses and outside touches don't close the dialog, so the user leaves through OK,
		// which leads to onDismiss.
		builder.setCancelable(false);
		dialogView = getActivity().getLayoutInflater().inflate(R.layout.user_profile_dialog, null);
		builder.setView(dialogView);

		((TextView) dialogView.findViewById(R.id.profile_display_email)).setText(LoginData.loginData.getString("email"));
		((TextView) dialogView.findViewById(R.id.profile_display_name)).setText(LoginData.loginData.getString("displayName"));
		((EditText) dialogView.findViewById(R.id.profile_display_name_edit)).setText(LoginData.loginData.getString("displayName"));
		// Missing counts default to "0"; a stored value that isn't a number makes parseInt throw
		// NumberFormatException.
		Integer points = Integer.parseInt(LoginData.loginData.getString("points", "0"));
		Integer plays = Integer.parseInt(LoginData.loginData.getString("plays", "0"));
		Resources res = getResources();
		String text = String.format(res.getString(R.string.profile_points), points, plays);
		((TextView) dialogView.findViewById(R.id.profile_points)).setText(text);
		Integer percent;
		// Integer division truncates: 7 points over 9 plays gives 700 / 9 = 77; with zero plays
		// the percentage is set to 0, which avoids dividing by zero.
		if (plays > 0) {
			percent = (points * 100 / plays);
		} else {
			percent = 0;
		}
		String textPercent = String.format(res.getString(R.string.profile_percent), percent );
		((TextView) dialogView.findViewById(R.id.profile_percent)).setText(textPercent);
		((TextView) dialogView.findViewById(R.id.profile_points)).setText(text);
		// The same formatter first parses the stored "yyyy-MM-dd HH:mm:ss" text and is then
		// switched to the display pattern, so the parse must come before applyPattern.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		try {
			Date dateObj = formatter.parse(LoginData.loginData.getString("activeSince"));
			formatter.applyPattern("E dd MMMM, yyyy");
			text = String.format(res.getString(R.string.profile_active_since), formatter.format(dateObj));
		} catch (ParseException e) {
			e.printStackTrace();
			// On a parse failure this literal text is shown in place of the profile_active_since
			// template.
			text = "1970-01-01";
		}
		((TextView) dialogView.findViewById(R.id.profile_active_since)).setText(text);


		// The edit action only switches to edit mode; nothing is saved until the dialog is
		// dismissed.
		dialogView.findViewById(R.id.profile_edit_action).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showNameControls(true);
			}

		});


		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});


		return builder.create();
	}

	/**
	 * Switches between the read view (label plus edit icon) and the edit field; in edit mode the
	 * field takes focus with all of its text selected, so typing replaces the old name.
	 */
	private void showNameControls(boolean editable) {

		if (editable) {

			dialogView.findViewById(R.id.profile_display_name).setVisibility(View.GONE);
			dialogView.findViewById(R.id.profile_edit_action).setVisibility(View.GONE);
			dialogView.findViewById(R.id.profile_display_name_edit).setVisibility(View.VISIBLE);
			dialogView.findViewById(R.id.profile_display_name_edit).requestFocus();
			((EditText) dialogView.findViewById(R.id.profile_display_name_edit)).selectAll();
		} else {

			dialogView.findViewById(R.id.profile_display_name).setVisibility(View.VISIBLE);
			dialogView.findViewById(R.id.profile_edit_action).setVisibility(View.VISIBLE);
			dialogView.findViewById(R.id.profile_display_name_edit).setVisibility(View.GONE);

		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

		// A visible edit field means the user entered edit mode; if the text equals the current
		// name, nothing is saved or sent.
		if (dialogView.findViewById(R.id.profile_display_name_edit).getVisibility() == View.VISIBLE) {

			// the edit field is visible, so query the backend
			String newName = ((TextView) dialogView.findViewById(R.id.profile_display_name_edit)).getText().toString();
			if (!newName.equals(LoginData.loginData.getString("displayName"))) {
				// The local save comes before the server call and then restores the read view with
				// the new name.
				saveDisplayNameLocally(newName);
				showNameControls(false);
				((TextView) dialogView.findViewById(R.id.profile_display_name)).setText(newName);


				// set the new name in the server
				BackendService backend;
				// If no backend instance is available, the method returns and the local change
				// stays in place.
				try {
					backend = BackendService.getInstance();
				} catch (NobunaException e1) {
					// silently quit
					e1.printStackTrace();
					return;
				}

				try {
					// Sends no URL parameters and the body {"newname": newName}; the response is
					// not read.
					backend.callService("newname", null, new JSONObject().put("newname", newName));
				} catch (NobunaException e) {
					// silently quit
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * commit() writes the preferences synchronously; the last step expects the host activity's
	 * layout to contain login_welcome_title.
	 */
	private void saveDisplayNameLocally(String newName) {
		Log.i("New display name set: " + newName);
		if (LoginData.loginData != null) {
			LoginData.loginData.putString("displayName", newName);
		}
		if (sharedPrefsEditor != null) {
			sharedPrefsEditor.putString("displayName", newName);
			sharedPrefsEditor.commit();
		}
		((TextView) getActivity().findViewById(R.id.login_welcome_title)).setText(newName);
	}

	public SharedPreferences.Editor getSharedPrefsEditor() {
		return sharedPrefsEditor;
	}

	/**
	 * Needs to be called before the dialog is dismissed for a name change to reach the
	 * preferences.
	 */
	public void setSharedPrefsEditor(SharedPreferences.Editor sharedPrefsEditor) {
		this.sharedPrefsEditor = sharedPrefsEditor;
	}
}
