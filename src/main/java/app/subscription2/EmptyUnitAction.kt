/*
 * It holds no state, so one instance can serve every caller.
 */
package app.subscription2

/**
 * A singleton action that performs no operation.
 */
object EmptyUnitAction : () -> Unit {
    override fun invoke() {}
}
