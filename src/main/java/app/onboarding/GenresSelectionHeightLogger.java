/*
 * Logs the genres screen's selection height beside the converted dp value whenever the body runs.
 * create builds a copy bound to a new completion, and invoke chains create with invokeSuspend,
 * which returns Unit.INSTANCE after logging.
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


@DebugMetadata(c = "com.lorsaria.amped.introduction2024.IntroScreensFragmentKt$GenresTypeIntroScreen$1$1", f = "IntroScreensFragment.kt", l = {}, m = "invokeSuspend")
public final class GenresSelectionHeightLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float selectionHeightDp;
    // Holds a reference, not a snapshot, so each run logs whatever height the state holds at that
    // point.
    public final MutableState<Integer> selectionHeight;

    public GenresSelectionHeightLogger(float selectionHeightDp, MutableState<Integer> selectionHeight, Continuation<? super GenresSelectionHeightLogger> completion) {
        super(2, (Continuation) completion);
        this.selectionHeightDp = selectionHeightDp;
        this.selectionHeight = selectionHeight;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Continuation<Unit> finalCompletion = (Continuation<Unit>) (Continuation) new GenresSelectionHeightLogger(this.selectionHeightDp, this.selectionHeight, (Continuation) completion);
        return finalCompletion;
    }

    @Override
    public final Object invoke(Object receiver$0, Object completion) {
        return ((GenresSelectionHeightLogger) (Object) create(receiver$0, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resultVarObj0) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(resultVarObj0);
        // The height is read as a Number and turned into an int, and the dp value is written in dp
        // beside it.
        Logger.log.debug("selectionHeight=" + ((Number) this.selectionHeight.getValue()).intValue() + " selectionHeightDp=" + this.selectionHeightDp + ".dp");
        return Unit.INSTANCE;
    }
}
