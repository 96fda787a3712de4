/*
 * Process-wide, thread-safe cache of JSONObject values keyed by string, shared through one static
 * map that nothing here ever trims.
 */
package app.util;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * This class is used to cache JSON data. It stores the JSON data in a ConcurrentHashMap keyed by string.
 * 
 */
public final class JsonCache {
	public final static ConcurrentHashMap<String, JSONObject> cache = new ConcurrentHashMap<>();
}
