/*
 * Runs first and then second on each call; if first throws, second is skipped.
 */
package com.lorsaria.amped.home

class SequentialActions(private val first: (() -> Unit), private val second: (() -> Unit)) : Function0<Unit> {
    override fun invoke() {
        this.first.invoke();
        this.second.invoke();
    }
}
