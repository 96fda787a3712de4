/*
 * What the first-time popup's dialog runs when it is closed (ContentPresenter, FirstTimePopUpContent).
 */
package app.home.ui2

typealias DialogContent = () -> Unit
