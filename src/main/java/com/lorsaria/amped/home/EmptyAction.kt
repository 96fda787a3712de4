/*
 * Singleton zero-argument callback that returns without doing anything when invoked.
 */
package com.lorsaria.amped.home

internal object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
