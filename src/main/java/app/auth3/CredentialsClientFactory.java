/*
 * Builds the client behind AuthApi.CREDENTIALS_API, passing context, looper, settings and both
 * callbacks straight through.
 */
package app.auth3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api.zbo;

public final class CredentialsClientFactory extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings settings, final Object v, final GoogleApiClient.ConnectionCallbacks c, final GoogleApiClient.OnConnectionFailedListener isok) {
        // The options argument must be a CredentialsOptions. Any other type fails this cast with
        // ClassCastException, while null passes through.
        return new zbo(context, looper, settings, (AuthApi.CredentialsOptions) v, c, isok);
    }
}
