/*
 * Builds a forum profile from each user session and passes it on, filling missing fields with
 * defaults or null.
 */
package app.repository

import com.lorsaria.amped.forum.data.UserForumProfile
import kotlinx.coroutines.flow.FlowCollector
import model.session.UserSession

class ForumProfileMapper(
    val upstream: FlowCollector<UserForumProfile>
): FlowCollector<UserSession>{

    override suspend fun emit(value: UserSession) {
        // A missing profile or id gives an empty-string uid rather than null.
        val uid = value.userProfile?.id?.toString() ?: ""
        val username = value.userProfile?.profileUsername
        val avatar = value.userProfile?.avatarUrl
        // Likes are the sum of all score values, so scores of 3 and 4 give 7; missing app data or
        // scores give 0.
        val likes = value.appData?.scores?.values?.sum() ?: 0
        val role = value.userProfile?.communityRole
        val profile = UserForumProfile(uid,username,likes,avatar,role)
        upstream.emit(profile)
    }
}
