/*
 * Coroutine body that, when stopTuner is set, switches the view model's tuner off and then calls
 * selectStringIfIdle with 0; otherwise it does nothing. create copies the captured flag and view
 * model into a fresh instance, and invoke runs that copy at once with Unit as the resume value. It
 * never suspends, so it always returns Unit.
 */
package app.tuner;

import app.tuner2.TunerViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.lorsaria.amped.tuner.fragments.TunerScreenLandscapeKt$TunerScreenLandscapeRegular$1", f = "TunerScreenLandscape.kt", l = {}, m = "invokeSuspend")
public final class ResetTunerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final boolean stopTuner;
	public final TunerViewModel viewModel;

	public ResetTunerCoroutine(boolean stopTuner, TunerViewModel model, Continuation continuation) {
		super(2, continuation);
		this.stopTuner = stopTuner;
		this.viewModel = model;
	}

	@Override
	public final Continuation create(Object value, Continuation receiver) {
		return new ResetTunerCoroutine(this.stopTuner, this.viewModel, receiver);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((ResetTunerCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failure passed in as the resume value is rethrown here, before any view model state is
		// touched.
		ResultKt.throwOnFailure(result);
		if(this.stopTuner) {
			this.viewModel.getResetTrigger().setValue(false);
			// Runs only after tunerEnabled is set to false, so the disabled state is already in
			// place when selectStringIfIdle runs.
			this.viewModel.selectStringIfIdle(0);
		}

		return Unit.INSTANCE;
	}
}
