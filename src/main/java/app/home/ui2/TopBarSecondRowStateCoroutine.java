/*
 * Traces the top bar's second-row inputs by joining state, title and subtitle into one message for
 * Cg.a_2.a.a. create copies the three captured values into a new instance and invoke runs it at
 * once; nothing is written back and nothing suspends.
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

@DebugMetadata(c = "com.lorsaria.amped.home.HomeTopBarKt$TopBarSecondRow$2$1", f = "HomeTopBar.kt", l = {}, m = "invokeSuspend")
public final class TopBarSecondRowStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int state;
    public final String title;
    public final String subTitle;

    public TopBarSecondRowStateCoroutine(int state, String title, String subTitle, Continuation<? super TopBarSecondRowStateCoroutine> completion) {
        super(2, (Continuation) completion);
        this.state = state;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        String title = this.title;
        String subTitle = this.subTitle;
        return (Continuation<Unit>) (Continuation) new TopBarSecondRowStateCoroutine(this.state, title, subTitle, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TopBarSecondRowStateCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        // Concatenation prints the int state in decimal and null fields as null. For example,
        // state 2, title Home and a null subtitle give state 2 title Home subTitle null.
        Timber.Forest.d("state " + this.state + " title " + this.title + " subTitle " + this.subTitle);
        return Unit.INSTANCE;
    }
}
