/*
 * The sign-in providers a login error can come from.
 */
package app.provider

enum class LoginProvider {
    GOOGLE,
    FACEBOOK,
    EMAIL,
}
