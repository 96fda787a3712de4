/*
 * Declares the comment contract: observable comments, loading and error values, plus commands to
 * load, add, reply, edit, delete, hide, react to and report comments. CommentsDefaults supplies
 * the report call's optional arguments from a bit mask, as UserProfileDefaults does.
 */
package app.forum.viewmodel;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.flow.StateFlow;

import app.home.ui.SongIdCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.lorsaria.amped.forum.data.ReactionType;
import com.lorsaria.amped.forum.data.UserForumProfile;

import forum.ui2.ForumLoadingError;
import forum.ui2.ForumPostsAndCommentsUIModel;

import java.util.ArrayList;
import java.util.List;

public interface CommentsManager {
    StateFlow<List<ForumPostsAndCommentsUIModel>> observeComments();
    StateFlow<Boolean> observeLoading();
    boolean isLoading();
    StateFlow<ForumLoadingError> observeCommunity();


    MutableState<Boolean> reportState();
    void setComments(List<UserForumProfile> copyListExclusive);

    void addComment(String songId, String content, ArrayList<Integer> selectedTags, Function1<? super String, Unit> onSuccess);
    void postComment(
        String songId,
        String text,
        ArrayList<Integer> tags,
        Function1<? super String, Unit> callback);

    void addReply(
        String signature,
        String text,
        String parentCommentId,
        ArrayList<Integer> selectedTags,
        SongIdCallback onSuccess);

    void setLiked(String commentId, boolean liked);
    void reportCommentOrReply(String reason, Integer reasonId, boolean reviewedBy);

    void hideComment(String id);
    void dismissComment(String id);
    void loadComments(String songId);

    void deleteComment(String id);
    void setReactionState(String id, boolean liked, ReactionType newReaction, boolean isReply);
    void editComment(String id, String text, Function1<? super Boolean, Unit> callback);
    void deleteReply(String id);
    /** The comments' order: true for most popular, false for most recent (the thread's sort choice). */
    MutableState<Boolean> commentsSortState();
    /** Sets the comments' order and reloads the post's first page in that order. */
    void sortComments(String postId, boolean popular);

    /**
     * Carries only a static helper and keeps no state.
     */
    final class CommentsDefaults {
        /** Calls reportCommentOrReply, using the defaults for the arguments flagged in the mask {@code i}. */
        public static void reportCommentOrReply(CommentsManager commentsManager, String userId, Integer reasonId, boolean z, int i) {
            // Bit 2 swaps reasonId for null and bit 4 swaps z for false; other bits are ignored,
            // and userId always passes through. Example: i = 4 with reasonId 7 calls
            // reportCommentOrReply(userId, 7, false).
            if ((i & 2) != 0) {
                reasonId = null;
            }

            if ((i & 4) != 0) {
                z = false;
            }

            commentsManager.reportCommentOrReply(userId, reasonId, z);
        }
    }
}
