/*
 * A content function that ignores scope and changed and calls B0.q2_2.a once, passing first
 * through K_2.a(2, first) and a SurveyBanner built from title, subtitle, onClick and modifier.
 */
package forum.ui

import kotlin.jvm.functions.Function0

class AnimatedVisibilityContent(private val first: Long, private val title: String, private val subtitle: String, private val onClick: Function0<Unit>, private val modifier: ShareTarget) : (d0.O_2, Any?, Any?) -> Unit {
    override fun invoke(scope: d0.O_2, composer: Any?, changed: Any?) {
        val composerRef = composer as E0.j_2
        // The remaining arguments are fixed: g_2.d with 1.0f, r0.g_2.b(18), two Y0.L_2 values and
        // two zero floats.
        B0.q2_2.a(
            androidx.compose.foundation.layout.g_2.d(androidx.compose.ui.e_2.a_2.a, 1.0f),
            r0.g_2.b(18),
            Y0.L_2.b, Y0.L_2.f,
            0.0f, 0.0f,
            kotlin.jvm.internal.K_2.a(2, first),
            M0.c_2.c(
                1826775054,
                composerRef,
                SurveyBanner(title, subtitle, onClick, modifier)),
            composerRef,
            12586374,
            48)
    }
}
