/*
 * Provides a shared callback that takes three strings and ignores them.
 */
package app.home.ui2

object NoOpCallback : (String, String, String) -> Unit {
        override fun invoke(p1: String, p2: String, p3: String) {
        }
    }
