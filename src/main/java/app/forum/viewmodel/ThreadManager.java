/*
 * Declares thread state and actions: loading and refresh status, observable threads and errors,
 * refresh control, reactions, removal, read status and profile updates.
 */
package app.forum.viewmodel;

import kotlinx.coroutines.flow.StateFlow;

import com.lorsaria.amped.forum.data.ReactionType;
import com.lorsaria.amped.forum.data.UserForumProfile;

import forum.ui2.ForumLoadingError;
import forum.ui2.ForumPostsAndCommentsUIModel;

import java.util.List;

public interface ThreadManager {
    StateFlow<Boolean> observeLoading2();

    boolean isRefreshing();

    StateFlow<List<ForumPostsAndCommentsUIModel>> observeThreads();
    void refreshThreads();
    void stopRefresh();

    StateFlow<ForumLoadingError> observeCommunity2();

    void setThreadReaction(String threadId, boolean removed, ReactionType newReaction);
    void removeThread(String threadId);
    void clearThreads();

    /**
     * Takes a boxed Integer id, unlike the String ids of the other thread methods.
     */
    void setReadStatus(Integer threadId, boolean value);

    void setProfiles(List<UserForumProfile> copyListExclusive);
}
