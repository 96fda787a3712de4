/*
 * Wraps two Compose bodies behind one Function3, chosen by kind and given the captured arg. Kind 0
 * draws SearchIconButton with arg as its navigation and returns Unit. Any other kind treats p1 as
 * a Modifier and returns a new modifier built from three remembered values. These are read in a
 * fixed slot order (size state, then center, then the size callback), and that order must not
 * change between compositions.
 */
package app.home.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.IntSize
import com.lorsaria.amped.home.RouteCallbackInvoker

class SwitchableComposeLambda(
    val arg: Any,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p3 is never read, and p2 must be a Composer in both branches or the cast throws.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer: Composer = p2 as Composer
                SearchIconButton(
                    navigation = arg as RouteCallbackInvoker,
                    composer = composer,
                    n = 0
                )
                Unit
            }
            else -> {
                val modifier: Modifier = p1 as Modifier
                val composer: Composer = p2 as Composer
                // This group must close at the endReplaceableGroup below, or the slot table is
                // left unbalanced.
                composer.startReplaceableGroup(1980580247)
                val density = composer.consume(LocalDensity)
                // Size state shared by both remembered callbacks below
                var sizeState = composer.rememberedValue()
                // Composer.Empty marks a slot never written, so the size state is created once and
                // then kept across recompositions.
                if (sizeState === Composer.Empty) {
                    sizeState = mutableStateOf(IntSize.Zero, structuralEqualityPolicy())
                    composer.updateRememberedValue(sizeState)
                }
                val size = sizeState as MutableState<*>
                val manager = arg as w0.V_2
                // changedInstance compares by identity, so center is rebuilt only for a new
                // manager object or on the first composition.
                val managerChanged = composer.changedInstance(manager)
                var center = composer.rememberedValue()
                if (managerChanged || center === Composer.Empty) {
                    center = Sb.z_2(3, manager, size)
                    composer.updateRememberedValue(center)
                }
                val centerProvider = center as Function0<*>
                val densityChanged = composer.changed(density)
                var onSizeChanged = composer.rememberedValue()
                // The size callback is rebuilt when density changes, so it always pairs the
                // current density with the same shared size state.
                if (densityChanged || onSizeChanged === Composer.Empty) {
                    onSizeChanged = w0.X_2(density, size)
                    composer.updateRememberedValue(onSizeChanged)
                }
                val sizeCallback = onSizeChanged as Function1<*, *>
                // NoInspectorInfo attaches no inspector metadata to the composed modifier.
                val result = modifier.composed(NoInspectorInfo, w0.I_2(centerProvider, sizeCallback))
                composer.endReplaceableGroup()
                result
            }
        }
    }
}
