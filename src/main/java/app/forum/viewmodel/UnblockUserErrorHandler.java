/*
 * Handles a failure in the unblock user stream the same way as the other error handlers. invoke
 * creates a handler holding the error and runs it straight away, and the run sends the prefixed
 * message to Cg.a_2.a.c.
 */
package app.forum.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import timber.log.Timber;


/**
* Logs the error of a failed unblock user request.
*/
@DebugMetadata(
  c = "com.lorsaria.amped.forum.UserProfileManagerImpl$unblockUser$2",
  f = "UserProfileManager.kt",
  l = {},
  m = "invokeSuspend"
)
public final class UnblockUserErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  public Throwable error;

  public UnblockUserErrorHandler(int i, Continuation continuation) {
      super(i, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    UnblockUserErrorHandler unblockUser = new UnblockUserErrorHandler(
        3,
        (Continuation) obj3
    );

    // The second invoke argument must be a Throwable, or this cast throws ClassCastException.
    unblockUser.error = (Throwable) obj2;

    return unblockUser.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

      ResultKt.throwOnFailure(result);
      Throwable th = error;

      Timber.e("prefetchAllCommunities error: " + th);

      return Unit.INSTANCE;
  }
}
