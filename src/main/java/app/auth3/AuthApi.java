/*
 * Builds the Google Play services Api descriptors for credentials and Google sign-in once, during
 * static initialization. Each descriptor pairs a name with a client factory and its own fresh
 * ClientKey. Reading ProxyApi.PROXY_API first forces that class's static setup to run before these
 * descriptors exist. CredentialsOptions is an immutable options value copied from a mutable
 * Builder. Its shared DEFAULT has auto sign-in off and no session id.
 */
package app.auth3;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.auth_api.zbl;

import java.util.Arrays;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class AuthApi
{
	@RecentlyNonNull
	public static final Api<CredentialsOptions>	CREDENTIALS_API;
	@RecentlyNonNull
	public static final Api<GoogleSignInOptions>	GOOGLE_SIGN_IN_API;

	static {
		final Api.ClientKey	credentialsKey			= new Api.ClientKey();
		final Api.ClientKey	googleSignInKey			= new Api.ClientKey();
		final CredentialsClientFactory cred		= new CredentialsClientFactory();
		final GoogleSignInFactory googleSignIn	= new GoogleSignInFactory();
		// Makes sure the proxy API is initialized first.
		final Api<ProxyOptions> proxyApi		= ProxyApi.PROXY_API;
		CREDENTIALS_API	= new Api("Auth.CREDENTIALS_API", cred, credentialsKey);
		GOOGLE_SIGN_IN_API	= new Api("Auth.GOOGLE_SIGN_IN_API", googleSignIn, googleSignInKey);
		new zbl();
	}

	@Deprecated
	public static final class CredentialsOptions implements Api.ApiOptions
	{
		public final boolean	autoSignIn;
		public final String		sessionId;
		@RecentlyNonNull
		public static final AuthApi.CredentialsOptions	DEFAULT;

		@Override
		public final boolean equals(final Object other)
		{
			if(other == this) return true;
			if(!(other instanceof AuthApi.CredentialsOptions)) return false;
			final AuthApi.CredentialsOptions	options	= (AuthApi.CredentialsOptions)other;
			// Only autoSignIn and sessionId decide equality, because the first term always holds.
			return Objects.equal(null, null) && this.autoSignIn == options.autoSignIn && Objects.equal(sessionId, options.sessionId);
		}
		@Override
		public final int hashCode(){
			// Hashes the same fields as equals in the same slots, so equal options hash alike.
			return  Arrays.hashCode((new Object[] {null, Boolean.valueOf(autoSignIn) , sessionId}));
		}
		public CredentialsOptions(@RecentlyNonNull final AuthApi.CredentialsOptions.Builder builder) {
			super();
			// autoSignIn is unboxed here, so a Builder whose autoSignIn was never set throws
			// NullPointerException.
			autoSignIn	= builder.autoSignIn;
			sessionId	= builder.sessionId;
		}
		static {
			// DEFAULT is built during class initialization with sessionId left null.
			final AuthApi.CredentialsOptions.Builder builder = new AuthApi.CredentialsOptions.Builder();
			builder.autoSignIn = Boolean.FALSE;
			DEFAULT = new AuthApi.CredentialsOptions(builder);
		}

		@Deprecated
		public static final class Builder
		{
			@RecentlyNullable
			public String	sessionId;
			@RecentlyNonNull
			public Boolean	autoSignIn;
		}
	}
}
