/*
 * Wraps forum API requests so that nothing runs until asked. Invoking a returned block only builds
 * a flow, and the request fires when that flow is collected, emitting its one result. Only the
 * blocked-users flow passes through wrapFlow.
 */
package app.forum

import kotlinx.coroutines.flow.asFlow
import logging.Logger
import util.wrapFlow

// Each call hands back a suspend block that builds a one-shot flow around the API request.
class ForumInteractor(
    private val api: ForumApi
) {

    /**
     * The log line and the request both run on collection, so collecting the same flow twice logs
     * and fetches twice.
     */
    fun getPost(postId: String) = suspend {
        suspend {
            Logger.log("getPost $postId")
            api.getPost(postId)
        }.asFlow()
    }

    fun getNotifications() = suspend {
        suspend {
            api.getNotifications()
        }.asFlow()
    }

    fun fetchBlockedUsers() = suspend {
        wrapFlow(suspend {
            api.getBlockedUsers()
        }.asFlow())
    }

    fun fetchPostsFeed(page: Int?) = suspend {
        suspend {
            api.getPosts(page)
        }.asFlow()
    }

    fun fetchComments(postId: String, page: Int?, cursor: String?) = suspend {
        suspend {
            api.getComments(
                postId,
                page,
                cursor
            )
        }.asFlow()
    }

    fun fetchAllCommunities(type: Int?) = suspend {
        suspend {
            api.getCommunities(type)
        }.asFlow()
    }

    fun deletePost(id: String) = suspend {
        suspend {
            Logger.log("deleteComment $id")
            api.deletePost(id)
        }.asFlow()
    }

    /**
     * The page and cursor are forwarded unchanged, in that order, after the community id.
     */
    fun fetchPosts(id: String, page: Int?, cursor: String?) = suspend {
        suspend {
            api.getCommunityPosts(
                id,
                page,
                cursor
            )
        }.asFlow()
    }
}
