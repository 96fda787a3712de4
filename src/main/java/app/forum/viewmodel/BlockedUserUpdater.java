/*
 * Collects responses from a block request. On success it folds the blocked profile into the shared
 * blockedUsersFlow value and then runs onSuccess; an unsuccessful response changes nothing and
 * still returns pe.q_2.a.
 */
package app.forum.viewmodel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.lorsaria.amped.forum.data.EmptyResponse;
import com.lorsaria.amped.forum.data.UserForumProfile;

import java.util.Collection;

/**
* Updates the shared blocked users with the profile after a successful response,
* then invokes the success action.
*/
public final class BlockedUserUpdater implements FlowCollector<Object> {
    public final UserForumProfile profile;
    public final Function0<Unit> onSuccess;

    public BlockedUserUpdater(Function0<Unit> onSuccess, UserForumProfile profile) {
        this.onSuccess = onSuccess;
        this.profile = profile;
    }

    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        EmptyResponse response = (EmptyResponse) obj;
        if (response.getSuccess()) {
            MutableStateFlow blockedUsers = UserProfileState.blockedUsersFlow;
            Object previous;
            // Loops until compareAndSet returns true, re-reading the current list and appending the
            // profile to it on each try.
            do {
                previous = blockedUsers.getValue();
            } while (!blockedUsers.compareAndSet(
                previous,
                CollectionsKt.plus((Collection) previous, profile)
            ));

            // Runs only after the shared value has been updated.
            onSuccess.invoke();
        }

        return Unit.INSTANCE;
    }
}
