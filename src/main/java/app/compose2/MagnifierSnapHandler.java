/*
 * Coroutine body that logs the current animated offset and fires onSnap when that offset matches
 * snapDistance and there is at least one item. create copies the four captured values into a fresh
 * instance. invoke runs invokeSuspend once, which never suspends and returns Unit.
 */
package app.compose2;

import app.serialization.types.StringUtils;

import continuation.Continuation;

import core.ResultKt;
import core.Unit;

import coroutines.DebugMetadata;
import coroutines.SuspendLambda;

import functions.Function0;
import functions.Function2;

import intrinsics.CoroutineSingletons;

import logging.Logger;

import runtime.MutableState2;

import scope.CoroutineScope;

import units.DpFormatter;

@DebugMetadata(m = "invokeSuspend", c = "com.lorsaria.amped.composeWidgets.BottomTabsMagnifierKt$BottomTabsMagnifier$2$1", f = "BottomTabsMagnifier.kt", l = {})
public final class MagnifierSnapHandler extends SuspendLambda implements Function2 {
	public final Function0<Unit> onSnap;
	public final float snapDistance;
	public final int itemCount;
	public final MutableState2<DpFormatter> animatedOffset;

	// Arguments come in the order distance, count, callback, state; create passes its fields back
	// in that same order.
	public MagnifierSnapHandler(float f, int count, Function0<Unit> function0,
			MutableState2<DpFormatter> mutableState2, Continuation<? super MagnifierSnapHandler> continuation) {
		super(2, (Continuation) continuation);
		snapDistance = f;
		itemCount = count;
		onSnap = function0;
		animatedOffset = mutableState2;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new MagnifierSnapHandler(snapDistance, itemCount, onSnap, animatedOffset,
				(Continuation) continuation);
	}

	@Override
	public final Object invoke(Object coroutineScope, Object continuation) {
		return ((MagnifierSnapHandler) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		Logger.Sink _logger = Logger.sink;
		MutableState2<DpFormatter> mutableState2 = animatedOffset;
		// The offset is logged on every run, before the snap check and whether or not onSnap
		// fires.
		_logger.log(StringUtils.concatenate("animatedOffset ", DpFormatter.format(mutableState2.getValue().value),
				" "));
		boolean
			reachedSnap = DpFormatter.areEqual(mutableState2.getValue().value, snapDistance);
		// Both conditions must hold: with itemCount 0, onSnap is skipped even when the offset
		// matches, and an offset that differs never fires it.
		if (reachedSnap && itemCount > 0) {
			onSnap.invoke();
		}
		return Unit.INSTANCE;
	}
}
