/*
 * Reports that a comment or reply report succeeded. invoke builds a new instance with the same
 * callback and reasonId and runs it, and that run sends the callback a message with the reasonId
 * appended.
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
 * Tells the callback the reason id of a successful report.
 */
@DebugMetadata(c = "com.lorsaria.amped.forum.ForumViewModel$reportCommentOrReply$1$2$1", f = "ForumViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReportCommentAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<? super String, Unit> callback;
    public final Integer reasonId;

    public ReportCommentAction(Function1<? super String, Unit> messageCallback, Integer num, Continuation continuation) {
        super(2, continuation);
        this.callback = messageCallback;
        this.reasonId = num;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Both captured values carry over to the copy, and the scope argument is dropped.
        return (Continuation<Unit>) (Continuation) new ReportCommentAction(this.callback, this.reasonId, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ReportCommentAction) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        StringBuilder sb = new StringBuilder("reportCommentOrReply success: reasonId=");
        // A reasonId of 5 yields "reportCommentOrReply success: reasonId=5", and a null reasonId
        // appends the text null.
        sb.append(this.reasonId);

        this.callback.invoke(sb.toString());

        return Unit.INSTANCE;
    }
}
