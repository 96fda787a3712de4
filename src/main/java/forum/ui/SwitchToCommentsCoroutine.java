/*
 * Logs that the forum comments view is being opened for the captured post id, together with the
 * comment id it should scroll to. invoke builds a fresh instance bound to the given continuation
 * and runs invokeSuspend. That body calls pe.l_2.b on the incoming result first, logs once and
 * returns Unit.INSTANCE without suspending.
 */
package forum.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import logging.Logger;

@DebugMetadata(c = "com.lorsaria.amped.forum.composables.SubGraphKt$addForumSubGraph$15$1$1", f = "subGraph.kt", l = {}, m = "invokeSuspend")
public final class SwitchToCommentsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String commentId;
    public final String postId;

    public SwitchToCommentsCoroutine(String postId, String commentId, Continuation<? super SwitchToCommentsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.postId = postId;
        this.commentId = commentId;
    }

    @Override 
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Both ids are carried into the new instance; the value argument is ignored.
        return (Continuation<Unit>) (Continuation) new SwitchToCommentsCoroutine(postId, commentId, (Continuation) continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object completion) {
        return ((SwitchToCommentsCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A null id prints as null: postId "p1" with commentId null ends in "postId = p1 and
        // scrollToCommentId=null".
        Logger.DISPATCHER.log("switching to ForumCommentsView with postId = " + this.postId + " and scrollToCommentId=" + this.commentId);
        return Unit.INSTANCE;
    }
}
