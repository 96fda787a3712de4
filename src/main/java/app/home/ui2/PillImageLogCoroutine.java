/*
 * Passes pillImage's current string, joined to a fixed label by MessageBuilder.build, to
 * Cg.a_2.a.a when started. create wraps the same pillImage holder in a fresh instance and invoke
 * runs it right away. The block never suspends and only reads the holder.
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

import app.tasks.MessageBuilder;
import com.lorsaria.amped.home.HomeActivity;

@DebugMetadata(c = "com.lorsaria.amped.home.HomeActivity$ShowSubscriptionOffer$1$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class PillImageLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState pillImage;

    public PillImageLogCoroutine(MutableState pillImage, Continuation completion) {
        super(2, completion);
        this.pillImage = pillImage;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PillImageLogCoroutine(this.pillImage, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PillImageLogCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        Timber.Forest logger = Timber.Forest;
        int i = HomeActivity.ACTIVITY_INDEX;
        // The String cast throws ClassCastException if pillImage holds anything other than a
        // string or null.
        logger.d(MessageBuilder.build("pillImage = ", (String) this.pillImage.getValue()));
        return Unit.INSTANCE;
    }
}
