/*
 * Sets the tag of every Logger sink to "Insets", then logs the IME inset, the navigation inset and
 * paddingState's d, formatted by DpFormatter. invoke builds a fresh instance bound to the given
 * continuation and runs invokeSuspend. That body calls pe.l_2.b on the incoming result first and
 * returns Unit.INSTANCE without suspending.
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
import timber.log.Timber;

import logging.Logger;
import app.units.DpFormatter;

@DebugMetadata(c = "com.lorsaria.amped.forum.composables.ForumCommentsViewKt$ForumCommentsView$4$3$1", f = "ForumCommentsView.kt", l = {}, m = "invokeSuspend")
public final class InsetsDebugCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int imeInset;
    public final PaddingValues paddingState;
    public final int navInset;

    public InsetsDebugCoroutine(int imeInset, int navInset, PaddingValues paddingValues, Continuation continuation) {
        super(2, continuation);
        this.imeInset = imeInset;
        this.navInset = navInset;
        this.paddingState = paddingValues;
    }

    @Override 
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        PaddingValues paddingState = this.paddingState;
        // Both inset values and paddingState are copied into the new instance; the value argument
        // is ignored.
        return (Continuation<Unit>) (Continuation) new InsetsDebugCoroutine(this.imeInset, this.navInset, paddingState, continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object completion) {
        return ((InsetsDebugCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Logger logger = Logger.DISPATCHER;
        // Set the "Insets" tag on every sink
        for (Logger sink : Logger.sinks) {
            // This runs before logger.log, so the tag is in place for the line below; Timber drops
            // it after that one line.
            Timber.tag("Insets");
        }
        String bottomBar = DpFormatter.format(DpFormatter.bottom(this.paddingState));
        // With imeInset 0 and navInset 48, the line reads "ime=0 nav=48 bottomBar=" followed by
        // DpFormatter's text for d.
        logger.log("ime=" + this.imeInset + " nav=" + this.navInset + " bottomBar=" + bottomBar);
        return Unit.INSTANCE;
    }
}
