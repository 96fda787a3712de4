/*
 * Renders a community search panel: a text field bound to searchQuery, a row of images for the
 * communities currently in activeList, and search or clear actions. The class stores the callbacks
 * and shared states, and invoke lays them out as a composable. Selecting an image and both actions
 * are forwarded to the view model.
 */
package forum.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.forum.viewmodel.ForumViewModel
import com.lorsaria.amped.forum.data.Community
import forum.ui2.CommunityActionData
import forum.widgets.ImageRowBar

class CommunityListContent(
    val onSearchCommunities: () -> Unit,
    val searchQuery: MutableState<TextFieldValue>,
    val activeList: MutableState<List<Community>>,
    val viewModel: ForumViewModel,
    val handler: CommunityActionData,
    val isSearching: Boolean,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            CommunitySearchField(
                searchQuery.value,
                { query -> searchQuery.value = query },
            )
            val visibleCommunities = activeList.value
            ImageRowBar(
                items = visibleCommunities,
                resolveUrl = { url: String -> url },
                onImageClick = { community -> viewModel.selectCommunity(community) }
            )
            CommunitySearchActions(
                Modifier.fillMaxWidth(),
                isSearching,
                { viewModel.clearCommunitySearch() },
                {
                    // The search starts in the view model before the caller's callback runs, so
                    // the callback sees a search already in progress.
                    viewModel.searchCommunities(handler, searchQuery.value.text)
                    onSearchCommunities()
                },
            )
        }
    }
}
