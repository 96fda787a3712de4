/*
 * The third-party accounts a person can sign in with. label names the provider in logs.
 */
package signin

enum class SignInProvider(val label: String) {
    GOOGLE("google"),
    FACEBOOK("facebook"),
}
