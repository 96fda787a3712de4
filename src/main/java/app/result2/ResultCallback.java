/*
 * Receives each Result2 through onResult and a separate onComplete notification.
 */
package app.result2;

public interface ResultCallback {
	void onResult(Result2 result);
	void onComplete();
}
