/*
 * Logs paddingValues' b and d, each formatted by DpFormatter, labelled top and bottom. invoke
 * builds a fresh instance bound to the given continuation and runs invokeSuspend. That body calls
 * pe.l_2.b on the incoming result first, logs once and returns Unit.INSTANCE without suspending.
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
import app.units.DpFormatter;

@DebugMetadata(c = "com.lorsaria.amped.forum.composables.ForumCommentsViewKt$ForumCommentsView$2$1", f = "ForumCommentsView.kt", l = {}, m = "invokeSuspend")
public final class PaddingEdgesLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaddingValues paddingValues;

    public PaddingEdgesLogCoroutine(PaddingValues paddingValues, Continuation continuation) {
        super(2, continuation);
        this.paddingValues = paddingValues;
    }

    @Override 
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; only paddingValues is carried over.
        return (Continuation<Unit>) (Continuation) new PaddingEdgesLogCoroutine(paddingValues, continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object completion) {
        return ((PaddingEdgesLogCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Logger logger = Logger.DISPATCHER;
        PaddingValues values = paddingValues;
        // The four strings go in label, value, label, value order, so b appears after top== and d
        // after bottom==.
        logger.log("paddingValues top==" + DpFormatter.format(DpFormatter.top(values)) + " bottom==" + DpFormatter.format(DpFormatter.bottom(values)));
        return Unit.INSTANCE;
    }
}
