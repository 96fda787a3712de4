/*
 * Scaffold body for a comment edit screen: a full-size box, padded by the scaffold's insets, that
 * runs AttachmentChangeCheck when tapped and opens a sheet when that check fails. A remembered
 * showMenu flag is shared by three handlers: AttachmentChangeCheck sets it to true, the sheet's
 * dismiss lambda sets it to false, and DismissAndRunAction resets comments, completes and then
 * clears it. The box node is emitted by hand in the usual order: measure policy, locals, key hash,
 * then modifier.
 */
package forum.ui

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.TextFieldValue
import app.forum.viewmodel.ForumViewModel
import forum.ui2.ImageUploadState

class ExpandableSectionContent(val key : String,
                                        val uris : List<Uri>,
                                        val viewModel : ForumViewModel,
                                        val onComplete : Function0<Unit>,
                                        val selectionState: MutableState<TextFieldValue>,
                                        val uriState : MutableState<List<ImageUploadState>>) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        p1: PaddingValues,
        p2: Composer,
        p3: Int
    ) {
        // If the caller leaves the padding bits unset, 4 marks the padding as changed and 2 as
        // unchanged; skipping needs 18 = 16 + 2 under mask 91, so with p3 = 0 and unchanged
        // padding the value is 2 and the body still runs.
        val changed = if ((p3 and 14) == 0) p3 or (if (p2.changed(p1)) 4 else 2) else p3
        if ((changed and 91) == 18 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            p2.startReplaceableGroup(-178496471)
            // Composer.Empty appears only on first composition, so the flag is created once and
            // starts false; later passes get the same state instance back.
            var rememberedMenu = p2.rememberedValue()
            if (rememberedMenu == Composer.Empty) {
                rememberedMenu = mutableStateOf(false, structuralEqualityPolicy())
                p2.updateRememberedValue(rememberedMenu)
            }
            @Suppress("UNCHECKED_CAST")
            val showMenu = rememberedMenu as MutableState<Boolean>
            p2.endReplaceableGroup()
            // Padding applies the scaffold insets, and consumeWindowInsets marks them as used for
            // descendants; a new AttachmentChangeCheck is built on each pass with the current
            // arguments.
            val modifier = Modifier.fillMaxSize().padding(p1).consumeWindowInsets(p1)
                .clickable(onClick = AttachmentChangeCheck(key, uris, viewModel, onComplete, selectionState, uriState, showMenu))
            val measurePolicy = maybeCachedBoxMeasurePolicy(R0.b_2.a_2.a, false)
            val keyHash = p2.compositeKeyHash
            val localMap = p2.currentCompositionLocalMap
            val materialized = p2.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            if (p2.applier !is Applier<*>) {
                invalidApplier()
            }
            p2.startReusableNode()
            if (p2.inserting) {
                p2.createNode(factory)
            } else {
                p2.useNode()
            }
            Updater<ComposeUiNode>(p2).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(p2).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The key hash is sent again only on insertion or when it changes.
            if (p2.inserting || p2.rememberedValue() != keyHash) {
                p2.updateRememberedValue(keyHash)
                p2.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(p2).set(materialized, ComposeUiNode.SetModifier)
            p2.startReplaceableGroup(1107637646)
            // The sheet exists only while showMenu is true, and its group lets it appear or vanish
            // without shifting other slots.
            if (showMenu.value) {
                val sheetModifier = with(BoxScopeInstance) { Modifier.align(R0.b_2.a_2.e) }
                p2.startReplaceableGroup(1107643714)
                // It is remembered without keys because showMenu is the same instance on every
                // pass.
                var onDismiss = p2.rememberedValue()
                if (onDismiss == Composer.Empty) {
                    onDismiss = { showMenu.value = false }
                    p2.updateRememberedValue(onDismiss)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismissAction = onDismiss as Function0<Unit>
                p2.endReplaceableGroup()
                // The dismiss-only lambda just closes the sheet, while DismissAndRunAction also
                // resets comments and calls onComplete before closing it.
                showSheet(sheetModifier, onDismissAction, DismissAndRunAction(viewModel, onComplete, showMenu), p2, 432)
            }
            p2.endReplaceableGroup()
            p2.endNode()
        }
    }

}
