/*
 * Emits an outer layout node holding a header button and a nested clickable label node whose text
 * color and second modifier value depend on enabled. A click reads the current string in
 * valueState and passes it to onValueChange through a remembered ActionLambda of kind 0. Each node
 * is built the same way: start a reusable node, create it on insertion or reuse it otherwise,
 * apply the measure policy, composition locals, key hash and modifier, emit the children, then end
 * the node.
 */
package app.home.compose

import E0.E1_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import k0.Q0_2

internal class ActionButtonContent(
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val onValueChange: UsernameChangeHandler,
    private val valueState: MutableState<String>,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The whole body is skipped only when the composer allows skipping and the bits under mask
        // 11 equal 2. For example, changed = 2 gives 2 and changed = 6 also gives 2, so only the
        // bits in 11 decide.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val companion = Modifier
            val f1 = 1.0F
            val outerModifier = androidx.compose.foundation.layout.f_2.g(
                androidx.compose.ui.c_2.a(
                    androidx.compose.foundation.layout.g_2.d(companion, 1.0F),
                    r1.H0_2.a_5,
                    Q0_2(3)
                ),
                24f,
                10f
            )
            val outerMeasurePolicy = k0.j_2.e(Alignment.TopStart, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c_2.c(composer, outerModifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                Af.a_2.l()
            }
            composer.startReusableNode()
            // On first composition the node does not exist yet, so it is created; on recomposition
            // the existing node is reused. Either way this must stay paired with the matching
            // endNode below.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            E1_2.a(setMeasurePolicy, composer, outerMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            E1_2.a(setLocals, composer, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insertion or when it differs from the remembered
            // one, so an unchanged hash causes no node update.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            E1_2.a(setModifier, composer, materialized)
            val boxScope = androidx.compose.foundation.layout.c_2.a
            val headerLabel = P1.a_2.C(2131887096, composer)
            HomeScreens.HeaderButton(0, onClick, composer, headerLabel)
            val enabled = this.enabled
            val textColor: Long
            // Each color branch sits in its own replaceable group with a distinct key, so toggling
            // enabled swaps the whole group instead of misaligning the remembered slots.
            if (enabled) {
                composer.startReplaceableGroup(-336467296)
                textColor = v1.b_2.a(2131100574, composer)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-336464880)
                textColor = v1.b_2.a(2131099831, composer)
                composer.endReplaceableGroup()
            }
            val f2 = 48f
            // The second argument is 0.6 when disabled and f1, which is 1.0, when enabled.
            val buttonModifier = If.d_2.e(
                boxScope.a(
                    androidx.compose.foundation.layout.g_2.m(companion, f2, f2, 0.0F, 12),
                    Alignment.CenterEnd
                ),
                if (!enabled) 0.6F else f1
            )
            composer.startReplaceableGroup(-336453613)
            val handler = onValueChange
            // The click lambda is rebuilt only when the handler or the state object changes;
            // otherwise the instance from the previous composition is reused and the clickable
            // input stays the same.
            val handlerChanged = composer.changed(handler)
            val state = valueState
            val invalid = handlerChanged or composer.changed(state)
            var onSubmit = composer.rememberedValue()
            if (invalid || onSubmit === Composer.Empty) {
                // This captures the state object, not its value, so a click reads whatever text is
                // current at that moment.
                onSubmit = ActionLambda(0, handler, state)
                composer.updateRememberedValue(onSubmit)
            }
            val onSubmitAction = onSubmit as () -> Unit
            composer.endReplaceableGroup()
            val clickableModifier = androidx.compose.foundation.b_2.c(6, onSubmitAction, buttonModifier, null, enabled)
            val innerMeasurePolicy = k0.j_2.e(Alignment.Center, false)
            val innerKeyHash = composer.compoundKeyHash
            val innerLocalMap = composer.currentCompositionLocalMap
            val innerMaterialized = androidx.compose.ui.c_2.c(composer, clickableModifier)
            if (composer.applier !is Applier<*>) {
                Af.a_2.l()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            E1_2.a(setMeasurePolicy, composer, innerMeasurePolicy)
            E1_2.a(setLocals, composer, innerLocalMap)
            if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                composer.updateRememberedValue(innerKeyHash)
                composer.apply(innerKeyHash, setKeyHash)
            }
            E1_2.a(setModifier, composer, innerMaterialized)
            val buttonLabel = P1.a_2.C(2131887101, composer)
            val fontFamily = E1.q_2.a(E1.v_2.a(2131296286))
            B0.L2_2.b(
                buttonLabel, null, textColor, N1.o_2.g(16), null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 3072, 0, 130994
            )
            // The first endNode closes the inner clickable node and the second closes the outer
            // node, mirroring the order of the two startReusableNode calls.
            composer.endNode()
            composer.endNode()
        }
    }
}
