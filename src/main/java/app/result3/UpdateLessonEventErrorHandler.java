/*
 * Decides whether an error from a lesson event update needs further handling. invoke or create
 * stores the Throwable on a fresh instance tied to the caller's continuation. invokeSuspend logs
 * deserialization failures and returns a Boolean. Only JsonSyntaxException and
 * SerializationException are logged. Any other throwable, including null, gives true without
 * logging.
 */
package app.result3;

import app.tasks.MessageBuilder;

import kotlin.jvm.functions.Function2;

import com.emarsys.core.util.serialization.SerializationException;
import com.google.gson.JsonSyntaxException;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import timber.log.Timber;

@DebugMetadata(c = "com.lorsaria.amped.networking.networking.result.ResultRepository$updateLessonEventResult$3", f = "ResultRepository.kt", l = {}, m = "invokeSuspend")
public final class UpdateLessonEventErrorHandler extends SuspendLambda implements Function2<Object, Continuation<Object>, Object> {

    public Object error;

    public UpdateLessonEventErrorHandler() {
        super(0, null);
        // Not meant to be called; always fails.
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended_marker = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        // error holds the stored throwable. The parameter named result is only the resume value
        // that throwOnFailure checks.
        Throwable throwable = (Throwable) error;
        boolean path = (throwable instanceof JsonSyntaxException || throwable instanceof SerializationException) ? true : false;

        if (path) {
            Timber.Forest.e(MessageBuilder.build("JSON deserialization error: ", throwable.getMessage()));
        }

        // False once a deserialization error has been logged.
        return !path;
    }

    @Override
    public final Object invoke(Object throwable, Continuation<Object> continuation) {
        UpdateLessonEventErrorHandler handler = new UpdateLessonEventErrorHandler(2, (Continuation) continuation);
        // The cast makes a non-Throwable argument fail here. create stores it without a cast, so
        // that failure is put off until invokeSuspend.
        handler.error = (Throwable) throwable;
        return handler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object throwable, Continuation<?> continuation) {
        UpdateLessonEventErrorHandler handler = new UpdateLessonEventErrorHandler(2, (Continuation) continuation);
        handler.error = throwable;
        return (Continuation<Unit>) (Continuation) handler;
    }

    public UpdateLessonEventErrorHandler(int arity, Continuation continuation) {
        super(arity, (Continuation<Object>) continuation);
    }
}
