/*
 * Groups one-argument callbacks selected by kind, each casting target and argument to the types
 * that kind needs. They remove a favourite, forward an onboarding option, resize a popup, match a
 * search result id, map a float through a function held in state, or build a DrawerState from a
 * drawer value. Two constructors fix the kind: passing a two-argument block gives kind 5, and
 * passing a permission state gives kind 2.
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

    constructor(block: Function2<*, *, *>) {
        this.kind = 5
        val converter = e0.A0_2.a_5
        this.target = block
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(permissionState: I8.a_2, launcher: d.j_2) {
        this.kind = 2
        this.target = permissionState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> { val p = p1 as String; val b = target as HomeViewModel; b.removeFavorite(p); Unit }
            1 -> { val p = p1 as Option; (target as (Option) -> Unit).invoke(p); Unit }
            2 -> { val permissionState = target as I8.a_2; I8.b_2(permissionState) }
            3 -> { val size = p1 as IntSize; val popupLayout = target as R1.G_2; popupLayout.setPopupContentSize_fhxjrPA(size); popupLayout.n(); Unit }
            // Returns true only when the result's id equals the stored string, which makes it
            // usable as a filter predicate.
            4 -> { val p = p1 as SearchResult; val r = target as String; p.id == r }
            5 -> {
                val scope = p1 as e0.j_2
                val value = scope.e.value
                val converter = e0.A0_2.a_5
                val velocity = scope.f
                val converted = converter.b.invoke(velocity)
                (target as (Any?, Any?) -> Any?)(value, converted)
                Unit
            }
            // Reads the function from state on every call, so replacing the state's value changes
            // the mapping without rebuilding this callback.
            6 -> { val p = p1 as Number; val r = (target as MutableState<(Float) -> Float>).value; r(p.toFloat()) }
            7 -> { (p1 as x1.z_2).i(w0.F_2.c, w0.E_2(s0.b0_2.Cursor, (target as w0.p_2).a(), w0.D_2.Middle, true)); Unit }
            else -> { val p = p1 as DrawerValue; val r = target as (DrawerValue) -> Boolean; DrawerState(p, r) }
        }
}
