/*
 * Reports a successful top level comment. invoke creates a fresh copy through create and runs it
 * straight away, and that run passes a fixed success message to the ActionLambda callback.
 */
package app.forum.viewmodel;

import app.home.ui.ActionLambda;

/**
 * Tells the callback that a top level comment was added.
 */
@ve.e_2(c = "com.lorsaria.amped.forum.CommentsManagerImpl$addComment$1$2$1", f = "CommentsManager.kt", l = {}, m = "invokeSuspend")
public final class AddCommentAction2 extends ve.i_2 implements Ce.p_2 {
    public final ActionLambda callback;

    public AddCommentAction2(ActionLambda actionLambda, te.d_2 continuation) {
        super(2, continuation);
        this.callback = actionLambda;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object obj, te.d_2<?> continuation) {
        // The copy keeps the same callback; the first argument is ignored.
        return (te.d_2<pe.q_2>) (te.d_2) new AddCommentAction2(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((AddCommentAction2) (Object) create(coroutineScope, (te.d_2) continuation)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(result);

        // The body returns pe.q_2.a and never the suspended marker, so it always finishes within
        // this one call.
        this.callback.invoke("addComment success: top level comment added");

        return pe.q_2.a;
    }
}
