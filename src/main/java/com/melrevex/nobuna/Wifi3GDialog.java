/*
 * Shows a network notice that can't be cancelled, with a "don't ask" checkbox and two buttons.
 * Continue closes the dialog and, if the box is checked, calls setWifiPreference on the host when
 * it is a LoginActivity or ChooseActivity; any other host records nothing. The other button opens
 * the system Wi-Fi settings screen and closes the dialog without reading the checkbox.
 */
package com.melrevex.nobuna;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

public class Wifi3GDialog extends DialogFragment {
	
	   @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {

	        // inflate and set the layout for the dialog
	        // pass null as the parent view because its going in the dialog layout
		    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		    builder.setCancelable(false);
		    // Declared final so the button listener can read the checkbox through it.
		    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.wifi_3g_dialog, null);
		    builder.setView(dialogView);
	        
		    builder.setPositiveButton(R.string.continue_, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	                dialog.dismiss();
	                // The checkbox is read from the captured view after dismiss() has been called.
	                boolean dontAsk = ((CheckBox)dialogView.findViewById(R.id.wifi3gCheckbox)).isChecked();
	                if (dontAsk){
	                	if (getActivity() instanceof LoginActivity)
	                		((LoginActivity)getActivity()).setWifiPreference();
	                	else if (getActivity() instanceof ChooseActivity)
	                		((ChooseActivity)getActivity()).setWifiPreference();
	                		
	                }
	            }
	        });
	        
	        builder.setNegativeButton(R.string.goto_wifi_settings, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	            	// Settings.ACTION_WIFI_SETTINGS opens the system Wi-Fi settings screen; on
	            	// this path the "don't ask" choice is not saved.
	            	startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
	                dialog.dismiss();
	            }
	        });
	        
	        return builder.create();
	    }
	    
}
