/*
 * Always runs the wrapped action before returning, so its side effects happen whatever kind is.
 */
package app.home.ui2

private class SwitchingUnitLambda(
    private val action: () -> Unit,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        action()
        // Kind 0 yields Unit, any other kind yields true.
        return if (kind == 0) Unit else true
    }
}
