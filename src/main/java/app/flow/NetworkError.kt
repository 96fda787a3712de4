/*
 * The splash screen's name for the shared no-connection exception.
 */
package app.flow

typealias NetworkError = NoInternetException
