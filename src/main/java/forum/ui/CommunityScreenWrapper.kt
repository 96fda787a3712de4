/*
 * Restart lambda that re-invokes CommunityScreen with the view model, UI state and click and retry
 * callbacks it was built with.
 */
package forum.ui

import app.forum.viewmodel.ForumViewModel
import forum.ui2.CommunityActionData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class CommunityScreenWrapper(val viewModel: ForumViewModel, val uiState: CommunityActionData, val onClick: Function0<Unit>, val onRetry: Function0<Unit>, val flags: Int) : Function2<Composer, Int, Unit>{
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // ORing in 1 forces that call to recompose instead of skipping.
        val changedFlags = updateChangedFlags(flags or 1)
        val clickCallback = onClick
        val retryCallback = onRetry
        forum.ui.CommunityScreen(
            viewModel, uiState, clickCallback,
            retryCallback, p1, changedFlags
        )
    }

}
