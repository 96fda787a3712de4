/*
 * Whether a failed request got an answer from the server: an HTTP error status, or the app's
 * exceptions for a 400 or 403 answer (WrappedException and its subclasses). Anything else (no
 * connection, a timeout) is not an HTTP error.
 */
package network

import app.network.InternetStatus
import failure.WrappedException
import retrofit2.HttpException

fun InternetStatus.LogoutError.isHttpError(): Boolean = type is HttpException || type is WrappedException
