/*
 * Wraps another zero-argument action and forwards each invocation to it unchanged.
 */
package com.lorsaria.amped.home

class ActionWrapper(private val action: Function0<Unit>) : Function0<Unit> {
    override fun invoke() = action()
}
