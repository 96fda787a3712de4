/*
 * Held by the home view model for the home screen; it carries no state of its own.
 */
package app.home.ui2

class HomeController
