/*
 * Holds one shared content lambda for the chapter select button: an a_2 built once around the
 * SelectButtonContent singleton, which ChapterItemContent hands to K_2.a. When called with a
 * scope, composer and flag int, the lambda either skips or emits an uppercased label followed by a
 * padded icon.
 */
package app.chapters

import E0.j_2
import E1.q_2
import E1.v_2
import M0.a_2
import Y0.L_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.ui.Modifier
import k0.y0_2
import x0.Q2_2
import x0.Z0_2
import kotlin.jvm.internal.Lambda
import java.util.Locale

object ButtonComposables {
    val selectButtonContent: a_2 =
        a_2(
            -223239505,
            SelectButtonContent.instance,
            false
        )

    class SelectButtonContent(arity: Int) :
        Lambda<Unit>(arity),
        (y0_2, j_2, Int) -> Unit {
        override fun invoke(buttonScope: y0_2, composer: j_2, i: Int) {
            // Masking with 0x51 keeps bits 0, 4 and 6: i = 16 gives 16, so the skip path runs if
            // composer.r() is true; i = 17 gives 17, so the label and icon are always emitted.
            if ((i and 0x51) == 16 && composer.r()) {
                composer.u()
            } else {
                val companion = Modifier
                // startPadding is passed to f_2.j here and again for the icon, so changing it
                // moves both.
                val startPadding = 18f
                val padding =
                    f_2.j(companion, startPadding, 0f, 0f, 0f, 14)
                // Locale.ROOT makes the uppercased label the same on every device language instead
                // of following locale-specific case rules.
                val uppercase: String =
                    P1.a_2.C(2131886971, composer)
                        .uppercase(Locale.ROOT)
                val namedFont =
                    q_2.a(v_2.a(2131296267))
                val fontSize =
                    N1.o_2.g(12)
                val color =
                    v1.b_2.a(
                        2131099687,
                        composer
                    )
                Q2_2.b(
                    uppercase,
                    padding,
                    color,
                    fontSize,
                    null,
                    null,
                    namedFont,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    3120,
                    0,
                    130992
                )
                val iconPadding = f_2.j(
                    companion,
                    8f,
                    0f,
                    startPadding,
                    0f,
                    10
                )
                Z0_2.a(
                    v1.d_2.a(2131231729, composer, 0),
                    "selectButton",
                    iconPadding,
                    L_2.b,
                    composer,
                    3512,
                    0
                )
            }
        }

        companion object {
            /**
             * Arity 3 matches the three invoke parameters; a single instance is shared by every
             * select button.
             */
            val instance: SelectButtonContent =
                SelectButtonContent(3)
        }
    }
}
