/*
 * Routes of the onboarding graph without the onboarding top bar (RouteChangeListener): the welcome
 * screen, which has its own buttons, and the quick tour and onboarding lesson, which draw their
 * own controls.
 */
package onboarding

enum class HiddenTopBarRoute {
    WELCOME,
}

enum class OnboardingRoute {
    IntroVideo,
    AppOverview,
    FeaturesVideo,
    Onboarding_IntroVideo,
}
