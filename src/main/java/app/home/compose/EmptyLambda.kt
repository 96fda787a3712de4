/*
 * A shared no-op () -> Unit; invoking it does nothing and keeps no state.
 */
package app.home.compose

private object EmptyLambda : Function0<Unit> {
    override fun invoke() {}
}
