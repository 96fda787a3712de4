/*
 * A coroutine body that writes the held url to the log with a fixed prefix and returns without
 * suspending. create makes a new job with the same url for a given continuation, and invoke runs
 * create and then invokeSuspend on that new instance.
 */
package app.calibration;

import logging.Logger;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
    c = "com.lorsaria.amped.introduction2024.onboardingLesson.OnboardingLessonVideoScreenKt$OnboardingLessonVideoScreen$1$1",
    f = "OnboardingLessonVideoScreen.kt", l = {}, m = "invokeSuspend")
public final class LogUrlJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Concatenated as is, so a null url is logged as the text null.
    public final String url;

    public LogUrlJob(String url, Continuation<? super LogUrlJob> continuation2) {
        super(2, (Continuation) continuation2);
        this.url = url;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation) new LogUrlJob(this.url, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LogUrlJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before anything is logged.
        ResultKt.throwOnFailure(obj);
        Logger.Companion.log("url: " + url);
        return Unit.INSTANCE;
    }
}
