/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package com.lorsaria.amped.guidesaga

object IgnoreBooleanResult : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
    }
}
