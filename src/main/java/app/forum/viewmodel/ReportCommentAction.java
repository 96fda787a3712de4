/*
 * Reports that a comment or reply report succeeded. invoke builds a new instance with the same
 * callback and reasonId and runs it, and that run sends the callback a message with the reasonId
 * appended.
 */
package app.forum.viewmodel;

import E0.c0_2;

/**
 * Tells the callback the reason id of a successful report.
 */
@ve.e_2(c = "com.lorsaria.amped.forum.ForumViewModel$reportCommentOrReply$1$2$1", f = "ForumViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReportCommentAction extends ve.i_2 implements Ce.p_2 {
    public final c0_2 callback;
    public final Integer reasonId;

    public ReportCommentAction(c0_2 messageCallback, Integer num, te.d_2 continuation) {
        super(2, continuation);
        this.callback = messageCallback;
        this.reasonId = num;
    }

    @Override
    public final te.d_2<pe.q_2> create(Object obj, te.d_2<?> continuation) {
        // Both captured values carry over to the copy, and the scope argument is dropped.
        return (te.d_2<pe.q_2>) (te.d_2) new ReportCommentAction(this.callback, this.reasonId, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ReportCommentAction) (Object) create(coroutineScope, (te.d_2) continuation)).invokeSuspend(pe.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(result);

        StringBuilder sb = new StringBuilder("reportCommentOrReply success: reasonId=");
        // A reasonId of 5 yields "reportCommentOrReply success: reasonId=5", and a null reasonId
        // appends the text null.
        sb.append(this.reasonId);

        this.callback.invoke(sb.toString());

        return pe.q_2.a;
    }
}
