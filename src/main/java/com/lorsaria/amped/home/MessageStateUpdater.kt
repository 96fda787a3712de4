/*
 * Stores a forum post model and its count in their states, then sets the flag to true last. The
 * flag therefore rises only after both values are written.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState
import forum.ui2.ForumPostsAndCommentsUIModel

class MessageStateUpdater(
  val messageState: MutableState<ForumPostsAndCommentsUIModel?>,
  val countState: MutableState<Int>,
  val flagState: MutableState<Boolean>
) : (ForumPostsAndCommentsUIModel, Int) -> Unit {
  override fun invoke(message: ForumPostsAndCommentsUIModel, count: Int) {
    messageState.value = message
    countState.value = count
    flagState.value = true
  }
}
