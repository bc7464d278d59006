package com.melrevex.nobuna;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the image picked from the gallery and asks whether it becomes the profile photo. Saving
 * hands it to ChooseActivity.setPhotoFromFile, which scales and uploads it.
 */
public class UserphotoDialog extends DialogFragment {

	private Bitmap bitmap;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = getActivity().getLayoutInflater().inflate(R.layout.userphoto_dialog, null);
		((ImageView) view.findViewById(R.id.dialog_userphoto)).setImageBitmap(bitmap);
		builder.setView(view);
		builder.setMessage(R.string.doyouwanna_userphoto);
		builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				ChooseActivity activity = (ChooseActivity) getActivity();
				activity.setPhotoFromFile(bitmap);
				activity.setPhotoFromBitmap();
			}
		});
		builder.setNegativeButton(R.string.cancel, null);
		return builder.create();
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
