/*
 * Logs the current selection height together with a converted dp value each time its body runs.
 * create copies the object with a new completion, and invoke runs create and then invokeSuspend,
 * which does the logging and returns Unit.INSTANCE.
 */
package app.onboarding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;

import logging.Logger;


@DebugMetadata(c = "com.lorsaria.amped.introduction2024.IntroScreensFragmentKt$BasicSelectionTypeIntroScreen$1$1", f = "IntroScreensFragment.kt", l = {}, m = "invokeSuspend")
public final class BasicSelectionHeightLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float selectionHeightDp;
    // Read when the body executes, so the log shows the value current at that moment, not at
    // construction.
    public final MutableState<Integer> selectionHeight;

    public BasicSelectionHeightLogger(float selectionHeightDp, MutableState<Integer> selectionHeight, Continuation<? super BasicSelectionHeightLogger> completion) {
        super(2, (Continuation) completion);
        this.selectionHeightDp = selectionHeightDp;
        this.selectionHeight = selectionHeight;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Continuation<Unit> finalCompletion = (Continuation<Unit>) (Continuation) new BasicSelectionHeightLogger(this.selectionHeightDp, this.selectionHeight, (Continuation) completion);
        return finalCompletion;
    }

    @Override
    public final Object invoke(Object receiver$0, Object completion) {
        return ((BasicSelectionHeightLogger) (Object) create(receiver$0, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resultVarObj0) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(resultVarObj0);
        // getValue is cast to Number and converted with intValue, while selectionHeightDp is
        // written in dp.
        Logger.log.debug("selectionHeight=" + ((Number) this.selectionHeight.getValue()).intValue() + " selectionHeightDp=" + this.selectionHeightDp + ".dp");
        return Unit.INSTANCE;
    }
}
