/*
 * Pairs two nullable strings, authorization and firebase, as an immutable value.
 */
package auth.model

data class LorsariaAuthModel (
    val authorization: String?,
    val firebase: String?
)
