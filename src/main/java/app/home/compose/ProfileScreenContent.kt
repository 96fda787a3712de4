/*
 * Emits a column node, built from contentPadding, the incoming insets and scrollState. It holds
 * two title-and-subtitle pairs around a centered avatar box and ends with a username field.
 * Tapping the avatar sets avatarClickedState to true through a remembered ClickHandler of kind 0,
 * and each edit writes the new string into usernameState through a remembered MultiStepLambda of
 * kind 0. Every node follows the same steps: startReusableNode, create or reuse, apply measure
 * policy, locals, key hash and modifier, emit children, then endNode. The avatar box is closed
 * before the remaining texts are emitted into the column.
 */
package app.home.compose

import E0.E1_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import f0.s0_2
import java.util.Locale
import k0.P0_2
import k0.o0_2
import k0.q0_2

internal class ProfileScreenContent(
    private val contentPadding: q0_2,
    private val scrollState: s0_2,
    private val hint: String,
    private val usernameState: MutableState<String>,
    private val profile: UserProfile?,
    private val avatarSize: Float,
    private val avatarClickedState: MutableState<Boolean>,
) : (o0_2, Composer, Int) -> Unit {

    override fun invoke(insets: o0_2, composer: Composer, changed: Int) {
        var dirty = changed
        // When the low bits leave open whether insets changed, the composer is asked, and bit 4
        // marks changed while bit 2 marks unchanged. For example, changed = 0 with equal insets
        // gives dirty = 2.
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.changed(insets)) 4 else 2)
        }

        // Skips only when the bits under mask 91 equal 18. For example, dirty = 18 gives 18 and
        // skips, while dirty = 20 gives 16 and draws again.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val companion = Modifier
            val backgroundModifier = androidx.compose.foundation.a_2.b(
                Be.a_2.A(
                    androidx.compose.ui.c_2.a(
                        androidx.compose.foundation.layout.f_2.e(
                            androidx.compose.foundation.layout.f_2.e(
                                androidx.compose.foundation.layout.g_2.c,
                                contentPadding
                            ),
                            insets
                        ),
                        r1.H0_2.a_5,
                        P0_2(3)
                    ),
                    scrollState
                ),
                Y0.L_2.b,
                Y0.j0_2.a
            )
            val f1 = 24f
            val columnModifier = androidx.compose.foundation.layout.f_2.h(backgroundModifier, f1, 0.0F, 2)
            val columnMeasurePolicy = k0.r_2.a(k0.e_2.c, Alignment.Start, composer, 0)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c_2.c(composer, columnModifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                Af.a_2.l()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            E1_2.a(setMeasurePolicy, composer, columnMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            E1_2.a(setLocals, composer, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is reapplied only on insertion or when the remembered hash differs from
            // the current one.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            E1_2.a(setModifier, composer, materialized)
            // f2 is shared by this spacer and the second subtitle, and f1 by the column modifier
            // and the avatar box modifier, so changing one value changes both places.
            val f2 = 16f
            E1.q_2.c(composer, androidx.compose.foundation.layout.g_2.e(companion, f2))
            val locale = Locale.ROOT
            // Uppercasing with Locale.ROOT keeps the title independent of the device locale, so
            // locale-specific casing rules never apply.
            val title = P1.a_2.C(2131887094, composer).uppercase(locale)
            val titleColor = Y0.L_2.f
            val titleFont = E1.q_2.a(E1.v_2.a(2131296273))
            val titleSize = N1.o_2.g(24)
            val titleWeight = E1.F_2.w
            B0.L2_2.b(
                title, null, titleColor, titleSize, null, titleWeight, titleFont, N1.o_2.g(1), null, null, 0L, 0, false,
                0, 0, null, null, composer, 12782976, 0, 130834
            )
            val subtitle = P1.a_2.C(2131887097, composer)
            val subtitleColor = v1.b_2.a(2131100574, composer)
            val subtitleFont = E1.q_2.a(E1.v_2.a(2131296286))
            val subtitleSize = N1.o_2.g(14)
            val f4 = 2f
            B0.L2_2.b(
                subtitle, androidx.compose.foundation.layout.f_2.j(companion, 0.0F, f4, 0.0F, 12f, 5), subtitleColor,
                subtitleSize, null, null, subtitleFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120,
                0, 130992
            )
            val avatarBoxModifier = androidx.compose.foundation.layout.f_2.j(
                androidx.compose.foundation.layout.g_2.d(companion, 1.0F), 0.0F, 4f, 0.0F, f1, 5
            )
            val boxMeasurePolicy = k0.j_2.e(Alignment.Center, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocalMap = composer.currentCompositionLocalMap
            val boxMaterialized = androidx.compose.ui.c_2.c(composer, avatarBoxModifier)
            if (composer.applier !is Applier<*>) {
                Af.a_2.l()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            E1_2.a(setMeasurePolicy, composer, boxMeasurePolicy)
            E1_2.a(setLocals, composer, boxLocalMap)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                composer.updateRememberedValue(boxKeyHash)
                composer.apply(boxKeyHash, setKeyHash)
            }
            E1_2.a(setModifier, composer, boxMaterialized)
            // Falls back to the photo URL when no avatar URL is set.
            val avatarUrl: String? = profile?.avatarUrl ?: profile?.photoUrl
            // A null profile leaves avatarUrl null. Unlike the username callback below, this
            // handler is created only when the slot is empty, with no changed check on
            // avatarClickedState.
            composer.startReplaceableGroup(12178686)
            var onAvatarClick = composer.rememberedValue()
            val empty = Composer.Empty
            if (onAvatarClick === empty) {
                onAvatarClick = ClickHandler(avatarClickedState, 0)
                composer.updateRememberedValue(onAvatarClick)
            }
            val onAvatarClickAction = onAvatarClick as () -> Unit
            composer.endReplaceableGroup()
            HomeScreens.ProfileAvatar(
                48,
                onAvatarClickAction,
                composer,
                E1.v_2.h(androidx.compose.foundation.layout.g_2.j(companion, avatarSize), r0.g_2.a),
                avatarUrl
            )
            // Closing the avatar box here makes the following texts children of the column rather
            // than of the box.
            composer.endNode()
            // The second title reuses the first title's color and weight but builds its font again
            // from the same resource.
            val avatarTitle = P1.a_2.C(2131887103, composer).uppercase(locale)
            val avatarTitleFont = E1.q_2.a(E1.v_2.a(2131296273))
            B0.L2_2.b(
                avatarTitle, null, titleColor, N1.o_2.g(24), null, titleWeight, avatarTitleFont, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 200064, 0, 130962
            )
            val avatarSubtitle = P1.a_2.C(2131887100, composer)
            val avatarSubtitleColor = v1.b_2.a(2131100574, composer)
            val avatarSubtitleFont = E1.q_2.a(E1.v_2.a(2131296286))
            val avatarSubtitleSize = N1.o_2.g(14)
            B0.L2_2.b(
                avatarSubtitle, androidx.compose.foundation.layout.f_2.j(companion, 0.0F, f4, 0.0F, f2, 5),
                avatarSubtitleColor, avatarSubtitleSize, null, null, avatarSubtitleFont, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 3120, 0, 130992
            )
            val usernameState = this.usernameState
            // Reading value here subscribes this scope to the state, so each write from the field
            // recomposes it and passes the new text back in.
            val value = usernameState.value
            composer.startReplaceableGroup(-336355856)
            // The callback is rebuilt when a different usernameState object is passed, so edits
            // always go to the state currently supplied.
            val stateChanged = composer.changed(usernameState)
            var onValueChange = composer.rememberedValue()
            if (stateChanged || onValueChange === empty) {
                onValueChange = MultiStepLambda(usernameState, 0)
                composer.updateRememberedValue(onValueChange)
            }
            val onValueChangeAction = onValueChange as (String) -> Unit
            composer.endReplaceableGroup()
            val fieldModifier = androidx.compose.foundation.layout.g_2.d(companion, 1.0F)
            ProfileInputs.UsernameField(value, this.hint, onValueChangeAction, fieldModifier, composer, 3072)
            E1.q_2.c(composer, androidx.compose.foundation.layout.g_2.e(companion, 28f))
            // Closes the column node; together with the box's endNode, this balances both
            // startReusableNode calls.
            composer.endNode()
        }
    }

}
