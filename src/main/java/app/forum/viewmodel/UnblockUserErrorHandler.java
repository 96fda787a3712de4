/*
 * Handles a failure in the unblock user stream the same way as the other error handlers. invoke
 * creates a handler holding the error and runs it straight away, and the run sends the prefixed
 * message to Cg.a_2.a.c.
 */
package app.forum.viewmodel;

import androidx.datastore.preferences.protobuf.l0_2;

/**
* Logs the error of a failed unblock user request.
*/
@ve.e_2(
  c = "com.lorsaria.amped.forum.UserProfileManagerImpl$unblockUser$2",
  f = "UserProfileManager.kt",
  l = {},
  m = "invokeSuspend"
)
public final class UnblockUserErrorHandler extends ve.i_2 implements Ce.q_2 {
  public Throwable error;

  public UnblockUserErrorHandler(int i, te.d_2 continuation) {
      super(i, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    UnblockUserErrorHandler unblockUser = new UnblockUserErrorHandler(
        3,
        (te.d_2) obj3
    );

    // The second invoke argument must be a Throwable, or this cast throws ClassCastException.
    unblockUser.error = (Throwable) obj2;

    return unblockUser.invokeSuspend(pe.q_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
      ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;

      pe.l_2.b(result);
      Throwable th = error;

      Cg.a_2.a.c(l0_2.b("prefetchAllCommunities error: ", th));

      return pe.q_2.a;
  }
}
