/*
 * Holds zero-argument callbacks picked by kind; kind 1 returns the stored list itself, and any
 * kind above 1 runs a HomeAction.
 */
package app.home.ui

import com.lorsaria.amped.home.HomeAction

class NoArgLambda(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        when(kind) {
            0 -> { (target as () -> Unit).invoke(); Unit }
            1 -> { target as ArrayList<*> }
            else -> { (target as HomeAction).invoke(); Unit }
        }
}
