/*
 * Animated content that emits one column layout node. The node fills the available size, gets a
 * background color resource, and is inset by paddingValues. Inside it, a StreamingEpisodeItem for
 * the selected episode comes first, then VideosScreen for all episodes. Reading selectedEpisode
 * and progress here makes changes to either recompose this body. The scope argument p1 and the int
 * p3 are not used.
 */
package app.home.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.colorResource
import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel
import com.lorsaria.amped.home.PlayEpisodeHandler
import qualatec.VideosListViewModel

class ResumeVideoContent(
    val paddingValues: PaddingValues,
    val playerState: VideosListViewModel,
    val episodes: List<StreamingEpisodeModel>,
    val callbacks: PlayEpisodeHandler,
    val selectedEpisode: MutableState<StreamingEpisodeModel?>,
    val progress: MutableState<Float>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Composer,
        p3: Int
    ) {
        val composer = p2
        val modifier = Be.a_2.A(
            androidx.compose.foundation.layout.g_2.c(androidx.compose.foundation.layout.g_2.d(Modifier, 1.0f), 1.0f),
            Be.a_2.s(composer)
        ).background(colorResource(2131099687, composer), RectangleShape).padding(paddingValues)
        // Column layout node holding the resume card and the episode list
        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        // The key hash, local map and materialized modifier are taken before the node starts, so
        // they describe this call site rather than a child.
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(modifier)
        val factory = ComposeUiNode.Constructor
        // invalidApplier throws, which stops any layout node from being created against a non-UI
        // applier.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        // This must be matched by the endNode at the end; both children are emitted into this node
        // between the two calls.
        composer.startReusableNode()
        // On first insertion a new node comes from the factory; on recomposition the existing node
        // is reused and only updated.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        // The hash is applied only on insertion or when it differs from the remembered one, which
        // avoids a redundant update every pass.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        // The message embeds the selected episode's asset id, or the text null when nothing is
        // selected.
        Cg.a_2.a.a("ResumeVideo ${selectedEpisode.value?.getAssetId()}")
        val video = selectedEpisode.value
        // Resume card is only shown while an episode is selected
        p2.startReplaceableGroup(-1887025184)
        val value = playerState
        val value2 = callbacks
        if (video != null) {
            StreamingEpisodeItem(
                viewModel = value,
                episode = video,
                progress = progress.value,
                playEpisodeHandler = value2,
                composer = composer,
                n = 0
            )
        }
        p2.endReplaceableGroup()
        // The list is drawn whether or not an episode is selected, below the card when one is.
        VideosScreen(
            viewModel = value,
            episodeList = episodes,
            playEpisodeHandler = value2,
            composer = composer,
            n = 64
        )
        p2.endNode()
    }
}
