/*
 * Reports a successful reply. invoke builds a new instance with the same SongIdCallback through
 * create and runs its body, which hands a fixed message to that callback and returns Unit.INSTANCE
 * without suspending.
 */
package app.forum.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.home.ui.SongIdCallback;

/**
 * Tells the callback that a reply was added.
 */
@DebugMetadata(
  c = "com.lorsaria.amped.forum.CommentsManagerImpl$addReply$1$2$1",
  f = "CommentsManager.kt",
  l = {},
  m = "invokeSuspend"
)
public final class AddReplyAction2 extends SuspendLambda implements Function2<Object, Object, Object> {
  public final SongIdCallback callback;

  public AddReplyAction2(SongIdCallback songIdCallback, Continuation continuation) {
      super(2, continuation);
      callback = songIdCallback;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    // The scope argument is not kept; only the callback carries over.
    return (Continuation<Unit>) (Continuation) new AddReplyAction2(callback, continuation);
  }

  @Override
  public final Object invoke(Object coroutineScope, Object continuation) {
    return ((AddReplyAction2) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);

    // The message text is constant; no id or reply content is passed.
    callback.invoke("postAddComment success: reply added");

    return Unit.INSTANCE;
  }
}
