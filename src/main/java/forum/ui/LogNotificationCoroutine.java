/*
 * Logs the captured Notification, in its string form, through Logger.DISPATCHER. invoke builds a
 * fresh instance from the notification and the given continuation via create, then runs
 * invokeSuspend on it. That body calls pe.l_2.b on the incoming result first, logs once and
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
import com.lorsaria.amped.forum.data.Notification;

@DebugMetadata(c = "com.lorsaria.amped.forum.composables.NotificationsViewKt$NotificationRow$1$1", f = "NotificationsView.kt", l = {}, m = "invokeSuspend")
public final class LogNotificationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Notification notification;

    public LogNotificationCoroutine(Notification notification, Continuation<? super LogNotificationCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.notification = notification;
    }

    @Override 
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; only the notification is carried over.
        return (Continuation<Unit>) (Continuation) new LogNotificationCoroutine(this.notification, (Continuation) continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object completion) {
        return ((LogNotificationCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Through string concatenation, a null notification logs as "notification = null" instead
        // of failing.
        Logger.DISPATCHER.log("notification = " + this.notification);
        return Unit.INSTANCE;
    }
}
