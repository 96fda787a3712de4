/*
 * Writes one log line per notification in the list that notificationsState currently holds, giving
 * its id, type, post id and comment id. invoke builds a fresh instance from the captured state and
 * the continuation and runs invokeSuspend at once. That body calls pe.l_2.b on the incoming result
 * first and returns Unit.INSTANCE without suspending.
 */
package forum.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.State;

import logging.Logger;
import com.lorsaria.amped.forum.data.Notification;

import java.util.List;

@DebugMetadata(c = "com.lorsaria.amped.forum.composables.NotificationsViewKt$NotificationsView$1$1", f = "NotificationsView.kt", l = {}, m = "invokeSuspend")
public final class LogNotificationsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State notificationsState;

    public LogNotificationsCoroutine(State state, Continuation continuation) {
        super(2, continuation);
        this.notificationsState = state;
    }

    @Override 
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LogNotificationsCoroutine(this.notificationsState, continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object completion) {
        return ((LogNotificationsCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The state is read once, when the loop starts. An empty list logs nothing, and a value
        // that is not a List fails the cast with ClassCastException.
        for (Notification notification : (List<Notification>) this.notificationsState.getValue()) {
            Logger logger = Logger.DISPATCHER;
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
        return Unit.INSTANCE;
    }
}
