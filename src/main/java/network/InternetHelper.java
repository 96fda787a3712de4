/*
 * Wraps a ConnectivityManager and exposes the internet check as a flow built from an
 * InternetCheckCoroutine.
 */
package network;

import builders.FlowBuilder;

import flow.EntityListFlow;

import android.net.ConnectivityManager;

public final class InternetHelper {
    public final ConnectivityManager connectivityManager;

    public InternetHelper(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public final EntityListFlow observeInternetStatus() {
        // The null continuation is not used by invoke, which always builds a copy through create
        // with the continuation it receives.
        return FlowBuilder.build(new InternetCheckCoroutine(this, null));
    }
}
