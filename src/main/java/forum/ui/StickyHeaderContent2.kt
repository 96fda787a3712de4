/*
 * Sticky lazy-list header that lays out a full-width box whose height follows progressState and,
 * while that height is positive, places a pull-refresh indicator inside it. The box node is
 * emitted by hand: a measure policy, composition locals, a key hash and a modifier are applied to
 * a node that is created on first insertion and reused afterwards. The visible state supplies the
 * indicator's refreshing flag.
 */
package forum.ui

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class StickyHeaderContent2(val progressState: State<Dp>, val pullRefreshState: PullRefreshState, val visible: State<Boolean>)
    : Function3<LazyItemScope, Composer, Int, kotlin.Unit>{
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ) {
        if ((p3 and 81) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // Reading progressState.value here makes the header recompose whenever the height
            // changes.
            val modifier = Be.a_2.B(Modifier.fillMaxWidth(1.0F).height(progressState.value), 1.0F)
            val measurePolicy = maybeCachedBoxMeasurePolicy(R0.b_2.a_2.a, false)
            val keyHash = p2.compositeKeyHash
            val localMap = p2.currentCompositionLocalMap
            val materialized = p2.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            // Only a layout-node applier can take this node, and any other applier fails at once.
            if (p2.applier !is Applier<*>) {
                invalidApplier()
            }
            // The node is created only while inserting and reused otherwise, which keeps its
            // identity across recompositions; startReusableNode must be matched by endNode.
            p2.startReusableNode()
            if (p2.inserting) {
                p2.createNode(factory)
            } else {
                p2.useNode()
            }
            Updater<ComposeUiNode>(p2).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(p2).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The key hash is sent again only on insertion or when it differs from the remembered
            // one, which avoids a redundant update on every pass.
            if (p2.inserting || p2.rememberedValue() != keyHash) {
                p2.updateRememberedValue(keyHash)
                p2.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(p2).set(materialized, ComposeUiNode.SetModifier)
            // The group holds the optional indicator in its own slot, so adding or removing it
            // leaves the node's other slots in place.
            p2.startReplaceableGroup(-313605699)
            // The indicator is only shown while the header has a height
            if (progressState.value > 0.dp) {
                PullRefreshIndicator(
                    visible.value,
                    pullRefreshState,
                    with(BoxScopeInstance) { Modifier.align(R0.b_2.a_2.e) },
                    0L,
                    0L,
                    false,
                    p2,
                    64
                )
            }
            p2.endReplaceableGroup()
            // Closes the node opened by startReusableNode after its children, including the
            // indicator.
            p2.endNode()
        }
    }

}
