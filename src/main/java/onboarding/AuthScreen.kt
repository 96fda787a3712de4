/*
 * The sign-in and sign-up routes of the onboarding navigation graph; each route is the name.
 */
package onboarding

enum class AuthScreen {
    LOGIN_SCREEN,
    SIGNUP_SCREEN,
    EMAIL_LOGIN_SCREEN,
    EMAIL_SIGNUP_SCREEN,
    EMAIL_RESET_PASSWORD,
}
