/*
 * Item content for a lazy list of communities: each index is looked up in the current communities
 * state and drawn as a CommunityHeader with the shared item actions.
 */
package forum.ui

import com.lorsaria.amped.forum.data.Community
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

class CommunityItemsContent(val itemActions: CommunityItemActions, val communitiesState: MutableState<List<Community>>): @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
        p2: Int
    ) {
        // The state is read at composition time, so the index must be below the list's current
        // size or the lookup throws.
        val community = communitiesState.value[p2]
        forum.ui.CommunityHeader(community, itemActions)
    }

}
