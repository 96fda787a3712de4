/*
 * How the paywall presents itself: to a free user, with the famous-songs bundle, with only a title,
 * or with a cover image.
 */
package app.billing

enum class UserPlan {
    FREE_USER,
    FAMOUS_SONGS_BUNDLE,
    ONLY_TITLE,
    DISPLAY_COVER,
}
