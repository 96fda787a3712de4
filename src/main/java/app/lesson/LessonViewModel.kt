/*
 * View model of the onboarding host, created by OnboardingFragment; it keeps its screen's state
 * across configuration changes.
 */
package app.lesson

import androidx.lifecycle.ViewModel

class LessonViewModel : ViewModel()
