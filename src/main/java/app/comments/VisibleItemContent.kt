/*
 * One row of the blocked-users list (KeyedActionLambda's lazy list): the person at the row's index
 * in the state's current list, with a check box; tapping the row or the box selects the person,
 * and a second tap clears the selection again.
 */
package app.comments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lorsaria.amped.forum.data.UserForumProfile

class VisibleItemContent(
    private val viewModel: ConductViewModel,
    private val state: MutableState<List<Any?>>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val user = state.value[index] as UserForumProfile
        val toggle = {
            if (!viewModel.selectedUserIds.remove(user.profileId)) {
                viewModel.selectedUserIds.add(user.profileId)
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { toggle() }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Checkbox(
                checked = user.profileId in viewModel.selectedUserIds,
                onCheckedChange = { toggle() },
            )
            Text(text = user.username ?: user.profileId, color = Color.White)
        }
    }
}
