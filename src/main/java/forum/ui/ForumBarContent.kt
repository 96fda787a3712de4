/*
 * Captures the view model, action data and two callbacks so the sheet can be passed as a
 * parameterless composable slot. Invoking it calls SheetContent with them unchanged.
 */
package forum.ui

import androidx.compose.runtime.Composable
import app.forum.viewmodel.ForumViewModel
import forum.ui2.CommunityActionData

/**
 * Shows the sheet content for the given action.
 */
private class ForumBarContent(
    private val viewModel: ForumViewModel,
    private val activity: CommunityActionData,
    private val onLike: () -> Unit,
    private val onReply: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SheetContent(viewModel, activity, onLike, onReply)
    }
}
