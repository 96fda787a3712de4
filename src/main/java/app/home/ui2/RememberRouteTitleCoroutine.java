/*
 * Builds a one-line trace of the current dynamic title, dynamic subtitle and saved state handle
 * and passes it to Cg.a_2.a.a. It changes no state. create builds a new instance over the same
 * three holders, and invoke runs it once without suspending, so the trace shows the values the
 * holders carry when it runs.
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
import androidx.lifecycle.SavedStateHandle;
import settings.support.SupportUtils;

@DebugMetadata(c = "com.lorsaria.amped.home.HomeActivity$rememberRouteTitleSubtitle$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class RememberRouteTitleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SavedStateHandle savedStateHandle;
    public final MutableState dynamicTitle;
    public final MutableState dynamicSubtitle;

    public RememberRouteTitleCoroutine(SavedStateHandle savedStateHandle, MutableState dynamicTitle, MutableState dynamicSubtitle, Continuation completion) {
        super(2, completion);
        this.savedStateHandle = savedStateHandle;
        this.dynamicTitle = dynamicTitle;
        this.dynamicSubtitle = dynamicSubtitle;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        MutableState dynamicSubtitle = this.dynamicSubtitle;
        return (Continuation<Unit>) (Continuation) new RememberRouteTitleCoroutine(this.savedStateHandle, this.dynamicTitle, dynamicSubtitle, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RememberRouteTitleCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        Timber.Forest logger = Timber.Forest;
        int i = HomeActivity.ACTIVITY_INDEX;
        // The handle is appended last, after the savedStateHandle= label, and the whole is turned
        // into one String. Both String casts throw ClassCastException if a holder contains
        // something other than a string or null.
        logger.d(SupportUtils.INSTANCE.concatStrings("dynamicTitle=", (String) this.dynamicTitle.getValue(), " dynamicSubtitle=", (String) this.dynamicSubtitle.getValue(), " savedStateHandle=").append(this.savedStateHandle).toString());
        return Unit.INSTANCE;
    }
}
