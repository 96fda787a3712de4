/*
 * The top-level steps of the onboarding navigation graph; each route is the name. WELCOME is the
 * start destination.
 */
package onboarding

enum class OnboardingStep {
    WELCOME,
    QUICK_TOUR,
    PAYWALL,
}
