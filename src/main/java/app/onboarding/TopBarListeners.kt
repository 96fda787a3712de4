/*
 * What the onboarding top bar (OnboardingTopBar) reports: a tap on its back arrow and a tap on its
 * skip or secondary action.
 */
package app.onboarding

fun interface BackClickListener {
    fun onBackClick()
}

fun interface SkipClickListener {
    fun onSkipClick()
}
