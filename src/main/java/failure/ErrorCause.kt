/*
 * The error object inside an ErrorBody: its code and message (e.g. "EMAIL_EXISTS").
 */
package failure

data class ErrorCause(
    val code: Int? = null,
    val message: String? = null
)
