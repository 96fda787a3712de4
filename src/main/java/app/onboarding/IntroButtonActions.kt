/*
 * Click actions of the intro screen's two buttons: the secondary one and the primary one.
 */
package app.onboarding

typealias SecondaryButtonAction = () -> Unit

typealias PrimaryButtonAction = () -> Unit
