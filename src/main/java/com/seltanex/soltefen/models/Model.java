/*
 * A base class for models that keep their data in a JSONObject, which is set to an empty object
 * when constructed. jsonPut ignores an empty key and swallows JSONException, and toString returns
 * the JSON text.
 */
package com.seltanex.soltefen.models;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Model {
	protected JSONObject json;
    
    public static final String API_URL = "api_url";
    public static final String OP_ACCEPT = "accept";
    public static final String OP_DENY = "deny";
    
    public Model() {
		this.json = new JSONObject();
	}
    
    public void setId(int id) {
    	this.jsonPut("id", id);
    }
    
    public void setId(long id) {
    	this.jsonPut("id", id);
    }
    
    /**
     * A null or empty key is skipped without error.
     */
    protected void jsonPut(String key, Object value){
        if (!TextUtils.isEmpty(key)) {
            try {
                this.json.put(key, value);
            } catch (JSONException ignored) {
            }
        }
    }
    
    public JSONObject getJson() {
    	return json;
    }
    
    @Override
    public String toString() {
    	return json.toString();
    }
}
