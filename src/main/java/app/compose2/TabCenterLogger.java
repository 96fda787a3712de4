/*
 * Coroutine body that logs each tab's center X together with the current animated offset, changing
 * no state. create gives a fresh instance the captured list and state. invoke runs invokeSuspend
 * once, which never suspends and returns Unit.
 */
package app.compose2;

import collections.CollectionsKt;

import continuation.Continuation;

import core.ResultKt;
import core.Unit;

import coroutines.DebugMetadata;
import coroutines.SuspendLambda;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import logging.Logger;

import runtime.MutableState2;

import scope.CoroutineScope;

import snapshots.StateList;

import units.DpFormatter;

import java.util.ListIterator;

@DebugMetadata(m = "invokeSuspend", c = "com.lorsaria.amped.composeWidgets.BottomTabsMagnifierKt$BottomTabsMagnifier$1$1", f = "BottomTabsMagnifier.kt", l = {})
public final class TabCenterLogger extends SuspendLambda implements Function2 {
	public final StateList<Float> tabCenters;
	public final MutableState2<DpFormatter> animatedOffset;

	public TabCenterLogger(StateList<Float> list, MutableState2<DpFormatter> mutableState2,
			Continuation<? super TabCenterLogger> continuation) {
		super(2, (Continuation) continuation);
		this.tabCenters = list;
		this.animatedOffset = mutableState2;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new TabCenterLogger(tabCenters, animatedOffset, (Continuation) continuation);
	}

	@Override
	public final Object invoke(Object coroutineScope, Object continuation) {
		return ((TabCenterLogger) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		int index = 0;
		// An empty list logs nothing; otherwise tabs are logged in list order.
		ListIterator<Float> it = tabCenters.listIterator();
		while (it.hasNext()) {
			float centerX = it.next().floatValue();
			int nextIndex = index + 1;
			// The index is counted by hand, so after more than Integer.MAX_VALUE items it turns
			// negative and throwIndexOverflow ends the loop.
			if (index < 0) {
				CollectionsKt.throwIndexOverflow();
				throw null;
			}
			float f = centerX;
			// The offset is re-read for every tab, so each line reads like "Tab 0 center X (px):
			// 12.5 animatedOffset " followed by the formatted offset.
			Logger.sink.log("Tab " + index + " center X (px): " + f + " animatedOffset " + DpFormatter.format(
					animatedOffset.getValue().value));
			index = nextIndex;
		}
		return Unit.INSTANCE;
	}
}
