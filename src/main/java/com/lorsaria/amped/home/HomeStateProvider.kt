/*
 * Factory that builds a ForumViewModel from the activity's forumInteractor value, read fresh on
 * every invocation.
 */
package com.lorsaria.amped.home

import app.forum.viewmodel.ForumViewModel

class HomeStateProvider(
    private val activity: HomeActivity
) : () -> ForumViewModel {
    override fun invoke(): ForumViewModel {
        return ForumViewModel(
            repository = activity.forumInteractor.value
        )
    }
}
