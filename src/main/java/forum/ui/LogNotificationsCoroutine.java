/*
 * Writes one log line per notification in the list that notificationsState currently holds, giving
 * its id, type, post id and comment id. invoke builds a fresh instance from the captured state and
 * the continuation and runs invokeSuspend at once. That body calls pe.l_2.b on the incoming result
 * first and returns pe.q_2.a without suspending.
 */
package forum.ui;

import logging.Logger;
import com.lorsaria.amped.forum.data.Notification;

import java.util.List;

@ve.e_2(c = "com.lorsaria.amped.forum.composables.NotificationsViewKt$NotificationsView$1$1", f = "NotificationsView.kt", l = {}, m = "invokeSuspend")
public final class LogNotificationsCoroutine extends ve.i_2 implements Ce.p_2 {
    public final E0.r0_2 notificationsState;

    public LogNotificationsCoroutine(E0.r0_2 state, te.d_2 continuation) {
        super(2, continuation);
        this.notificationsState = state;
    }

    @Override 
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> continuation) {
        return (te.d_2<pe.q_2>) (te.d_2) new LogNotificationsCoroutine(this.notificationsState, continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object completion) {
        return ((LogNotificationsCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) completion)).invokeSuspend(pe.q_2.a);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(result);
        // The state is read once, when the loop starts. An empty list logs nothing, and a value
        // that is not a List fails the cast with ClassCastException.
        for (Notification notification : (List<Notification>) this.notificationsState.getValue()) {
            Logger.Dispatcher logger = Logger.DISPATCHER;
            StringBuilder sb = new StringBuilder("id=");
            sb.append(notification.getId());
            sb.append(", type=");
            sb.append(notification.getNotificationType());
            sb.append(", postId=");
            String str = sb.toString();
            String postId = notification.getPostId();
            String commentId = notification.getCommentId();
            // The builder's prefix is joined with both ids. A null id prints as null, as in "id=7,
            // type=X, postId=12, commentId=null".
            logger.log(str + postId + ", commentId=" + commentId);
        }
        return pe.q_2.a;
    }
}
