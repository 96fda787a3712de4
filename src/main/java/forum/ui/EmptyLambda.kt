/*
 * A no-argument callback whose invocation has no effect and returns Unit.
 */
package forum.ui

object EmptyLambda : () -> Unit {
    override fun invoke() {

    }
}
