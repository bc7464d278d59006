/*
 * Reports a scene's answers to the server and stores the updated totals. sendPlay puts the scene's
 * quest id and its user responses, in iteration order, into a JSON body and posts it to the "play"
 * action with a callback. BackendService adds the credentials to that body and runs the callback
 * on its background task. The callback copies the returned plays and points into
 * LoginData.loginData as strings, which ChooseActivity shows when it resumes.
 */
package com.melrevex.nobuna;

import com.melrevex.nobuna.login.LoginData;
import com.melrevex.nobuna.scene.Scene;
import com.melrevex.nobuna.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerSender {
	private Scene scene;

	public AnswerSender(Scene scene) {
		this.scene = scene;
	}
	
	public void sendPlay() {
		BackendService backend = null;
		try {
			backend = BackendService.getInstance();
		} catch (NobunaException e2) {
			e2.printStackTrace();
			return;
		}	
		JSONObject postData = new JSONObject();
		try {
			postData.put("questId", scene.getQuestId());
			JSONArray data = new JSONArray();
			// Each response becomes one array element, e.g. responses 2, 0, 1 give
			// "result":[2,0,1].
			for (int userResponse: scene.getUserResponses()) {
				data.put(userResponse);
			}			
			postData.put("result", data);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return;
		}
		try {
			backend.callService(
				"play", 
				null,
				postData,
				new BackendServiceRunnable() {
					public void run() {
						Log.d("Received object " + this.response);
						// No response when the server failed or returned an error
						if (this.response == null) {
							return;
						}
						Boolean success;
						JSONObject result;
						try {
							success = this.response.getBoolean("success");
							// The "result" field holds JSON text rather than an object, so it is
							// parsed a second time here.
							result = new JSONObject(this.response.getString("result"));
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						if (success) {
							try {
								LoginData.loginData.putString("plays", String.valueOf(result.getInt("plays")));
								LoginData.loginData.putString("points", String.valueOf(result.getInt("points")));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
			);
		} catch (NobunaException e) {
			e.printStackTrace();
		}
	}

	
}
