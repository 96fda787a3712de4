/*
 * Bundles four small callbacks into one Function1 picked by kind; unlike SwitchLambda, the
 * constructor takes target before kind. Kind 0 removes a favourite, and kind 1 wraps a forum post
 * model into an edit-comment action for target. Kind 2 passes the value to target and then calls
 * drawContent, and any other kind maps a list index to a profile id.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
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
                    parentTitle = ""
                )
                (target as Function1<Any?, Unit>).invoke(action)
                Unit
            }
            2 -> {
                val drawScope = value as ContentDrawScope
                (target as Function1<Any?, Unit>).invoke(drawScope)
                drawScope.drawContent()
                Unit
            }
            else -> {
                // An index outside the state's current list throws IndexOutOfBoundsException.
                val index = (value as Number).toInt()
                (target as MutableState<List<UserForumProfile>>).value[index].profileId
            }
        }
    }
}
