/*
 * The JSON error body of a failed HTTP call: {"error": {...}}.
 */
package failure

data class ErrorBody(val error: ErrorCause? = null)
