/*
 * Logs a lesson event response as a two-argument suspend lambda. invoke or create builds a fresh
 * instance tied to the caller's continuation and stores the response in the result field.
 * invokeSuspend then writes the response to the log and returns Unit.
 */
package app.result3;

import kotlin.jvm.functions.Function2;

import app.lesson.models.LessonEventResponse;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import timber.log.Timber;

@DebugMetadata(c = "com.lorsaria.amped.networking.networking.result.ResultRepository$updateLessonEventResult$2", f = "ResultRepository.kt", l = {}, m = "invokeSuspend")
public final class UpdateLessonEventLogger extends SuspendLambda implements Function2<Object, Continuation<Object>, Object> {

    public Object result;

    public UpdateLessonEventLogger() {
        super(0, null);
        // Not meant to be called; always fails.
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended_marker = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        // this.result is the stored response, not the resume value passed in as the parameter.
        // create stores it without a cast, so a value of another type fails with
        // ClassCastException here.
        LessonEventResponse response = (LessonEventResponse) this.result;
        Timber.Forest.d("lesson event response: " + response);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object lessonResult, Continuation<Object> continuation) {
        UpdateLessonEventLogger log = new UpdateLessonEventLogger(2, (Continuation) continuation);
        log.result = (LessonEventResponse) lessonResult;
        // Runs the body at once with Unit as the resume value, so throwOnFailure has nothing to
        // rethrow.
        return log.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object lessonResult, Continuation<?> continuation) {
        UpdateLessonEventLogger log = new UpdateLessonEventLogger(2, (Continuation) continuation);
        log.result = lessonResult;
        return (Continuation<Unit>) (Continuation) log;
    }

    public UpdateLessonEventLogger(int arity, Continuation continuation) {
        super(arity, (Continuation<Object>) continuation);
    }
}
