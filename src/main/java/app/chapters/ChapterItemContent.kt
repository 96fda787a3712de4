package app.chapters

import E0.E1_2
import E0.j_2
import E1.A_2
import E1.q_2
import E1.v_2
import Y0.L_2
import Y0.j0_2
import app.home.compose.DispatchAction
import androidx.compose.foundation.layout.f_2
import androidx.compose.ui.Modifier
import badges.RankBadge
import com.lorsaria.amped.plist_models.models.Chapter
import helpers.ComposeNodeHelper
import images.ImageWithOptionalBlur
import k0.r_2
import kotlin.jvm.internal.Lambda
import x0.J_2
import x0.K_2
import x0.Q2_2
import java.util.Locale

/**
 * locked and chapter.isActive act independently: locked drives the overlay and ProgressIcon,
 * isActive drives the blur and the choice between label and button, so a card can be active and
 * locked at once.
 */
class ChapterItemContent(
    val chapter: Chapter,
    val locked: Boolean,
    val onClick: ChapterClickHandler,
    val count: Int,
    val secondCount: Int,
    val progress: Float
) :
    Lambda<Unit>(2),
    (j_2, Int) -> Unit {

    override fun invoke(composer: j_2, i: Int) {
        // Masking with 0xb keeps bits 0, 1 and 3: i = 2 gives 2, so the skip path runs if
        // composer.r() is true; i = 3 or i = 10 keep other bits and always draw.
        if ((i and 0xb) == 2 && composer.r()) {
            composer.u()
        } else {
            val chapter = this.chapter
            // Blur is requested from !chapter.isActive, not from locked.
            ImageWithOptionalBlur(
                chapter.chapterImageUrl,
                !chapter.isActive,
                null,
                composer,
                0
            )
            val difficultyLevel = chapter.difficultyLevel
            // This group opens whether or not a badge exists, so its z after the if runs on both
            // paths.
            composer.I(1351934571)
            val companion = Modifier
            // A null difficultyLevel skips the badge layout; otherwise its toInt() value is what
            // RankBadge receives.
            if (difficultyLevel != null) {
                val level = difficultyLevel.toInt()
                // Box node holding the difficulty badge
                val badgePadding = f_2.j(
                    companion,
                    0f,
                    16f,
                    8f,
                    0f,
                    9
                )
                val badgePolicy = k0.j_2.e(R0.b_2.a_2.c, false)
                val badgeHash = composer.B()
                val badgeLocals = composer.x()
                val badgeModifier = androidx.compose.ui.c_2.c(composer, badgePadding)
                val badgeConstructor = q1.g_2.a_2.b_4
                // When composer.t() returns null, Af.a_2.l() is called before the layout starts;
                // the same check precedes all four layouts.
                if (composer.t() == null) {
                    Af.a_2.l()
                }
                composer.q()
                // The result of l() picks J with the constructor over y, and below it also forces
                // the hash update.
                if (composer.l()) {
                    composer.J(badgeConstructor)
                } else {
                    composer.y()
                }
                E1_2.a(q1.g_2.a_2.g_5, composer, badgePolicy)
                E1_2.a(q1.g_2.a_2.f_4, composer, badgeLocals)
                val badgeSetHash = q1.g_2.a_2.j
                // The hash update runs when l() is true or when f() no longer equals the value B()
                // returned earlier, for example 42 read by B() and 41 from f().
                if (composer.l() || composer.f() != badgeHash) {
                    ComposeNodeHelper.updateCompositeKeyHash(badgeHash, composer, badgeHash, badgeSetHash)
                }
                E1_2.a(q1.g_2.a_2.d_4, composer, badgeModifier)
                RankBadge(level, composer, 0)
                // F sits inside the if so it runs only when the matching q ran.
                composer.F()
            }
            composer.z()
            composer.I(1351942036)
            if (locked) {
                // Semi-transparent overlay over the whole item
                k0.j_2.a(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.g_2.c,
                        L_2.b(0.5f, L_2.b),
                        j0_2.a
                    ),
                    composer,
                    6
                )
            }
            composer.z()
            val modifier = androidx.compose.foundation.layout.g_2.d(companion, 1f)
            val horizontalPadding = 24f
            // horizontalPadding is 24 and is passed in two positions of f_2.j, so both of them
            // change together.
            val padding = f_2.j(
                modifier,
                horizontalPadding,
                0f,
                horizontalPadding,
                0f,
                10
            )
            // Outer box
            val topStart = R0.b_2.a_2.a
            // topStart is kept in a local because the column below aligns to it as well.
            val boxPolicy = k0.j_2.e(topStart, false)
            val boxHash = composer.B()
            val boxLocals = composer.x()
            val boxModifier = androidx.compose.ui.c_2.c(composer, padding)
            // constructor, and the setter values read just below, are reused for the column and
            // the progress box, so all three layouts are built the same way.
            val constructor = q1.g_2.a_2.b_4
            if (composer.t() == null) {
                Af.a_2.l()
            }
            composer.q()
            if (composer.l()) {
                composer.J(constructor)
            } else {
                composer.y()
            }
            // The setters run in a fixed order: measure policy, then locals, then the optional
            // hash update, then the modifier; the column and progress box repeat that order.
            val setMeasurePolicy = q1.g_2.a_2.g_5
            E1_2.a(setMeasurePolicy, composer, boxPolicy)
            val setLocals = q1.g_2.a_2.f_4
            E1_2.a(setLocals, composer, boxLocals)
            val setHash = q1.g_2.a_2.j
            if (composer.l() || composer.f() != boxHash) {
                ComposeNodeHelper.updateCompositeKeyHash(boxHash, composer, boxHash, setHash)
            }
            val setModifier = q1.g_2.a_2.d_4
            E1_2.a(setModifier, composer, boxModifier)
            // boxScope is used again after the column closes, so the bottom label or button is
            // aligned inside the outer box, not the column.
            val boxScope = androidx.compose.foundation.layout.c_2.a
            // Column with progress, counts, title and subtitle
            val columnAligned = boxScope.a(
                androidx.compose.foundation.layout.g_2.d(
                    androidx.compose.foundation.layout.g_2.c(companion, 1f),
                    1f
                ),
                topStart
            )
            // columnTop (16) is both the column's top padding and the progress box size passed to
            // g_2.e, so changing it affects both.
            val columnTop = 16f
            val columnPadding = f_2.j(
                columnAligned,
                0f,
                columnTop,
                0f,
                0f,
                13
            )
            val centerHorizontally = R0.b_2.a_2.m
            val columnPolicy = r_2.a(k0.e_2.c, centerHorizontally, composer, 54)
            val columnHash = composer.B()
            val columnLocals = composer.x()
            val columnModifier = androidx.compose.ui.c_2.c(composer, columnPadding)
            if (composer.t() == null) {
                Af.a_2.l()
            }
            composer.q()
            if (composer.l()) {
                composer.J(constructor)
            } else {
                composer.y()
            }
            E1_2.a(setMeasurePolicy, composer, columnPolicy)
            E1_2.a(setLocals, composer, columnLocals)
            if (composer.l() || composer.f() != columnHash) {
                ComposeNodeHelper.updateCompositeKeyHash(columnHash, composer, columnHash, setHash)
            }
            E1_2.a(setModifier, composer, columnModifier)
            // Box holding the progress icon
            val progressSize = androidx.compose.foundation.layout.g_2.e(
                androidx.compose.foundation.layout.g_2.d(companion, 1f),
                columnTop
            )
            // center aligns the progress icon and is reused to align the select button.
            val center = R0.b_2.a_2.g
            val progressPolicy = k0.j_2.e(center, false)
            val progressHash = composer.B()
            val progressLocals = composer.x()
            val progressModifier = androidx.compose.ui.c_2.c(composer, progressSize)
            if (composer.t() == null) {
                Af.a_2.l()
            }
            composer.q()
            if (composer.l()) {
                composer.J(constructor)
            } else {
                composer.y()
            }
            E1_2.a(setMeasurePolicy, composer, progressPolicy)
            E1_2.a(setLocals, composer, progressLocals)
            if (composer.l() || composer.f() != progressHash) {
                ComposeNodeHelper.updateCompositeKeyHash(progressHash, composer, progressHash, setHash)
            }
            E1_2.a(setModifier, composer, progressModifier)
            // ProgressIcon gets locked, not isActive, together with progress.
            ProgressIcon(
                progress,
                locked,
                composer,
                0
            )
            // This F closes only the progress box; the column stays open until the count lines,
            // title and subtitle are emitted.
            composer.F()
            val countPadding = f_2.j(
                androidx.compose.foundation.layout.g_2.d(companion, 1f),
                0f,
                10f,
                0f,
                0f,
                13
            )
            composer.I(1157852940)
            // A zero count yields an empty string, but the text is still emitted with its padding.
            // Otherwise the suffix is "s" only above 1: count 1 passes (1, ""), count 3 passes (3,
            // "s"), and a negative count also gets no "s".
            val string = if (count == 0) {
                ""
            } else {
                P1.a_2.D(
                    2131886318,
                    arrayOf<Any>(count, if (count > 1) "s" else ""),
                    composer
                )
            }
            composer.z()
            // Both count lines use the same font resource, size 10 and colour, so they look alike.
            val namedFont = q_2.a(v_2.a(2131296266))
            val fontSize = N1.o_2.g(10)
            Q2_2.b(
                string,
                countPadding,
                v1.b_2.a(2131100574, composer),
                fontSize,
                null,
                null,
                namedFont,
                0L,
                null,
                K1.h_2(5),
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
                130480
            )
            val secondCountPadding = f_2.j(
                androidx.compose.foundation.layout.g_2.d(companion, 1f),
                0f,
                5f,
                0f,
                0f,
                13
            )
            composer.I(1157871368)
            // secondCount follows the same rule as count: 0 gives an empty line, and only values
            // above 1 get "s".
            val string2 = if (secondCount == 0) {
                ""
            } else {
                P1.a_2.D(
                    2131886319,
                    arrayOf<Any>(secondCount, if (secondCount > 1) "s" else ""),
                    composer
                )
            }
            composer.z()
            val namedFont2 = q_2.a(v_2.a(2131296266))
            val fontSize2 = N1.o_2.g(10)
            Q2_2.b(
                string2,
                secondCountPadding,
                v1.b_2.a(2131100574, composer),
                fontSize2,
                null,
                null,
                namedFont2,
                0L,
                null,
                K1.h_2(5),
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
                130480
            )
            val text = chapter.title
            val namedFont3 = q_2.a(v_2.a(2131296268))
            val fontSize3 = N1.o_2.g(24)
            val color3 = v1.b_2.a(2131100574, composer)
            Q2_2.b(
                text,
                f_2.j(
                    companion,
                    0f,
                    20f,
                    0f,
                    0f,
                    13
                ),
                color3,
                fontSize3,
                null,
                null,
                namedFont3,
                0L,
                null,
                K1.h_2(5),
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
                130480
            )
            val text2 = chapter.subtitle
            val namedFont4 = q_2.a(v_2.a(2131296287))
            val fontSize4 = N1.o_2.g(12)
            val color4 = v1.b_2.a(2131100574, composer)
            // f (8) is the subtitle's top padding and is passed in the same position for the
            // bottom label and the select button.
            val f = 8f
            Q2_2.b(
                text2,
                f_2.j(
                    companion,
                    0f,
                    f,
                    0f,
                    0f,
                    13
                ),
                color4,
                fontSize4,
                null,
                null,
                namedFont4,
                0L,
                null,
                K1.h_2(5),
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
                130480
            )
            // This F closes the column; the element after it is emitted directly into the outer
            // box.
            composer.F()
            // The bottom element depends only on chapter.isActive, so a locked but active chapter
            // still gets the select button.
            if (!chapter.isActive) {
                // Locked label at the bottom
                composer.I(-933563891)
                // The label aligns with R0.b_2.a_2.h through boxScope and passes 52 where the
                // button passes 40.
                val padding3 = f_2.j(
                    boxScope.a(
                        androidx.compose.foundation.layout.g_2.d(companion, 1f),
                        R0.b_2.a_2.h
                    ),
                    0f,
                    f,
                    0f,
                    52f,
                    5
                )
                // Locale.ROOT keeps the uppercased locked label independent of the device
                // language.
                val uppercase = P1.a_2.C(2131886596, composer)
                    .uppercase(Locale.ROOT)
                val namedFont5 = q_2.a(v_2.a(2131296287))
                val fontSize5 = N1.o_2.g(12)
                Q2_2.b(
                    uppercase,
                    padding3,
                    v1.b_2.a(2131100574, composer),
                    fontSize5,
                    A_2(1),
                    null,
                    namedFont5,
                    0L,
                    null,
                    K1.h_2(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    3072,
                    0,
                    130464
                )
                composer.z()
            } else {
                // Select button at the bottom
                composer.I(-932922005)
                val padding4 = f_2.j(
                    boxScope.a(androidx.compose.foundation.layout.g_2.r(companion), center),
                    0f,
                    f,
                    0f,
                    40f,
                    5
                )
                val buttonColors = J_2.a(
                    v1.b_2.a(2131100574, composer),
                    0L,
                    composer,
                    0,
                    14
                )
                val shape = r0.g_2.a(20)
                composer.I(1355386026)
                val onClick = this.onClick
                val changed = composer.H(onClick)
                // A new DispatchAction is built only when H(onClick) returns true or f() returns
                // the j_2.a_2.a marker; otherwise the stored object is reused, so the same handler
                // keeps the same callback across calls.
                var rememberedValue = composer.f()
                if (changed || rememberedValue === j_2.a_2.a) {
                    rememberedValue = DispatchAction(onClick, 13)
                    composer.A(rememberedValue)
                }
                // The cast relies on the value from f() being the DispatchAction stored through A.
                val callback = rememberedValue as () -> Unit
                composer.z()
                // The button content is the shared ButtonComposables.selectButtonContent, and the
                // tap goes through the remembered callback to onClick.
                K_2.a(
                    callback,
                    padding4,
                    false,
                    null,
                    null,
                    shape,
                    null,
                    buttonColors,
                    null,
                    ButtonComposables.selectButtonContent,
                    composer,
                    805306368,
                    348
                )
                composer.z()
            }
            // This final F closes the outer box, balancing its q.
            composer.F()
        }
    }
}
