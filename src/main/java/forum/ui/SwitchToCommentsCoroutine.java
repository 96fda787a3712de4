/*
 * Logs that the forum comments view is being opened for the captured post id, together with the
 * comment id it should scroll to. invoke builds a fresh instance bound to the given continuation
 * and runs invokeSuspend. That body calls pe.l_2.b on the incoming result first, logs once and
 * returns pe.q_2.a without suspending.
 */
package forum.ui;

import logging.Logger;

@ve.e_2(c = "com.lorsaria.amped.forum.composables.SubGraphKt$addForumSubGraph$15$1$1", f = "subGraph.kt", l = {}, m = "invokeSuspend")
public final class SwitchToCommentsCoroutine extends ve.i_2 implements Ce.p_2 {
    public final String commentId;
    public final String postId;

    public SwitchToCommentsCoroutine(String postId, String commentId, te.d_2<? super SwitchToCommentsCoroutine> continuation) {
        super(2, (te.d_2) continuation);
        this.postId = postId;
        this.commentId = commentId;
    }

    @Override 
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> continuation) {
        // Both ids are carried into the new instance; the value argument is ignored.
        return (te.d_2<pe.q_2>) (te.d_2) new SwitchToCommentsCoroutine(postId, commentId, (te.d_2) continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object completion) {
        return ((SwitchToCommentsCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) completion)).invokeSuspend(pe.q_2.a);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(result);
        // A null id prints as null: postId "p1" with commentId null ends in "postId = p1 and
        // scrollToCommentId=null".
        Logger.DISPATCHER.log("switching to ForumCommentsView with postId = " + this.postId + " and scrollToCommentId=" + this.commentId);
        return pe.q_2.a;
    }
}
