/*
 * Logs the captured padding values through Logger.DISPATCHER when it runs. invoke builds a fresh
 * instance from paddingValues and the given continuation via create, then runs invokeSuspend on
 * it. That body calls pe.l_2.b on the incoming result, logs once and returns Unit.INSTANCE without
 * waiting on anything.
 */
package forum.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.PaddingValues;

import logging.Logger;

@DebugMetadata(c = "com.lorsaria.amped.forum.composables.SubGraphKt$addForumSubGraph$3$1$1", f = "subGraph.kt", l = {}, m = "invokeSuspend")
public final class PaddingValuesLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaddingValues paddingValues;

    public PaddingValuesLogCoroutine(PaddingValues paddingValues, Continuation continuation) {
        super(2, continuation);
        this.paddingValues = paddingValues;
    }

    @Override 
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Only paddingValues is carried over; the value argument is ignored.
        return (Continuation<Unit>) (Continuation) new PaddingValuesLogCoroutine(paddingValues, continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object completion) {
        return ((PaddingValuesLogCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The message uses paddingValues' string form.
        Logger.DISPATCHER.log("paddingValues " + paddingValues);
        return Unit.INSTANCE;
    }
}
