/*
 * Fetches a batch of scenes from the backend "scenes" service for the logged-in game type and
 * turns each JSON entry into a Scene. A failure to get the backend, call the service or read
 * "result" returns null. An entry whose fields can't be read is skipped, and an unreadable marker
 * is dropped from its scene's data. getNextVideo walks the last fetched list with its own cursor
 * and fetches only when nothing has been fetched yet.
 */
package com.melrevex.nobuna;

import com.melrevex.nobuna.login.LoginData;
import com.melrevex.nobuna.scene.Scene;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoRetriever {
	
	private Vector<Scene> listScene = null;
	private int cursor = 0;
	
	public Vector<Scene> getVideos(){
		
        // The list is replaced on every call, before any early return, so a failed call leaves an
        // empty list behind.
        listScene = new Vector<Scene>();
        
        JSONObject json;
        BackendService backend;
		try {
			backend = BackendService.getInstance();
		} catch (NobunaException e) {
			// silently quit
			e.printStackTrace();
			return null;
		}
        Map<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("sceneType", LoginData.loginData.getString("gameType"));
		// Each batch asks for five scenes.
		urlParams.put("num", "5");		// TODO: this number is fixed (i.e. no parameter)
        try {
        	json = backend.callService("scenes", urlParams, null);
        } catch (NobunaException e) {
        	// silently quit
        	e.printStackTrace();
        	return null;
        }
        JSONArray result;
		try {
			// "result" holds a JSON array encoded as a string, so it is parsed a second time; each
			// scene's "data" is handled the same way.
			result = new JSONArray(json.getString("result"));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	    for (int i = 0; i < result.length(); i++) {
	    	Vector<Vector<String>> dict = new Vector<Vector<String>>();
	    	JSONObject sceneJson;
	    	JSONArray dataJson = null;
			try {
				sceneJson = result.getJSONObject(i);
				dataJson = new JSONArray(sceneJson.getString("data"));
			} catch (JSONException e) {
				e.printStackTrace();
				// Nulling sceneJson here makes the whole scene be skipped below, whether reading
				// the entry or its data failed.
				sceneJson = null;
			}
			if (dataJson != null) {
			    for (int j = 0; j < dataJson.length(); j++) {
			    	Vector<String> mark = new Vector<String>();
			    	try {
			    		// An array marker becomes its string elements and a plain string becomes a
			    		// one-element list; for example ["a",["b","c"]] gives [["a"],["b","c"]].
			    		// Any other type adds an empty list.
			    		Object markerElement = dataJson.get(j);
			    		if (markerElement instanceof JSONArray) {
			    			JSONArray markArray = (JSONArray) markerElement;
			    			for (int k = 0; k < markArray.length(); k++) {
				    			mark.add(markArray.getString(k));
				    		}
			    		} else if (markerElement instanceof String){
			    			mark.add((String) markerElement);
			    		}
			    	} catch (JSONException e) {
			    		e.printStackTrace();
			    		mark = null;
			    	}
			    	if (mark != null)
			    		dict.add(mark);
			    }
			}
			if (sceneJson != null)
		    	try {
		    		// A missing or wrongly typed field throws JSONException, and that scene is
		    		// left out of the list.
		    		Scene scene = Scene.getScene(sceneJson.getInt("questId"),sceneJson.getInt("sceneId"), sceneJson.getString("refId"),
		    				sceneJson.getString("name"),sceneJson.getInt("timeStart"), sceneJson.getInt("timeStop"),
		    				sceneJson.getString("type"), sceneJson.getString("sentence"), dict);
		    		listScene.add(scene);
		    	} catch (JSONException e) {
		    		e.printStackTrace();
		    	}
	    }
		return listScene;
	}
	
	public Scene getNextVideo() {
		if (listScene == null)
			getVideos();
		// The cursor has no upper bound; once it passes the list's size, Vector.get throws
		// ArrayIndexOutOfBoundsException.
		Scene scene = listScene.get(cursor);
    	cursor++;
		return scene;
	}
}
