/*
 * A timed cache on top of DataManager's string storage. putCache stores each entry as
 * "millis_payload" and records its key in a comma-separated list under "_ManualCache_KEYS".
 * getCache splits the entry, blanks it and returns null once it is more than 24 hours old, and
 * otherwise decodes it. clearAllCache blanks every key in that list, so it can only reach keys
 * that went through putCache.
 */
package com.prilalio.utils;

import com.google.gson.Gson;
import com.prilalio.repository.DataManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ManualCache {

	public static void clearAllCache() {
		String _keys = DataManager.getString("_ManualCache_KEYS");
		// Keys are read back from the comma-joined list that saveKey wrote, for example "a,b"
		// becomes [a, b].
		List<String> keys = new ArrayList<>(Arrays.asList(_keys.split(",")));
		for (String key : keys) {
			DataManager.putString(key, "");
		}
	}

	public static <T> T getCache(String key, Type type) {
		String value = DataManager.getString(key);
		if (StrUtils.isBlank(value)) return null;
		// The limit of 2 splits only at the first underscore, so underscores inside the JSON
		// payload survive. For example, "1700_{\"a_b\":1}" gives the timestamp and {"a_b":1}.
		String[] strings = value.split("_", 2);
		long timestamp = Long.parseLong(strings[0]);
		long now = System.currentTimeMillis();
		//  24 h
		if (now - timestamp > 1000 * 60 * 60 * 24) {
			DataManager.putString(key, "");
			return null;
		}
		// Plain String values are stored as raw text, not as JSON.
		if (type == String.class) return (T) strings[1];
		return new Gson().fromJson(strings[1], type);
	}

	public static void putCache(String key, Object value) {
		if (value == null) return;
		saveKey(key);
		// Strings are stored as they are, to match getCache's String branch. Every other value is
		// written as Gson JSON, and getCache reads it back using the Type it is given.
		String jsonValue = value instanceof String ? (String) value : new Gson().toJson(value);
		DataManager.putString(key, System.currentTimeMillis() + "_" + jsonValue);
	}

	private static void saveKey(String key) {
		String _keys = DataManager.getString("_ManualCache_KEYS");
		// On the first save the stored list is empty, and splitting it gives [""]. joinNotEmpty
		// below drops that empty entry, so the list does not start with a comma.
		List<String> keys = new ArrayList<>(Arrays.asList(_keys.split(",")));
		if (keys.contains(key)) return;
		keys.add(key);
		DataManager.putString("_ManualCache_KEYS", StrUtils.joinNotEmpty(",", keys.toArray(new String[keys.size()])));
	}
}
