/*
 * One static helper on org.json. It reads a nested object with optJSONObject; when that returns
 * null, it puts a new object under the key and returns that same instance.
 */
package org.chromium.net;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringKeyUtils;

public abstract class JsonObjects {
	/**
	 * Returns the object stored under key, inserting and returning an empty one if the value is
	 * absent or not an object. Edits to the returned object show in the parent.
	 */
	public static JSONObject getOrCreateObject(JSONObject jsonObject, String key) {
		JSONObject optionalObject = jsonObject.optJSONObject(key);
		if (optionalObject == null) {
			JSONObject defaultObject = new JSONObject();
			try {
				// put replaces any value already under the key. For {"a":5} and key "a", the 5 is
				// lost and the parent becomes {"a":{}}.
				jsonObject.put(key, defaultObject);
				return defaultObject;
			} catch (JSONException jsonException) {
				// A failed put surfaces as an unchecked exception that keeps the key.
				throw new IllegalArgumentException(StringKeyUtils.concat("Failed adding a default object for key [", key, "]"), jsonException);
			}
		}
		return optionalObject;
	}
}
