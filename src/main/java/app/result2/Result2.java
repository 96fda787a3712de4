/*
 * Plain mutable holder for one request outcome: success and cache flags, headers, message, status
 * code and error.
 */
package app.result2;

import java.util.List;
import java.util.Map;

public final class Result2 {
	public boolean success;
	public boolean cached;
	public Map<String, List<String>> headers;
	public String message;
	public int code;
	public Exception error;
}
