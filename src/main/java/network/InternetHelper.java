/*
 * Wraps a ConnectivityManager and exposes the internet check as a flow built from an
 * InternetCheckCoroutine.
 */
package network;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowKt;

import android.net.ConnectivityManager;

import kotlin.Unit;

public final class InternetHelper {
    public final ConnectivityManager connectivityManager;

    public InternetHelper(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public final Flow<Unit> observeInternetStatus() {
        // The null continuation is not used by invoke, which always builds a copy through create
        // with the continuation it receives.
        return FlowKt.asFlow(new InternetCheckCoroutine(this, null));
    }
}
