/*
 * Uploads a bitmap to the backend "userphoto" service, flagged as a profile or non-profile photo.
 * Profile uploads pass a callback that saves the returned photo URL in both the in-memory login
 * data and the shared preferences. Non-profile uploads return the server's JSON directly. Failures
 * are printed and give a null result.
 */
package com.melrevex.nobuna.util;

import android.graphics.Bitmap;

import com.melrevex.nobuna.BackendService;
import com.melrevex.nobuna.BackendServiceRunnable;
import com.melrevex.nobuna.NobunaException;
import com.melrevex.nobuna.login.LoginData;
import com.melrevex.nobuna.login.NobunaSharedPreferences;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoHelper {

    public static JSONObject uploadPhotoToServer(Bitmap bitmap, final NobunaSharedPreferences sharedPreferences,
                                                 boolean profile) {
        JSONObject jsonObject = null;
        try {
            final BackendService backendService = BackendService.getInstance();
            try {
                HashMap<String, String> parameters = new HashMap<String, String>();
                // The server receives the flag as the string "1" or "0".
                parameters.put("profile", profile ? "1" : "0");

                if (profile) {
                    // This branch never sets jsonObject, so profile uploads always return null.
                    backendService.callService("userphoto", parameters, bitmap, new BackendServiceRunnable() {
                        @Override
                        public void run() {
                            // No response when the server failed or returned an error
                            if (response == null) {
                                return;
                            }
                            try {
                                // If "result" or "url" is missing, the JSONException is printed
                                // and nothing is stored.
                                LoginData.loginData.putString("profilePhoto", response.getJSONObject("result").getString("url"));
                                sharedPreferences.setProperty("profilePhoto", response.getJSONObject("result").getString("url"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    jsonObject = backendService.callService("userphoto", parameters, bitmap);
                }
            } catch (NobunaException e) {
                e.printStackTrace();
            }
        } catch (NobunaException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
