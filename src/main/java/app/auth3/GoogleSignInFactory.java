/*
 * Builds the client behind AuthApi.GOOGLE_SIGN_IN_API from the given GoogleSignInOptions. It also
 * reports the scopes those options imply.
 */
package app.auth3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import signin.SignInApiClient;

@SuppressWarnings("unchecked")
final public class GoogleSignInFactory extends Api.AbstractClientBuilder
{
	@Override
	public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings settings, final Object v, final GoogleApiClient.ConnectionCallbacks callbacks, final GoogleApiClient.OnConnectionFailedListener listener) {
		// A non-null options object of any other type fails this cast with ClassCastException.
		return new SignInApiClient(context, looper, settings, (GoogleSignInOptions)v, callbacks, listener);
	}
	@Override
	public final List getImpliedScopes(final Object v) {
		final GoogleSignInOptions options = (GoogleSignInOptions)v;
		// Null options imply no scopes. Otherwise a new ArrayList copy is returned, so callers can
		// change the list without touching the options' own collection.
		return options == null ? Collections.emptyList() : new ArrayList(options.b);
	}
}
