/*
 * Checks whether the device has a usable internet connection, as a one-argument suspend lambda
 * that never actually suspends. InternetHelper passes one instance to a flow builder. Each invoke
 * copies it through create with the continuation it is given and runs invokeSuspend at once.
 * invokeSuspend reads the helper's ConnectivityManager and either returns Unit or throws the
 * shared NoInternetException instance.
 */
package network;

import kotlin.jvm.functions.Function1;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.flow.NoInternetException;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.lorsaria.amped.networking.domain.InternetHelper$executeCheckInternetStatus$1", f = "InternetHelper.kt", l = {}, m = "invokeSuspend")
public final class InternetCheckCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    // Shared with every copy made by create, so all runs query the same ConnectivityManager.
    public final InternetHelper helper;

    public InternetCheckCoroutine(InternetHelper internetHelper, Continuation<? super InternetCheckCoroutine> continuation) {
        // Arity 1 matches Function1, whose single argument is the continuation.
        super(1, (Continuation<Object>) (Continuation) continuation);
        helper = internetHelper;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        // Each run gets a fresh instance bound to its own continuation, while the helper is
        // carried over.
        return (Continuation<Unit>) (Continuation) new InternetCheckCoroutine(helper, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        // Unit is the resume value because the body starts from scratch and has no earlier result
        // to receive.
        return ((InternetCheckCoroutine) (Continuation) create(continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before any connectivity check is
        // made.
        ResultKt.throwOnFailure(obj);
        ConnectivityManager connectivityManager = helper.connectivityManager;
        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                // Transport codes 1, 0 and 3 are Android's Wi-Fi, cellular and Ethernet constants;
                // a network that has none of these counts as offline.
                if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(3))) {
                    return Unit.INSTANCE;
                }
            }
        }
        // Reached when the manager is null, there is no active network, its capabilities are null,
        // or none of the three transports is present.
        throw sneakyThrow(NoInternetException.INSTANCE);
    }

    // Rethrows a possibly checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw so the path visibly ends.
        throw (T) thrown;
    }
}
