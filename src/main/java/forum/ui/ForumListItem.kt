/*
 * Draws the single post held in topicState as a PostCard, wiring it to view model actions, dialogs
 * and text editing. Some callbacks are kept in composer slots between calls, and the others are
 * rebuilt on every invocation. ForumItemsList builds the same card for each list row, but captures
 * the post object itself instead of the state holder.
 */
package forum.ui

import common.PostStateAction
import common.StateLambda
import app.dialog.DialogContent
import model.ForumEvent
import forum.ui2.ForumPostsAndCommentsUIModel
import app.forum.viewmodel.ForumViewModel

class ForumListItem(
    private val forumRepository: ForumViewModel,
    private val forumId: String,
    private val onItemClick: (ForumEvent) -> Unit,
    private val topicState: E0.r0_2<ForumPostsAndCommentsUIModel?>,
    private val title: String,
    private val subtitle: String,
    private val onReply: (ForumEvent) -> Unit,
    private val contentSlot: (ForumPostsAndCommentsUIModel, Int) -> Unit,
    private val onBack: () -> Unit,
    private val textState: E0.r0_2<String>,
    private val editTextState: E0.r0_2<String>,
    private val editingState: E0.r0_2<Boolean>,
    private val dialogState: E0.r0_2<DialogContent>,
    private val dialogVisibleState: E0.r0_2<Boolean>
) : Function3<l0.c_2, E0.j_2, Int, Unit> {
    override fun invoke(scope: l0.c_2, composer: E0.j_2, flags: Int) {
        // When the masked flags equal 16 and composer.r() is true, composer.u() is called and
        // nothing is drawn on this pass.
        if ((flags and 0x51) == 16 && composer.r()) {
            composer.u()
        } else {
            // topicState must hold a post here; the !! throws NullPointerException if it is null.
            val post = topicState.value!!
            val postText = textState.value
            composer.I(-900827697)
            // The clear-text callback is created only while the slot still holds the E0.j_2.a_2.a
            // sentinel, so one instance is reused across calls.
            var clearText = composer.f()
            if (clearText === E0.j_2.a_2.a) {
                clearText = StateLambda(1, textState)
                composer.A(clearText)
            }
            composer.z()
            composer.I(-900823404)
            // Uses non-short-circuit or, so both composer.H calls always run; a change reported
            // for either input replaces the stored click callback.
            val clickChanged = composer.H(forumId) or composer.H(onItemClick)
            var onClick = composer.f()
            if (clickChanged || onClick === E0.j_2.a_2.a) {
                onClick = ItemClickAction(0, forumId, onItemClick)
                composer.A(onClick)
            }
            composer.z()
            // onMenu, and the dialog and view model actions passed below, are built fresh on every
            // call rather than stored.
            val onMenu = PostMenuAction(0, forumRepository, topicState)
            composer.I(-900797211)
            // The event callback depends on the state holder, title, subtitle and reply handler;
            // any of them reported as changed rebuilds it.
            val eventChanged = composer.H(topicState) or composer.H(title) or composer.H(subtitle) or
                composer.H(onReply)
            var onEvent = composer.f()
            if (eventChanged || onEvent === E0.j_2.a_2.a) {
                onEvent = EventCallback(title, subtitle, onReply, topicState)
                composer.A(onEvent)
            }
            composer.z()
            composer.I(-900781382)
            // Like clearText, the text-change callback is created once; it uses TextChangeAction
            // variant 0, where list rows use variant 1.
            var onTextChange = composer.f()
            if (onTextChange === E0.j_2.a_2.a) {
                onTextChange = TextChangeAction(editTextState, editingState, 0)
                composer.A(onTextChange)
            }
            composer.z()
            // postText is passed here where list rows pass null, and NoOpAction fills the slot
            // where ForumItemsList passes a TopicSelectAction.
            PostCard(
                forumRepository,
                post,
                postText,
                clearText as () -> Unit,
                NoOpAction.INSTANCE,
                onClick as () -> Unit,
                onMenu,
                onEvent as (Any?) -> Any?,
                onTextChange as (Any?) -> Any?,
                DialogOpenAction(forumRepository, topicState, dialogState, dialogVisibleState),
                DialogConfirmAction(forumRepository, topicState, dialogState, dialogVisibleState),
                PostStateAction(forumRepository, topicState, dialogState, dialogVisibleState, 1),
                ViewModelStateAction(0, forumRepository, topicState),
                ViewModelAction(0, forumRepository, forumId),
                ViewModelTargetAction(0, forumRepository, topicState),
                contentSlot,
                onBack,
                composer,
                100691016,
                0,
                0
            )
        }
    }
}
