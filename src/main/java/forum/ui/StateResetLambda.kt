/*
 * Kinds 0 and 1 both set the shared state to false, and any other kind wraps the function
 * currently held in state in an l0.i_2.
 */
package forum.ui

class StateResetLambda(val kind: Int, val state: E0.r0_2<Any?>) : () -> Any {
    override fun invoke(): Any {
        if (kind != 0) {
            if (kind != 1) {
                return l0.i_2(state.value as (Any?) -> Any?)
            }

            state.value = false
            return Unit
        }

        state.value = false
        return Unit
    }
}
