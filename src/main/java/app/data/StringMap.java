/*
 * Wraps a string-to-string map, delegating equality, hashing and toString to it; the constructor
 * keeps the caller's map reference, so later changes to that map show through.
 */
package app.data;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StringMap {
	/**
	 * Shared empty instance backed by an unmodifiable map.
	 */
	public static final StringMap EMPTY = new StringMap(Collections.unmodifiableMap(new HashMap<>()));
	public final Map<String, String> values;
	
	public StringMap(final Map<String, String> values) {
		super();
		this.values = values;
	}
	
	// Not meant to be called; always throws.
	public StringMap() {
		throw null;
	}
	
	public boolean equals(final Object object) {
		if(!(object instanceof StringMap)) {
			return false;
		}
		return values.equals(((StringMap) object).values);
	}
	
	public int hashCode() {
		return values.hashCode();
	}
	
	public String toString() {
		return values.toString();
	}
}
