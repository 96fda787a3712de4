/*
 * Declares the profile and blocking contract: observable values for profiles, blocked users,
 * blocking progress and errors, plus commands to block, unblock, report, react and reply.
 * UserProfileDefaults fills in omitted report arguments from a bit mask before delegating.
 */
package app.forum.viewmodel;

import E0.r0_2;

import Zf.d0_2;

import app.home.compose.ActionDispatcher;

import app.tasks.TaskQueueHolder;

import com.lorsaria.amped.forum.data.ReactionType;
import com.lorsaria.amped.forum.data.UserForumProfile;

import forum.ui2.ForumLoadingError;
import forum.ui2.ForumPostsAndCommentsUIModel;

import java.util.ArrayList;
import java.util.List;

public interface UserProfileManager {
    d0_2<ForumPostsAndCommentsUIModel> getProfile(String userId);

    d0_2<List<ForumPostsAndCommentsUIModel>> getBlockedUsers();

    d0_2<Boolean> observeBlocking();

    boolean isBlocking();

    r0_2<Boolean> blockingState();

    void setBlocked(String userId, boolean blocked);

    d0_2<ForumLoadingError> observeError();

    void updateProfiles(List<UserForumProfile> copyListExclusive);

    void blockUser(String userId, UnitLambda callback);
    void unblockUser(String userId);
    void deleteDraft(String id);
    void dismissBlockedUser(String userId);
    void checkBlockStatus(String userId, Ce.l_2<? super Boolean, pe.q_2> callback);

    void clearCache(String participantId);

    void prefetchProfile(String userId);

    void reportComment(String reasonType, Integer reportId, boolean reviewedBy);
    void setReaction(String postId, boolean liked, ReactionType dislike);

    void postReply(
        String communityId,
        String threadId,
        String commentId,
        ArrayList selectedTags,
        ActionDispatcher onSuccess);

    /**
     * Holds only a static helper and keeps no state of its own.
     */
    final class UserProfileDefaults {
        /** Calls reportComment, using the defaults for the arguments flagged in the mask {@code i}. */
        public static void reportComment(UserProfileManager userProfileManager, String userId, Integer reasonId, boolean z, int i) {
            // Bit 2 replaces reasonId with null and bit 4 replaces z with false; bit 1 is never
            // read, so userId always passes through. With i = 6 the call becomes
            // reportComment(userId, null, false).
            if ((i & 2) != 0) {
                reasonId = null;
            }

            if ((i & 4) != 0) {
                z = false;
            }

            userProfileManager.reportComment(userId, reasonId, z);
        }
    }
    void reportUser(String userId, String title, String message, ArrayList selectedTags, TaskQueueHolder onSuccess);
}
