/*
 * The title lines and description lines of an onboarding page (onboardingScreens), as TitleTexts.
 */
package app.onboarding.model

import app.onboarding2.TitleTexts

fun TitleText(title: List<String>?, description: List<String>?): TitleTexts = TitleTexts(title, description)
