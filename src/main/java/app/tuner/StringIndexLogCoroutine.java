/*
 * Coroutine body that logs the current value of the captured index state as "stringIndexToBeTuned:
 * " followed by that value, through the shared Logger. create builds a fresh instance around the
 * same state holder, and invoke runs it immediately with Unit as the resume value. It never
 * suspends and always returns Unit.
 */
package app.tuner;

import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import logging.Logger;

@DebugMetadata(c = "com.lorsaria.amped.tuner.fragments.TunerScreenLandscapeKt$TunerScreenLandscapeRegular$2$1", f = "TunerScreenLandscape.kt", l = {}, m = "invokeSuspend")
public final class StringIndexLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final State indexState;

	public StringIndexLogCoroutine(State indexState, Continuation continuation) {
		super(2, continuation);
		this.indexState = indexState;
	}

	@Override
	public final Continuation create(Object value, Continuation receiver) {
		return new StringIndexLogCoroutine(this.indexState, receiver);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((StringIndexLogCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failure passed in as the result is rethrown here, so nothing is logged for it.
		ResultKt.throwOnFailure(result);
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("stringIndexToBeTuned: ");
		// The value is read when the body runs, not when the coroutine was created; a null value
		// is appended as the text null.
		stringBuilder.append(this.indexState.getValue());
		Logger.INSTANCE.log(stringBuilder.toString());
		return Unit.INSTANCE;
	}
}
