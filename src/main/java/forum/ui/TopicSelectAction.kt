/*
 * Forwards the id of the captured topic to the topic-selection handler when invoked with no
 * arguments.
 */
package forum.ui

import forum.ui2.ForumPostsAndCommentsUIModel

/** Opens a topic (a post) by its id. */
typealias TopicSelectHandler = (String) -> Unit

class TopicSelectAction(
    private val onTopicSelected: TopicSelectHandler,
    private val topic: ForumPostsAndCommentsUIModel
) : Function0<Unit> {
    override fun invoke() {
        val topicId = topic.id
        onTopicSelected.invoke(topicId)
    }
}
