/*
 * Reads the top inset from the view's root window insets and stores it in insetState as an Integer
 * for composition to read. create copies the view and state holder into a new instance, and invoke
 * runs it straight away. The block does one read and one write and never suspends.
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

import android.view.View;

import com.lorsaria.amped.home.HomeActivity;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

@DebugMetadata(c = "com.lorsaria.amped.home.HomeActivity$rememberSafeTopInset$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class RememberSafeTopInsetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final View view;
    public final MutableState<Integer> insetState;

    public RememberSafeTopInsetCoroutine(View view, MutableState<Integer> insetState, Continuation<? super RememberSafeTopInsetCoroutine> completion) {
        super(2, (Continuation) completion);
        this.view = view;
        this.insetState = insetState;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RememberSafeTopInsetCoroutine(this.view, this.insetState, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RememberSafeTopInsetCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);

        // This lookup may give null; the check below then keeps topInset at 0.
        WindowInsetsCompat rootWindowInsetsCompat = ViewCompat.getRootWindowInsets(this.view);
        // Top of the insets for type mask 1, or 0 when the view has no root insets
        int topInset = 0;
        if (rootWindowInsetsCompat != null) {
            // Field b of the returned object is the value stored, and a null object also ends at
            // 0.
            Insets statusBarInsets = rootWindowInsetsCompat.getInsets(1);
            if (statusBarInsets != null) {
                topInset = statusBarInsets.top;
            } else {
                topInset = 0;
            }
        }
        int i = HomeActivity.ACTIVITY_INDEX;
        Integer integer = topInset;
        MutableState<Integer> state = this.insetState;
        // The write happens on every run, even when the value is unchanged. A stored 0 can mean
        // either a zero inset or no insets at all, and readers cannot tell these apart.
        state.setValue(integer);
        return Unit.INSTANCE;
    }
}
