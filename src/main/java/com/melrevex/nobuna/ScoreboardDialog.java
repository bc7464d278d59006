package com.melrevex.nobuna;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Vector;

/**
 * Shows the dialog with the global scores retrieved by the backend, the Dialog itself
 * manages the whole lifecycle of the class. The rows of the Scoreboard Dialog are
 * generated at runtime from a static item layout.
 * 
 */
public class ScoreboardDialog extends DialogFragment {
	
	/**
	 * Create the alert dialog that will display the global scores, it also manages
	 * the part where the player score should be highlighted on the dialog display
	 * if it is present in the current provided scores.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		builder.setCancelable(true);
		
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflate the scoreboard view.
		View view = inflater.inflate(R.layout.scoreboard_layout, null);
		
		// Inflate and write data
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.scoreboard_items);
		
		// The global scores may not be retrieved yet: wait for them a few times
		for (int i = 0; i < 3; i++) {
			// This checks at most three times, 500 ms apart, so it waits up to 1.5 s on the thread
			// building the dialog.
			if (GlobalScoreRetriever.globalScores == null) {
				view.findViewById(R.id.scoreboard_loading).setVisibility(View.VISIBLE);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// A null result means the scores are unavailable, and the dialog shows the buffering
		// failure message instead.
		Vector<HashMap<String, String>> globalScores = new GlobalScoreRetriever().generateGlobalScores();
		
		if (globalScores != null) {
			view.findViewById(R.id.scoreboard_loading).setVisibility(View.GONE);
			
			for (HashMap<String, String> userData : globalScores) {
				// One row is inflated per entry. "ranking" must parse as an integer or
				// Integer.parseInt throws. Only ranks 1 to 3 get a medal and the green background.
				View itemView = inflater.inflate(R.layout.scoreboard_layout_item, null);
				
				((TextView)itemView.findViewById(R.id.scoreboard_name)).setText(userData.get("displayName"));
				((TextView)itemView.findViewById(R.id.scoreboard_percent)).setText(userData.get("percent") + "%");
				((TextView)itemView.findViewById(R.id.scoreboard_plays)).setText(userData.get("plays"));
				((TextView)itemView.findViewById(R.id.scoreboard_points)).setText(userData.get("points"));
				((TextView)itemView.findViewById(R.id.scoreboard_ranking)).setText(userData.get("ranking"));
				
				// Set the medal logo
				switch(Integer.parseInt(userData.get("ranking"))) {
					case 1: itemView.findViewById(R.id.scoreboard_medal).setBackgroundResource(R.drawable.medal_gold);
							itemView.setBackgroundColor(Color.rgb(83, 209, 104));
							break;
					case 2: itemView.findViewById(R.id.scoreboard_medal).setBackgroundResource(R.drawable.medal_silver);
							itemView.setBackgroundColor(Color.rgb(83, 209, 104));
							break;
					case 3: itemView.findViewById(R.id.scoreboard_medal).setBackgroundResource(R.drawable.medal_bronze);
							itemView.setBackgroundColor(Color.rgb(83, 209, 104));
							break;
				}
				
				// Highlight out-of-list users
				if (userData.containsKey("highlight")) {
					// Any "highlight" value turns the text white. Only "out" also replaces the
					// background colour.
					if (userData.get("highlight").equals("out")) { itemView.setBackgroundColor(Color.rgb(70, 214, 255)); }
					((TextView)itemView.findViewById(R.id.scoreboard_name)).setTextColor(Color.WHITE);
					((TextView)itemView.findViewById(R.id.scoreboard_percent)).setTextColor(Color.WHITE);
					((TextView)itemView.findViewById(R.id.scoreboard_plays)).setTextColor(Color.WHITE);
					((TextView)itemView.findViewById(R.id.scoreboard_points)).setTextColor(Color.WHITE);
					((TextView)itemView.findViewById(R.id.scoreboard_ranking)).setTextColor(Color.WHITE);
				}
				
				linearLayout.addView(itemView);
			}
		    
		    // The scoreboard view is attached only when scores exist. Otherwise the dialog shows
		    // just the message.
		    builder.setView(view);
		}
		else {
			builder.setMessage(R.string.buffering_failure);
		}
		
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
			}
		});
		
		return builder.create();
	}
}
