/*
 * Reports the home view model's current inAppMessage value as text through Cg.a_2.a.a and has no
 * other effect. create copies the activity into a new instance and invoke runs it at once, and
 * nothing suspends.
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

import com.lorsaria.amped.home.HomeActivity;

@DebugMetadata(c = "com.lorsaria.amped.home.HomeActivity$InAppMessageView$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class InAppMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeActivity activity;

    public InAppMessageCoroutine(HomeActivity activity, Continuation<? super InAppMessageCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new InAppMessageCoroutine(this.activity, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InAppMessageCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        Timber.Forest logger = Timber.Forest;
        int i = HomeActivity.ACTIVITY_INDEX;
        // The value is read when the block runs, so the text shows the message state at that
        // moment; if getValue returns null, concatenation prints null.
        logger.d("show inAppMessage: " + this.activity.getHomeViewModel().getInAppMessageCampaign().getValue());
        return Unit.INSTANCE;
    }
}
