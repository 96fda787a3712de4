/*
 * Reports a successful top level comment. invoke creates a fresh copy through create and runs it
 * straight away, and that run passes a fixed success message to the ActionLambda callback.
 */
package app.forum.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;


/**
 * Tells the callback that a top level comment was added.
 */
@DebugMetadata(c = "com.lorsaria.amped.forum.CommentsManagerImpl$addComment$1$2$1", f = "CommentsManager.kt", l = {}, m = "invokeSuspend")
public final class AddCommentAction2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<? super String, Unit> callback;

    public AddCommentAction2(Function1<? super String, Unit> actionLambda, Continuation continuation) {
        super(2, continuation);
        this.callback = actionLambda;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy keeps the same callback; the first argument is ignored.
        return (Continuation<Unit>) (Continuation) new AddCommentAction2(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((AddCommentAction2) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        // The body returns Unit.INSTANCE and never the suspended marker, so it always finishes within
        // this one call.
        this.callback.invoke("addComment success: top level comment added");

        return Unit.INSTANCE;
    }
}
