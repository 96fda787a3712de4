/*
 * Attribution events the app reports to Adjust, each with its Adjust event token. The tokens of
 * the production Adjust app are not in the sources: each constant carries its own name as token
 * until real tokens are configured.
 */
package app.telemetry

enum class AnalyticsEvent2 {
    SONG_RESULT,
    GUIDE_RESULT,
    LEARN_RESULT,
    ONBOARDING_QUICKTOUR_LESSONS,
    ONBOARDING_QUICTOUR_SONGS,
    ONBOARDING_QUICTOUR_GUIDES,
    ONBOARDING_QUICTOUR_TUNER,
    INTRO_SCREENS_AGE_SELECTED,
    INTRO_SCREENS_GUITARLOCATION_SELECTED,
    INTRO_SCREENS_LESSONSTAILORED_NEXT_TAPPED,
    INTRO_SCREENS_JOURNEY_NEXT_TAPPED,
    INTRO_SCREENS_127YEARS_NEXT_TAPPED,
    INTRO_SCREENS_SKILLLEVEL_SELECTED,
    INTRO_SCREENS_GUITARTYPE_SELECTED,
    INTRO_SCREENS_GOALS_SELECTED,
    INTRO_SCREENS_PRACTICEFREQUENCEY_SELECTED,
    INTRO_SCREENS_GENRES_SELECTED,
    INTRO_SCREENS_RATING_NEXT_TAPPED;

    val token: String get() = name
}
