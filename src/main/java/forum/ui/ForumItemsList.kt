/*
 * Draws one row of the post list per index, reading the post from itemsState and handing it to
 * PostCard with callbacks that capture that post. Only the text-change callback is kept in a
 * composer slot; every other callback is built anew on each call.
 */
package forum.ui

import common.PostStateAction
import app.dialog.DialogContent
import model.ForumEvent
import forum.ui2.ForumPostsAndCommentsUIModel
import app.forum.viewmodel.ForumViewModel

class ForumItemsList(
    private val forumRepository: ForumViewModel,
    private val contentSlot: (ForumPostsAndCommentsUIModel, Int) -> Unit,
    private val onBack: () -> Unit,
    private val itemsState: E0.r0_2<List<ForumPostsAndCommentsUIModel>>,
    private val onTopicSelected: TopicSelectHandler,
    private val title: String,
    private val subtitle: String,
    private val onReply: (ForumEvent) -> Unit,
    private val editTextState: E0.r0_2<String>,
    private val editingState: E0.r0_2<Boolean>,
    private val dialogState: E0.r0_2<DialogContent>,
    private val dialogVisibleState: E0.r0_2<Boolean>
) : Function4<l0.c_2, Int, E0.j_2, Int, Unit> {
    override fun invoke(scope: l0.c_2, index: Int, composer: E0.j_2, flags: Int) {
        // When bits 0x70 of flags are clear, they are filled from composer.h(index): 32 if it
        // returns true, 16 otherwise.
        val changedFlags = if ((flags and 0x70) == 0) {
            flags or (if (composer.h(index)) 32 else 16)
        } else {
            flags
        }

        // For example, flags 0 with h(index) false give 16; 16 and 0x2D1 is 16, not 144, so the
        // row is drawn instead of calling composer.u().
        if ((changedFlags and 0x2D1) == 144 && composer.r()) {
            composer.u()
        } else {
            // index must lie inside the current list, or the lookup throws
            // IndexOutOfBoundsException.
            val post = itemsState.value[index]
            val onSelect = TopicSelectAction(onTopicSelected, post)
            // The select and click actions both receive the same handler and post; ItemClickAction
            // runs in mode 1 here and in mode 0 in ForumListItem.
            val onClick = ItemClickAction(1, onTopicSelected, post)
            val onMenu = PostMenuAction(1, forumRepository, post)
            val onEvent = EventCallback(post, title, subtitle, onReply)
            composer.I(1378032094)
            // Created once with TextChangeAction variant 1 and reused for as long as the slot
            // holds it.
            var onTextChange = composer.f()
            if (onTextChange === E0.j_2.a_2.a) {
                onTextChange = TextChangeAction(editTextState, editingState, 1)
                composer.A(onTextChange)
            }
            composer.z()
            // Rows pass null for the post text and its clear callback, and ProfileClickAction mode
            // 0 supplies the block-user action.
            PostCard(
                forumRepository,
                post,
                null,
                null,
                onSelect,
                onClick,
                onMenu,
                onEvent,
                onTextChange as (Any?) -> Any?,
                DialogOpenAction(forumRepository, post, dialogState, dialogVisibleState),
                DialogConfirmAction(forumRepository, post, dialogState, dialogVisibleState),
                PostStateAction(forumRepository, post, dialogState, dialogVisibleState, 2),
                ProfileClickAction(0, forumRepository, post),
                ViewModelAction(2, forumRepository, post),
                ViewModelTargetAction(1, forumRepository, post),
                contentSlot,
                onBack,
                composer,
                100663368,
                0,
                12
            )
        }
    }
}
