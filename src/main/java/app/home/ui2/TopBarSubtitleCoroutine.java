/*
 * Sets hasSubtitle to whether a subtitle string was supplied. create rebuilds the block with the
 * same subtitle and state holder, and invoke runs it at once without suspending.
 */
package app.home.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import timber.log.Timber;

@DebugMetadata(c = "com.lorsaria.amped.home.HomeTopBarKt$TopBarSecondRow$1$1", f = "HomeTopBar.kt", l = {}, m = "invokeSuspend")
public final class TopBarSubtitleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String subTitle;
    public final MutableState<Boolean> hasSubtitle;

    public TopBarSubtitleCoroutine(String subTitle, MutableState<Boolean> hasSubtitle, Continuation<? super TopBarSubtitleCoroutine> completion) {
        super(2, (Continuation) completion);
        this.subTitle = subTitle;
        this.hasSubtitle = hasSubtitle;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new TopBarSubtitleCoroutine(this.subTitle, this.hasSubtitle, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TopBarSubtitleCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        // Only null counts as absent. Any non-null subtitle, whatever its length, stores true, so
        // a null subTitle stores false and the text Rock stores true.
        Boolean hasSubtitle = this.subTitle != null;
        MutableState<Boolean> state = this.hasSubtitle;
        state.setValue(hasSubtitle);
        return Unit.INSTANCE;
    }
}
