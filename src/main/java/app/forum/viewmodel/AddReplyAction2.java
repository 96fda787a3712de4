/*
 * Reports a successful reply. invoke builds a new instance with the same SongIdCallback through
 * create and runs its body, which hands a fixed message to that callback and returns pe.q_2.a
 * without suspending.
 */
package app.forum.viewmodel;

import app.home.ui.SongIdCallback;

/**
 * Tells the callback that a reply was added.
 */
@ve.e_2(
  c = "com.lorsaria.amped.forum.CommentsManagerImpl$addReply$1$2$1",
  f = "CommentsManager.kt",
  l = {},
  m = "invokeSuspend"
)
public final class AddReplyAction2 extends ve.i_2 implements Ce.p_2 {
  public final SongIdCallback callback;

  public AddReplyAction2(SongIdCallback songIdCallback, te.d_2 continuation) {
      super(2, continuation);
      callback = songIdCallback;
  }

  @Override
  public final te.d_2<pe.q_2> create(Object obj, te.d_2<?> continuation) {
    // The scope argument is not kept; only the callback carries over.
    return (te.d_2<pe.q_2>) (te.d_2) new AddReplyAction2(callback, continuation);
  }

  @Override
  public final Object invoke(Object coroutineScope, Object continuation) {
    return ((AddReplyAction2) (Object) create(coroutineScope, (te.d_2) continuation)).invokeSuspend(pe.q_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
    pe.l_2.b(result);

    // The message text is constant; no id or reply content is passed.
    callback.invoke("postAddComment success: reply added");

    return pe.q_2.a;
  }
}
