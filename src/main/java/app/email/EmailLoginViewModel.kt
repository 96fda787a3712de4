/*
 * View model of the onboarding host, created by OnboardingFragment; it keeps its screen's state
 * across configuration changes.
 */
package app.email

import androidx.lifecycle.ViewModel

class EmailLoginViewModel : ViewModel()
