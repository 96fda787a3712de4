/*
 * Coroutine body that derives two scroll flags from a LayoutScope's current and maximum positions
 * and writes them into the given Boolean states. create copies the captured values into a fresh
 * instance for a new continuation. invoke builds that instance and runs invokeSuspend once, which
 * never suspends and returns Unit.
 */
package app.compose2;

import continuation.Continuation;

import core.ResultKt;
import core.Unit;

import coroutines.DebugMetadata;
import coroutines.SuspendLambda;

import foundation.LayoutScope;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import runtime.MutableIntState;
import runtime.State;

import scope.CoroutineScope;

@DebugMetadata(m = "invokeSuspend", c = "com.lorsaria.amped.composeWidgets.DialogMaterial3Kt$DialogWithImage$6$1$1$1$3$1", f = "DialogMaterial3.kt", l = {})
public final class ScrollStateUpdater extends SuspendLambda implements Function2 {
	public final LayoutScope scrollState;
	public final State<Boolean> canScrollBack;
	public final State<Boolean> canScrollForward;

	public ScrollStateUpdater(LayoutScope scrollState, State<Boolean> canScrollBack,
			State<Boolean> canScrollForward, Continuation<? super ScrollStateUpdater> continuation) {
		super(2, (Continuation) continuation);
		this.scrollState = scrollState;
		this.canScrollBack = canScrollBack;
		this.canScrollForward = canScrollForward;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new ScrollStateUpdater(scrollState, canScrollBack, canScrollForward,
				(Continuation) continuation);
	}

	@Override
	public final Object invoke(Object coroutineScope, Object continuation) {
		return ((ScrollStateUpdater) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows a failure passed in as the resume value before any state is written.
		ResultKt.throwOnFailure(obj);
		MutableIntState mutableIntState = scrollState.current;
		// Back is possible while the position is above 0, forward while it is below maximum:
		// position 0 with maximum 300 gives false and true, position 300 gives true and false.
		boolean canBack = mutableIntState.getIntValue() > 0;
		canScrollBack.setValue(canBack);
		boolean canForward = (mutableIntState.getIntValue() < scrollState.maximum.getIntValue());
		canScrollForward.setValue(canForward);
		return Unit.INSTANCE;
	}
}
