/*
 * Sizes shared by the email forms.
 */
package app.dimens

import androidx.compose.ui.unit.dp

/** The width of an email form's input field (as the sign-in fields). */
val InputFieldWidth = 400.dp
