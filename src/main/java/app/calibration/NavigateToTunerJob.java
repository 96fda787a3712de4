/*
 * A coroutine body that logs a navigation message and then tells the held TunerViewModel to
 * refresh its selected string, completing without suspension. create copies the job with the same
 * view model onto a new continuation. invoke chains create with invokeSuspend, so each call runs
 * on a fresh instance.
 */
package app.calibration;

import logging.Logger;
import app.tuner2.TunerViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.lorsaria.amped.introduction2024.onboardingLesson.SubGraphKt$addOnboardingLessonSubGraph$2$2", f = "subGraph.kt", l = {}, m = "invokeSuspend")
public final class NavigateToTunerJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TunerViewModel viewModel;

    public NavigateToTunerJob(TunerViewModel viewModel, Continuation<? super NavigateToTunerJob> continuation2) {
        super(2, (Continuation) continuation2);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation) new NavigateToTunerJob(this.viewModel, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; just the continuation reaches the new instance.
        return ((NavigateToTunerJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any logging or refresh happens.
        ResultKt.throwOnFailure(obj);
        // The log line is written before the refresh, so it appears even if refreshSelectedString
        // throws.
        Logger.Companion.log("navigate to Tuner");
        viewModel.refreshSelectedString();
        return Unit.INSTANCE;
    }
}
