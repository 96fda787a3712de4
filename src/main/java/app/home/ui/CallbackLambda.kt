/*
 * Groups one-argument callbacks selected by kind, each casting target and argument to the types
 * that kind needs. They remove a favourite, forward an onboarding option, match a
 * search result id, map a float through a function held in state, or build a DrawerState from a
 * drawer value. (Compose's popup, animation and text-selection lambdas and accompanist's
 * permission one, merged into this class by R8, are the libraries' own.)
 */
package app.home.ui

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.onboarding2.Option
import app.search.SearchResult

class CallbackLambda : (Any?) -> Any? {
    private val kind: Int
    private val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> { val p = p1 as String; val b = target as HomeViewModel; b.removeFavorite(p); Unit }
            1 -> { val p = p1 as Option; (target as (Option) -> Unit).invoke(p); Unit }
            // Returns true only when the result's id equals the stored string, which makes it
            // usable as a filter predicate.
            4 -> { val p = p1 as SearchResult; val r = target as String; p.id == r }
            // Reads the function from state on every call, so replacing the state's value changes
            // the mapping without rebuilding this callback.
            6 -> { val p = p1 as Number; val r = (target as MutableState<(Float) -> Float>).value; r(p.toFloat()) }
            else -> { val p = p1 as DrawerValue; val r = target as (DrawerValue) -> Boolean; DrawerState(p, r) }
        }
}
