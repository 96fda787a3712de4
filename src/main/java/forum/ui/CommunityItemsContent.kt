/*
 * Item content for a lazy list of communities: each index is looked up in the current communities
 * state and drawn as a CommunityHeader with the shared item actions.
 */
package forum.ui

import com.lorsaria.amped.forum.data.Community
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope

class CommunityItemsContent(val itemActions: CommunityItemActions, val communitiesState: MutableState<List<Community>>): Function4<LazyItemScope, Int, Composer, Int, Unit>{
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        val changed = if ((p4 and 0x70) == 0) p4 or (if (p3.changed(p2)) 32 else 16) else p4
        if ((changed and 0x2d1) == 144 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            // The state is read at composition time, so the index must be below the list's current
            // size or the lookup throws.
            val community = communitiesState.value[p2]
            forum.ui.CommunityHeader(community, itemActions, p3, 8)
        }
    }

}
