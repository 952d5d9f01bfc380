/*
 * Turns string varargs into a JSONObject, keyed either by position or by pairs.
 */
package com.sydera.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	public static String key[] = { "a", "b", "c", "d", "e", "f", "g" };

	/**
	 * Values get keys a to g in order, so ("x","y") gives {"a":"x","b":"y"}; at most seven values
	 * fit.
	 */
	public static JSONObject String2JsonABC(String... parameter) {
		JSONObject jsonStr = new JSONObject();
		try {
			jsonStr = new JSONObject();
			for (int i = 0; i < parameter.length; i++) {
				jsonStr.put(key[i], parameter[i]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonStr;
	}

	public static JSONObject String2Json(String... parameter) {
		JSONObject jsonStr = new JSONObject();
		try {
			jsonStr = new JSONObject();
			// i advances twice per pass, so ("k","v","n","m") gives {"k":"v","n":"m"}.
			for (int i = 0; i < parameter.length; i++) {
				jsonStr.put(parameter[i++], parameter[i]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonStr;
	}
}
