/*
 * Callback contract with one method that takes any Throwable passed in for handling.
 */
package app.errors;

public interface ErrorHandler {

    void handle(Throwable error);
}
