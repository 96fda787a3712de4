/*
 * A function object that ignores its second argument and renders PostFeedContent from the captured
 * values, with the composer cast to E0.j_2.
 */
package forum.ui

import forum.ui2.CommunityActionData
import forum.ui2.ForumPostsAndCommentsUIModel
import app.forum.viewmodel.ForumViewModel

class ContentWrapperLambda(private val first: String, private val second: ForumViewModel, private val third: k0.o0_2, private val fourth: (CommunityActionData) -> Unit, private val shape: PostFeedConfig, private val content: (ForumPostsAndCommentsUIModel, Int) -> Unit, private val modifier: () -> Unit, private val mode: Int) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        // mode is ORed with 1 before E0.N0_2.C, so 6 becomes 7 and 7 stays 7.
        PostFeedContent(
            first,
            second,
            third,
            fourth,
            shape,
            content,
            modifier,
            composer as E0.j_2,
            E0.N0_2.C(mode or 1))
    }
}
