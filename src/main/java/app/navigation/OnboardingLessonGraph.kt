/*
 * Route of the nested onboarding-lesson graph (intro video, tuner, headphones or calibration,
 * lesson, recommendation video, result); the home host navigates to the same route name.
 */
package app.navigation

enum class OnboardingLessonGraph {
    ONBOARDING_LESSON,
}
