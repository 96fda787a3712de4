/*
 * Passes every call straight through to the wrapped zero-argument action.
 */
package com.lorsaria.amped.home

class RunActionOnceE(
    private val action: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
