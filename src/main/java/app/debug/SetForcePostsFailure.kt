/*
 * Function object that copies the switch value into forcePostsLoadFailure.
 */
package app.debug

object SetForcePostsFailure : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        forcePostsLoadFailure = p1
    }
}
