/*
 * Bundles a session's authorization, anonymity flag, user, profile, app data and Firebase tokens;
 * user, appData and firebase default to empty instances rather than null.
 */
package model.session

import com.lorsaria.amped.forum.data.UserForumProfile
import com.lorsaria.amped.networking.networking.user.model.UserProfile

data class UserSession(
        val id: Int = 0,
        val authorization: String? = null,
        val isAnonymousUser: Boolean? = null,
        val user: User = User(),
        val userProfile: UserProfile? = null,
        val appData: UserAppData? = UserAppData(),
        var firebase: FirebaseAuth? = FirebaseAuth(),
        val userForumProfile: UserForumProfile? = null
)
