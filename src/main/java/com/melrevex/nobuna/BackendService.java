package com.melrevex.nobuna;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.melrevex.nobuna.login.LoginData;
import com.melrevex.nobuna.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Singleton class that interacts whith Webservices
 *
 */
public class BackendService {
	
	/**
	 * Created lazily by getInstance on first use.
	 */
	private static BackendService instance = null;
	
	public BackendService() {
	}
	
	/**
	 * Calls the webservice in an async task without a callback
	 * and waits for the decoded response.
	 * @param action action for URL
	 * @param urlParams map with url parameters. May be null
	 * @param postData object with post data. May be null
	 * @return JSONObject json object decoded received response
	 * @throws NobunaException 
	 */
	public JSONObject callService(
			String action, 
			Map<String, String> urlParams, 
			Object postData) throws NobunaException {
		// Blocks the calling thread until the response arrives. A null response becomes a
		// NobunaException.
		return callService(action, urlParams, postData, null);
	}
	
	/**
	 * Calls to a REST webservice
	 * @param action
	 * @param urlParams may be null; ignored if postData is a JSONObject
	 * @param postData may be null
	 * @param callback will be called if not null
	 * @return if callback is null the JSON from server. null otherwise
	 * @throws NobunaException
	 */	
	public JSONObject callService(
			String action, 
			Map<String, String> urlParams, 
			Object postData, 
			final BackendServiceRunnable callback) throws NobunaException {
		// Verify auth and clientId
		if (LoginData.loginData.getString("authToken") == null 
				|| LoginData.loginData.getString("authToken").length() == 0) {
			// An authToken or clientId that is missing or empty fails here, before any URL is
			// built.
			Log.e("Not authenticated user");
			throw new NobunaException("Not authenticated user");
		}
		if (LoginData.loginData.getString("clientId") == null
				|| LoginData.loginData.getString("clientId").length() == 0) {
			Log.e("Not authenticated user");
			throw new NobunaException("Not authenticated user");			
		}
		
		// Always add authToken and clientId
		Uri.Builder uri = new Uri.Builder();
        uri.scheme("https");
        uri.authority("service.nobuna.com");
        uri.path("/app/" + action);
        if (urlParams == null) {
        	urlParams = new HashMap<String, String>();
        }
        // Now we need to examine the type of postData object... if there is one
        if (postData == null || !(postData instanceof JSONObject)) {
	        for (String key : urlParams.keySet()) {
	        	uri.appendQueryParameter(key, urlParams.get(key));
	        }
	        uri.appendQueryParameter("authToken", LoginData.loginData.getString("authToken"));
	        uri.appendQueryParameter("clientId", LoginData.loginData.getString("clientId"));
        } else {
        	try {
				((JSONObject)postData).put("authToken", LoginData.loginData.getString("authToken"));
	        	((JSONObject)postData).put("clientId", LoginData.loginData.getString("clientId"));
			} catch (JSONException e1) {
				e1.printStackTrace();
				return null;
			}
        }
        // Uri scheme builded
        String urlString = uri.build().toString();
        String postString = "";
        if (postData != null) {
        	postString = " with post Data of " + postData.toString().length() + " bytes";
        }
        // The query may carry the credentials, so it is left out of the log
        Log.d("WebService to url " + urlString.split("\\?")[0] + postString);
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

		// The local class captures callback, so the callback runs inside doInBackground on the
		// worker thread.
		class AsyncClass extends AsyncTask<Object, Void, JSONObject>  {
			 
            @Override
            protected JSONObject doInBackground(Object... params) {
                InputStream source = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) ((URL) params[0]).openConnection();
                    // The method follows the body: GET when there is none, POST otherwise.
                    connection.setRequestMethod(params[1] == null?"GET": "POST");
                    if (params[1] != null) {
                    	connection.setDoOutput(true);
                    	// byte[] is written raw and Bitmap as PNG. Anything else is written as its
                    	// toString() bytes in the platform default charset.
                    	if (params[1] instanceof byte[])  {  // including image bytecode
                    		byte[] buffer =	(byte[]) params[1];
                    		Log.i("sending to server image of " + buffer.length + " bytes");
                    		connection.getOutputStream().write(buffer);
                    	} else if (params[1] instanceof Bitmap) { // including bitmap image
                    		Bitmap picture = (Bitmap) params[1];
                    		Log.i("sending to server bitmap image");
                    		picture.compress(Bitmap.CompressFormat.PNG, 85, connection.getOutputStream());
                    	} else { // regular plain text. JSON or string
                    		connection.getOutputStream().write(params[1].toString().getBytes());
                    	}
                    	// Closing the output stream finishes the body before the response is read.
                    	connection.getOutputStream().close();
                    }
                    // HttpURLConnection throws IOException here for HTTP error statuses, so those
                    // also end as null.
                    source = connection.getInputStream();
                } catch (IOException e) {
                	Log.e("Server not available");
                    e.printStackTrace();
                    return null;
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(source));
                JSONObject result = null;
                try {
					// When the server reports success false, its exception is only printed and
					// result stays null.
					result = validateResponseCB(reader);
				} catch (NobunaException e) {
                	e.printStackTrace();
				}
				try {
					source.close();
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
                
                // Now we have result json decoded. If callback is not null
                // we pass the result to it
                if (callback != null) {
                	callback.setResponse(result);
                	callback.run();
                	result = null;
                }                			
                return result;
            }
		}
		
        // Here goes the call with whatever data is passed
		AsyncTask<Object, Void, JSONObject> result = new AsyncClass().execute(url, postData);
		// If no callback specified, we will retrieve in this call
		if (callback == null) {
			try {
				// get() waits for doInBackground to finish.
				JSONObject object = result.get();
				if (object != null) {
					return object;
				} else {
					// Null covers every failure: network, read, parse, missing "success" key, or
					// success false.
					throw new NobunaException("Error calling webservice");
				} 
			} catch (InterruptedException e) {
				e.printStackTrace();
				return null;
			} catch (ExecutionException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Lines are joined without separators and parsed as one JSON object. Read or parse errors,
	 * including a missing "success" key, return null. Success false throws with error_code and
	 * error_description, or "Unknown error" if either is absent.
	 */
	public JSONObject validateResponseCB(BufferedReader reader) throws NobunaException  {
		String receivedStr = "";
    	String line;
    	JSONObject json;
		Boolean success;
    	try {
			do {
				line = reader.readLine();
				if (line != null) {
					receivedStr = receivedStr + line;
				}
			} while (line != null);
    		Log.d("Received json with " + receivedStr.length() + " bytes");
    		json = new JSONObject(receivedStr);
    		success = json.getBoolean("success");
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
    	if (!success) {
    		Log.e("service failed");
    		String errorString;
			try {
				errorString = "Server returned error: ("  + json.getInt("error_code") + ") " + json.getString("error_description");
			} catch (JSONException e) {
				e.printStackTrace();
				throw new NobunaException("Unknown error");
			}
			throw new NobunaException(errorString);
    	}
    	return json;
	}


	public static BackendService getInstance() throws NobunaException {
		if (BackendService.instance == null) {
			BackendService.instance = new BackendService();
		}
		return instance;
	}

}
