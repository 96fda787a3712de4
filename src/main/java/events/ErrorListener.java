/*
 * Callback that is handed an Exception through onError.
 */
package events;

public interface ErrorListener {
    void onError(Exception exc);
}
