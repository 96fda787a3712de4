/*
 * Supplies the body of the community navigation destination as a function object that takes the
 * animation scope, back-stack entry, composer and flags. Each call reads the communityId argument
 * from the entry, logs it, and builds a PostClickHandler from the view model and navigation
 * controller. It then passes all of these to PostFeed together with the back, item-click and
 * content callbacks.
 */
package forum.ui

import logging.Logger
import androidx.compose.foundation.layout.PaddingValues
import app.forum.viewmodel.ForumViewModel
import androidx.compose.animation.AnimatedContentScope
import forum.ui2.CommunityActionData
import forum.ui2.ForumPostsAndCommentsUIModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composable

class CommunityScreenDestination(
    private val onBack: () -> Unit,
    private val onItemClick: (CommunityActionData) -> Unit,
    private val content: (ForumPostsAndCommentsUIModel, Int) -> Unit,
    private val navigator: ForumViewModel,
    private val navController: NavHostController,
    private val contentPadding: PaddingValues,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val communityId = backStackEntry.arguments?.getString("communityId")
        Logger.log("communityId = ${communityId}")
        // The non-null assertion throws a NullPointerException when the entry has no communityId
        // argument, so every route to this destination has to supply it.
        val community: String = communityId!!
        val postClickHandler = PostClickHandler(
            navigator,
            navController
        )
        PostFeed(
            sortBy = community,
            viewModel = navigator,
            refreshHeaderHeight = contentPadding,
            onPageChanged = onItemClick,
            postClickHandler = postClickHandler,
            onImageClick = content,
            onShowCommunitySurveyBanner = onBack
        )
    }
}
