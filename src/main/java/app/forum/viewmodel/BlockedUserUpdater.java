/*
 * Collects responses from a block request. On success it folds the blocked profile into the shared
 * blockedUsersFlow value and then runs onSuccess; an unsuccessful response changes nothing and
 * still returns pe.q_2.a.
 */
package app.forum.viewmodel;

import Zf.e0_2;

import com.lorsaria.amped.forum.data.EmptyResponse;
import com.lorsaria.amped.forum.data.UserForumProfile;

import java.util.List;

/**
* Updates the shared blocked users with the profile after a successful response,
* then invokes the success action.
*/
public final class BlockedUserUpdater<T> implements Zf.f_2 {
    public final UserForumProfile profile;
    public final ForumViewModel.BlockUserAction onSuccess;

    public BlockedUserUpdater(ForumViewModel.BlockUserAction onSuccess, UserForumProfile profile) {
        this.onSuccess = onSuccess;
        this.profile = profile;
    }

    public final Object emit(Object obj, te.d_2 continuation) {
        EmptyResponse response = (EmptyResponse) obj;
        if (response.getSuccess()) {
            e0_2 blockedUsers = UserProfileState.blockedUsersFlow;
            Object previous;
            // Loops until g returns true, re-reading the current list and recomputing qe.w_2.k0
            // from it on each try.
            do {
                previous = blockedUsers.getValue();
            } while (!blockedUsers.g(
                previous,
                qe.w_2.k0(profile, (List) previous)
            ));

            // Runs only after the shared value has been updated.
            onSuccess.invoke();
        }

        return pe.q_2.a;
    }
}
