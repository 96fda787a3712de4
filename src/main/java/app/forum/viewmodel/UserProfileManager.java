/*
 * Declares the profile and blocking contract: observable values for profiles, blocked users,
 * blocking progress and errors, plus commands to block, unblock, report, react and reply.
 * UserProfileDefaults fills in omitted report arguments from a bit mask before delegating.
 */
package app.forum.viewmodel;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.flow.StateFlow;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.lorsaria.amped.forum.data.ReactionType;
import com.lorsaria.amped.forum.data.UserForumProfile;

import forum.ui2.ForumLoadingError;
import forum.ui2.ForumPostsAndCommentsUIModel;

import java.util.ArrayList;
import java.util.List;

public interface UserProfileManager {
    StateFlow<ForumPostsAndCommentsUIModel> getProfile(String userId);

    StateFlow<List<ForumPostsAndCommentsUIModel>> getBlockedUsers();

    StateFlow<Boolean> observeBlocking();

    boolean isBlocking();

    MutableState<Boolean> blockingState();

    void setBlocked(String userId, boolean blocked);

    StateFlow<ForumLoadingError> observeError();

    void updateProfiles(List<UserForumProfile> copyListExclusive);

    void blockUser(String userId, Function0<Unit> callback);
    void unblockUser(String userId);
    void deleteDraft(String id);
    void dismissBlockedUser(String userId);
    void checkBlockStatus(String userId, Function1<? super Boolean, Unit> callback);

    void clearCache(String participantId);

    void prefetchProfile(String userId);

    void reportComment(String reasonType, Integer reportId, boolean reviewedBy);
    void setReaction(String postId, boolean liked, ReactionType dislike);

    void postReply(
        String communityId,
        String threadId,
        String commentId,
        ArrayList selectedTags,
        Function0<Object> onSuccess);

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
    void reportUser(String userId, String title, String message, ArrayList selectedTags, Function1<? super Boolean, Unit> onSuccess);
}
