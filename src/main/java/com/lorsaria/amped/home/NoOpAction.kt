/*
 * Singleton zero-argument callback whose invocation has no effect.
 */
package com.lorsaria.amped.home

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
