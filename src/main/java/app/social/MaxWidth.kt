/*
 * Shared button width of the onboarding buttons (moved out of SelectionButton.kt so the plain
 * buttons can build without the questionnaire screens).
 */
package app.social

import androidx.compose.ui.unit.dp

/**
 * Width given to SelectionButton, ScaledOptionButton and the OptionCard box. Parent constraints
 * can still make it narrower.
 */
val MaxWidth = 400.dp

