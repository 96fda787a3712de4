/*
 * Receives blocked user responses. Only on success does it replace the whole shared
 * blockedUsersFlow value with the response's profiles, and then it passes those same profiles to
 * onResult.
 */
package app.forum.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

import com.lorsaria.amped.forum.data.BlockedUsersResponse;
import com.lorsaria.amped.forum.data.UserForumProfile;

import java.util.List;

/**
* Stores and passes on the blocked users, if the overall response is successful.
*/
public final class BlockedUsersCollector<T> implements FlowCollector<Object> {
  public final Function1<? super List<UserForumProfile>, Unit> onResult;

  public BlockedUsersCollector(Function1<? super List<UserForumProfile>, Unit> onResult) {
      this.onResult = onResult;
  }

  @Override
  public final Object emit(Object obj, Continuation<? super Unit> continuation) {
    BlockedUsersResponse blockedUsers = (BlockedUsersResponse) obj;
    if (blockedUsers.getSuccess()) {
        // This sets the list outright, so the earlier value is discarded rather than combined.
        UserProfileState.blockedUsersFlow.setValue(blockedUsers.getProfiles());
        onResult.invoke(blockedUsers.getProfiles());
    }

    return Unit.INSTANCE;
  }
}
