package forum.ui

import forum.ui2.ForumPostsAndCommentsUIModel

/**
 * data class bọc item forum UI:
 * Giúp list biết ID duy nhất cho item (bài hoặc reply)
 * isReply phân biệt hiển thị bài chính hay reply
 * @property id key duy nhất của item
 * @property isReply Boolean true nếu model đại diện cho bình luận con
 */
data class FlatItem( val id: String, val isReply: Boolean, val model: ForumPostsAndCommentsUIModel )
