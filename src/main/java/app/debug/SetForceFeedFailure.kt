/*
 * Function object that copies the switch value into forceFeedLoadFailure.
 */
package app.debug

object SetForceFeedFailure : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        forceFeedLoadFailure = p1
    }
}
