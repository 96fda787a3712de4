/*
 * Flow error handler that logs a caught throwable's message as an error and emits nothing in its
 * place. invoke receives the collector, the throwable and a continuation. It stores the throwable
 * in a fresh handler and runs that handler's body at once. The collector argument is never used.
 */
package app.home.lessons;

import app.tasks.MessageBuilder;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import logging.Logger;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.lorsaria.amped.home.lessons.CourseLevelsViewModel$observeUserSession$2", f = "CourseLevelsViewModel.kt", l = {}, m = "invokeSuspend")
public final class UserSessionErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Set only by invoke before the body runs; a null throwable would make getMessage throw a
    // NullPointerException.
    public Throwable throwable;

    public UserSessionErrorHandler(int arity, Continuation continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FlowCollector flowCollector = (FlowCollector) obj;
        Throwable th = (Throwable) obj2;
        Continuation continuation2 = (Continuation) obj3;
        // Arity 3 matches the collector, throwable and continuation arguments.
        UserSessionErrorHandler handler = new UserSessionErrorHandler(3, continuation2);
        handler.throwable = th;
        return handler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String message = this.throwable.getMessage();
        Logger.INSTANCE.error(MessageBuilder.build("user data collect ERROR ", message));
        return Unit.INSTANCE;
    }
}
