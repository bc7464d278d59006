/*
 * Builds a global score table around the signed-in player. The two static fields hold a cache of
 * the top scores and the player's server-side position; every instance shares them. The cache is
 * filled by retrieveGlobalScores, which asks the backend's "globalscores" service and fills it
 * from a callback. generateGlobalScores returns null and starts that fetch while the cache is
 * empty, so callers must call it again once the data has arrived. Once the cache is filled, it
 * merges a row built from the player's LoginData into the cached rows.
 */
package com.melrevex.nobuna;

import com.melrevex.nobuna.login.LoginData;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalScoreRetriever {
	/**
	 * Each row maps displayName, points, plays, clientId, email and percent to strings, and also
	 * has highlight "true" for the player's own row.
	 */
	public static Vector<HashMap<String, String>> globalScores = null;
	/**
	 * Set from the response's "position"; generateGlobalScores shows it plus one as the player's
	 * rank when the player sorts below every cached row.
	 */
	public static int position = -1; 
	
	public GlobalScoreRetriever() {
	}
	
	/**
	 * The player's row goes just before the first cached row with no more points, and any cached
	 * row with the player's clientId is skipped. Ranks count up from 1 in output order and are
	 * also written into the cached maps. Example: cached points 50, 30, 10 with the player at 30:
	 * 50 gets rank 1; at 30 the player's row is added as rank 2 and the cached row with the same
	 * clientId is left out; 10 gets rank 3.
	 */
	public Vector<HashMap<String, String>> generateGlobalScores() {
		if (GlobalScoreRetriever.globalScores != null) {
			boolean positionAdded = false;
			int plays = Integer.valueOf(LoginData.loginData.getString("plays"));
			int points = Integer.valueOf(LoginData.loginData.getString("points"));
			
			HashMap<String, String> positionItem = new HashMap<String, String>();
			positionItem.put("displayName", LoginData.loginData.getString("displayName"));
			positionItem.put("points", LoginData.loginData.getString("points"));
			positionItem.put("plays", LoginData.loginData.getString("plays"));
			positionItem.put("ranking", String.valueOf(GlobalScoreRetriever.position+1));
			positionItem.put("clientId", LoginData.loginData.getString("clientId"));
			positionItem.put("email", LoginData.loginData.getString("email"));
			int percent = 0;
			if (plays > 0) {
				// Integer division, so 7 points in 9 plays gives 77.
				percent = points*100/plays;
			}
			positionItem.put("percent", Integer.valueOf(percent).toString());
			positionItem.put("highlight", "out");
			
			Vector<HashMap<String, String>> data = new Vector<HashMap<String, String>>();
			int ranking = 1;
			for (HashMap<String, String> item : GlobalScoreRetriever.globalScores) {
				if (Integer.parseInt(item.get("points")) <= points) {
					if (!positionAdded) {
						positionItem.put("ranking", String.valueOf(ranking++));
						data.add(positionItem);
						positionAdded = true;
					}
				}
				if (Integer.parseInt(item.get("clientId")) != Integer.parseInt(LoginData.loginData.getString("clientId"))) {
					item.put("ranking", String.valueOf(ranking++));
					data.add(item);
				}
			}
			// The player's points are below every cached row, so the row is appended and keeps the
			// rank position + 1 set above.
			if (!positionAdded) {
				data.add(positionItem);
			}

			return data;
		}
		else {
			retrieveGlobalScores();
			return null;
		}
	}

	/**
	 * Does nothing while a cache exists, so the cached rows stay in use until globalScores is set
	 * back to null.
	 */
	public static void retrieveGlobalScores() {
		if (globalScores == null) {
			BackendService backendService = null;
			try {
				backendService = BackendService.getInstance();
			} catch (NobunaException e1) {
				e1.printStackTrace();
				return;
			}
			try {
				Map<String, String> params = new HashMap<String, String>();
				// The player's current points are sent under the "num" parameter.
				params.put("num", LoginData.loginData.getString("points"));
				backendService.callService("globalscores", params, null, new BackendServiceRunnable() {
					public void run() {
						// No response when the server failed or returned an error
						if (response == null) {
							return;
						}
						Boolean success = null;
						JSONObject JSONResult = null;
						try {
							success = response.getBoolean("success");
							// The "result" field holds a JSON string, which is parsed again into
							// an object here.
							JSONResult = new JSONObject(response.getString("result"));
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}

						if (success) {
							try {
								// The cache is assigned only once every entry parsed, so a parse
								// error leaves it null and the next call fetches again.
								Vector<HashMap<String, String>> scores = new Vector<HashMap<String, String>>();
								JSONArray JSONGlobalScores = JSONResult.getJSONArray("top10");
								GlobalScoreRetriever.position = JSONResult.getInt("position");
								for (int i = 0; i < JSONGlobalScores.length(); ++i) {
									JSONObject JSONEntry = (JSONObject)JSONGlobalScores.get(i);
									HashMap<String, String> entry = new HashMap<String, String>();
									
									if (LoginData.loginData.getString("clientId").equals(JSONEntry.getString("clientId"))) {
										entry.put("highlight", "true");
									}
									// A display name given as the text "null" is shown as
									// "Anonymous".
									if (JSONEntry.getString("displayName").equals("null")) {
										entry.put("displayName", "Anonymous");
									}
									else {
										entry.put("displayName", JSONEntry.getString("displayName"));
									}
									entry.put("points", JSONEntry.getString("points"));
									entry.put("plays", JSONEntry.getString("plays"));
									entry.put("clientId", JSONEntry.getString("clientId"));
									entry.put("email", JSONEntry.getString("email"));
									int plays = Integer.parseInt(JSONEntry.getString("plays"));
									int points = Integer.parseInt(JSONEntry.getString("points"));
									int percent = 0;
									if (plays > 0) {
										percent = points*100/plays;
									}
									entry.put("percent", Integer.valueOf(percent).toString());
									scores.add(entry);
								}
								GlobalScoreRetriever.globalScores = scores;
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
			} catch (NobunaException e) {
				e.printStackTrace();
			}
		}
	}
}
