/*
 * Creates the proxy Api descriptor once, at class initialization, from ProxyClientFactory and a
 * fresh ClientKey.
 */
package app.auth3;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzar;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class ProxyApi
{
	public static final Api<ProxyOptions> PROXY_API;

	static
	{
		final Api.ClientKey litKey = new Api.ClientKey();
		final ProxyClientFactory p = new ProxyClientFactory();
		PROXY_API = new Api<ProxyOptions>("Auth.PROXY_API", p, litKey);
		new zzar();
	}
}
