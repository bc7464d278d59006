/*
 * Callback base; BackendService fills response through setResponse right before it calls run on
 * its background task.
 */
package com.melrevex.nobuna;

import org.json.JSONObject;

public abstract class BackendServiceRunnable implements Runnable {
	
	protected JSONObject response;
	
	public BackendServiceRunnable() {
	}
	
	public JSONObject getResponse() {
		return response;
	}
	
	public void setResponse(JSONObject response) {
		this.response = response;
	}
}
