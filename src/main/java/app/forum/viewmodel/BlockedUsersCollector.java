/*
 * Receives blocked user responses. Only on success does it replace the whole shared
 * blockedUsersFlow value with the response's profiles, and then it passes those same profiles to
 * onResult.
 */
package app.forum.viewmodel;

import app.conduct.ForumInteractor;

import com.lorsaria.amped.forum.data.BlockedUsersResponse;

/**
* Stores and passes on the blocked users, if the overall response is successful.
*/
public final class BlockedUsersCollector<T> implements Zf.f_2 {
  public final ForumInteractor.BlockedUsersCallback onResult;

  public BlockedUsersCollector(ForumInteractor.BlockedUsersCallback onResult) {
      this.onResult = onResult;
  }

  @Override
  public final Object emit(Object obj, te.d_2 continuation) {
    BlockedUsersResponse blockedUsers = (BlockedUsersResponse) obj;
    if (blockedUsers.getSuccess()) {
        // This sets the list outright, so the earlier value is discarded rather than combined.
        UserProfileState.blockedUsersFlow.setValue(blockedUsers.getProfiles());
        onResult.invoke(blockedUsers.getProfiles());
    }

    return pe.q_2.a;
  }
}
