/*
 * Bundles five small callbacks into one Function1 picked by kind; unlike SwitchLambda, the
 * constructor takes target before kind. Kind 0 removes a favourite, and kind 1 wraps a forum post
 * model into an edit-comment action for target. Kind 2 passes the value to target and then calls
 * its y1, kind 3 maps a list index to a profile id, and any other kind acts as a true/false test
 * on the value.
 */
package app.home.ui

import com.lorsaria.amped.forum.data.UserForumProfile
import forum.ui2.CommentType
import forum.ui2.CommunityActionData
import forum.ui2.ForumPostsAndCommentsUIModel
import forum.ui2.PostMode

class ForwardLambda(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val songId = value as String
                (target as FamousSongsViewModel).removeFavorite(songId)
                Unit
            }
            1 -> {
                val model = value as ForumPostsAndCommentsUIModel
                val action = CommunityActionData(
                    action = PostMode.EDIT,
                    type = CommentType.COMMENT,
                    message = model,
                    parentCommentId = model.parentId,
                    parentTitle = null
                )
                (target as Function1<Any?, Unit>).invoke(action)
                Unit
            }
            2 -> {
                val drawScope = value as a1.b_2
                (target as Function1<Any?, Unit>).invoke(drawScope)
                drawScope.y1()
                Unit
            }
            3 -> {
                // An index outside the state's current list throws IndexOutOfBoundsException.
                val index = (value as Number).toInt()
                (target as E0.r0_2<List<UserForumProfile>>).value[index].profileId
            }
            else -> {
                val destination = value as i4.y_2
                val blockedDestinations = (target as i4.k_2).m
                val destinationRoute = destination.f_4
                // Returns true only when the value's f_4 is not a key of target's m, so a route
                // already present there yields false.
                !blockedDestinations.containsKey(destinationRoute)
            }
        }
    }
}
