/*
 * Traces the top bar's title and subtitle as one message for Cg.a_2.a.a each time it is started.
 * create copies both strings into a new instance, and invoke runs it at once without suspending or
 * changing any state.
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

@DebugMetadata(c = "com.lorsaria.amped.home.HomeTopBarKt$TopBarSecondRow$3$1", f = "HomeTopBar.kt", l = {}, m = "invokeSuspend")
public final class TopBarSecondRowTitleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String title;
    public final String subTitle;

    public TopBarSecondRowTitleCoroutine(String title, String subTitle, Continuation<? super TopBarSecondRowTitleCoroutine> completion) {
        super(2, (Continuation) completion);
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new TopBarSecondRowTitleCoroutine(this.title, this.subTitle, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TopBarSecondRowTitleCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        // For example, title Songs and subtitle Rock give title=Songs subTitle Rock, and a null
        // subtitle prints as null.
        Timber.Forest.d("title=" + this.title + " subTitle " + this.subTitle);
        return Unit.INSTANCE;
    }
}
