/*
 * Callback that invokes the wrapped action each time it is itself invoked.
 */
package com.lorsaria.amped.home

class RunActionOnce(
    private val action: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
