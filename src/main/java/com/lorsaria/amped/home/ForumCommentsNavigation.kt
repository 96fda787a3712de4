/*
 * Opens the comments of a forum post through the forumComments route; a comment id, when given,
 * goes into the scrollTo argument.
 */
package com.lorsaria.amped.home

import androidx.navigation.NavHostController

fun NavHostController.navigateToForumComments(forumPostsId: String, commentId: String?) {
  val route = if (commentId == null) "forumComments/$forumPostsId" else "forumComments/$forumPostsId?scrollTo=$commentId"
  navigate(route)
}
