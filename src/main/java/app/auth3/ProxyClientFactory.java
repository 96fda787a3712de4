/*
 * Builds the client behind ProxyApi.PROXY_API, passing context, looper, settings and callbacks
 * straight through.
 */
package app.auth3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzak;

public final class ProxyClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings settings, final Object v, final GoogleApiClient.ConnectionCallbacks c, final GoogleApiClient.OnConnectionFailedListener isok)
    {
        // A non-null argument that is not a ProxyOptions throws ClassCastException here, before
        // any client is created.
        final ProxyOptions arg = (ProxyOptions) v;
        return new zzak(context, looper, settings, arg, c, isok);
    }
}
