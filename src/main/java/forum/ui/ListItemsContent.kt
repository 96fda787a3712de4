package forum.ui

import app.common.StateActionLambda
import app.community.ForwardActionLambda
import app.home.ui.SongListSupplier
import app.community.StatePairLambda
import forum.ui2.CommunityActionData
import forum.ui2.ForumPostsAndCommentsUIModel
import app.forum.viewmodel.ForumViewModel
import app.profile.SelectedProfile

class ListItemsContent(private val items: List<FlatItem>, private val viewModel: ForumViewModel, private val selectedIds: E0.r0_2<List<String>>, private val onSelect: (CommunityActionData) -> Unit, private val itemContent: (ForumPostsAndCommentsUIModel, Int) -> Unit, private val onDismiss: () -> Unit, private val titleState: E0.r0_2<String>, private val headerState: E0.r0_2<*>, private val subtitleState: E0.r0_2<String>, private val showFlagState: E0.r0_2<Boolean>, private val progressState: E0.r0_2<SelectedProfile>, private val enabledState: E0.r0_2<Boolean>, private val tag: String) : (l0.c_2, Int, E0.j_2, Int) -> Unit {
    override fun invoke(scope: l0.c_2, index: Int, composer: E0.j_2, changed: Int) {
        var dirty = changed
        // The 112 bits get 32 when composer.h(index) is true and 16 otherwise, but only if the
        // caller set none of them.
        if ((dirty and 112) == 0) {
            dirty = dirty or if (composer.h(index)) 32 else 16
        }
        // composer.u() replaces the body only when the masked bits equal 144 and composer.r() is
        // true. For example, changed 128 with h false gives a dirty value of 144, while changed 0
        // always builds the row.
        if ((dirty and 721) == 144 && composer.r()) {
            composer.u()
        } else {
            val item = items[index]
            val title = titleState.value
            composer.I(-1890370192)
            var titleAction = composer.f()
            // f() returns the stored slot value. A new lambda is made and stored with A only when
            // that value is the E0.j_2.a_2.a marker, so later calls reuse the first instance.
            if (titleAction === E0.j_2.a_2.a) {
                titleAction = StateActionLambda(1, titleState)
                composer.A(titleAction)
            }
            composer.z()
            val headers = headerState.value as List<*>
            composer.I(-1890364056)
            var selectIdsAction = composer.f()
            if (selectIdsAction === E0.j_2.a_2.a) {
                selectIdsAction = C0.B_2(selectedIds, 4)
                composer.A(selectIdsAction)
            }
            composer.z()
            composer.I(-1890349903)
            // This slot is also rebuilt whenever composer.H(onSelect) returns true, not only when
            // it holds the empty marker.
            val selectChanged = composer.H(onSelect)
            var selectAction = composer.f()
            if (selectChanged || selectAction === E0.j_2.a_2.a) {
                selectAction = ForwardActionLambda(onSelect, 1)
                composer.A(selectAction)
            }
            composer.z()
            composer.I(-1890333727)
            var subtitleAction = composer.f()
            if (subtitleAction === E0.j_2.a_2.a) {
                subtitleAction = StatePairLambda(2, subtitleState, showFlagState)
                composer.A(subtitleAction)
            }
            composer.z()
            ForumListItem(
                viewModel,
                item,
                title,
                titleAction as () -> Unit,
                headers,
                selectedIds,
                selectIdsAction as (Any?) -> Unit,
                selectAction as (Any?) -> Unit,
                subtitleAction as (Any?) -> Unit,
                ProfileStateAction(viewModel, progressState, enabledState),
                ProfileStateCallback(viewModel, progressState, enabledState),
                DrawOrRegisterLambda(viewModel, progressState, enabledState, 0),
                SongListSupplier(item, tag, onSelect, 1),
                itemContent,
                onDismiss,
                composer,
                102468680,
                0)
            E1.q_2.c(composer, androidx.compose.foundation.layout.g_2.e(androidx.compose.ui.e_2.a_2.a, 8))
        }
    }
}
