/*
 * The blocked-users page of the community settings: the people this user has blocked, each row
 * toggling its selection. Going back (the "< Settings" link or system back) runs onBackClick,
 * which unblocks the selected people.
 */
package app.conduct

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.home.ui.KeyedActionLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorsaria.amped.R
import com.lorsaria.amped.forum.data.UserForumProfile

/**
 * Both view-model flows are read through collectAsState, so a new blocked-users list or a new
 * loading flag recomposes the whole page.
 */
@Composable
fun BlockedUsers(
    viewModel: CommunitySettingsViewModel,
    onBackClick: () -> Unit,
) {
    // The cast gives the rows the profile element type they read, and @Suppress only silences the
    // unchecked-cast warning that the generic list brings.
    @Suppress("UNCHECKED_CAST")
    val users = viewModel.blockedUsers.collectAsState().value as List<UserForumProfile>
    val isLoading by viewModel.isLoading.collectAsState()

    // Registering onBackClick here sends system back down the same path as the link below; without
    // it, system back would leave the page without calling onBackClick.
    BackHandler(onBack = onBackClick)

    // Items stack from the top: the back link, the title, a 16dp gap, then either the spinner or
    // the empty message, and the list last.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        SmallText(
            text = "< Settings",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp)
                .clickable(onClick = onBackClick),
        )
        LargeText(
            text = stringResource(R.string.blocked_users_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The spinner and the empty message exclude each other, and the empty text appears only
        // once loading is over, so an empty list during loading shows just the spinner.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterHorizontally),
                color = Color.White,
            )
        } else if (users.isEmpty()) {
            // A non-empty list that has finished loading shows neither branch, only the rows
            // below.
            SmallText(
                text = stringResource(R.string.blocked_users_empty),
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
        // The rows come from KeyedActionLambda's list over a state holding the current list, each
        // keyed by the person's profile id and drawn by VisibleItemContent.
        val usersState = remember(users) { mutableStateOf<List<Any?>>(users) }
        // The list is composed in every state, even while loading; an empty list adds no rows. The
        // cast turns the lambda object into the LazyListScope receiver function that LazyColumn
        // expects, and remember(users) builds a new holder for each new list, so the rows read the
        // current one.
        LazyColumn(modifier = Modifier.fillMaxSize(), content = KeyedActionLambda(2, usersState, viewModel) as LazyListScope.() -> Unit)
    }
}
