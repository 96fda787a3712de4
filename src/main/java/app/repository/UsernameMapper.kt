/*
 * Narrows a stream of forum profiles to their usernames alone, which may be null, for a string
 * collector.
 */
package app.repository

import com.lorsaria.amped.forum.data.UserForumProfile
import kotlinx.coroutines.flow.FlowCollector

class UsernameMapper(
    val upstream: FlowCollector<String?>
): FlowCollector<UserForumProfile> {

    override suspend fun emit(value: UserForumProfile) {
        upstream.emit(value.username)
    }
}
