/*
 * Logs the captured Notification, in its string form, through Logger.DISPATCHER. invoke builds a
 * fresh instance from the notification and the given continuation via create, then runs
 * invokeSuspend on it. That body calls pe.l_2.b on the incoming result first, logs once and
 * returns pe.q_2.a without suspending.
 */
package forum.ui;

import logging.Logger;
import com.lorsaria.amped.forum.data.Notification;

@ve.e_2(c = "com.lorsaria.amped.forum.composables.NotificationsViewKt$NotificationRow$1$1", f = "NotificationsView.kt", l = {}, m = "invokeSuspend")
public final class LogNotificationCoroutine extends ve.i_2 implements Ce.p_2 {
    public final Notification notification;

    public LogNotificationCoroutine(Notification notification, te.d_2<? super LogNotificationCoroutine> continuation) {
        super(2, (te.d_2) continuation);
        this.notification = notification;
    }

    @Override 
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> continuation) {
        // The value argument is ignored; only the notification is carried over.
        return (te.d_2<pe.q_2>) (te.d_2) new LogNotificationCoroutine(this.notification, (te.d_2) continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object completion) {
        return ((LogNotificationCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) completion)).invokeSuspend(pe.q_2.a);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(result);
        // Through string concatenation, a null notification logs as "notification = null" instead
        // of failing.
        Logger.DISPATCHER.log("notification = " + this.notification);
        return pe.q_2.a;
    }
}
