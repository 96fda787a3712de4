/*
 * Builds the Retrofit instances the app's REST interfaces are created from: apiRetrofit for the
 * backend and identityRetrofit, built on first use, for the identity service. The base URLs are
 * settings (apiBaseUrl, identityBaseUrl) so that a run can point them at a local server.
 */
package app.network

import android.content.Context
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider(
    val context: Context? = null,
    val gsonConverter: Converter.Factory = GsonConverterFactory.create()
) {

    @get:JvmName("apiRetrofit")
    val apiRetrofit: Retrofit by lazy { build() }

    fun getApiRetrofit(): Retrofit = apiRetrofit

    val identityRetrofit: Lazy<Retrofit> = lazy {
        Retrofit.Builder()
            .baseUrl(identityBaseUrl)
            .addConverterFactory(gsonConverter)
            .build()
    }

    fun build(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(apiBaseUrl)
            .addConverterFactory(gsonConverter)
            .build()
    }

    companion object {
        /**
         * Backend base URL; the system property app.api.baseUrl sets it for a run.
         */
        @JvmStatic
        var apiBaseUrl: String = System.getProperty("app.api.baseUrl") ?: "http://127.0.0.1:8080/"

        /**
         * Identity service base URL; the system property app.identity.baseUrl sets it for a run.
         */
        @JvmStatic
        var identityBaseUrl: String = System.getProperty("app.identity.baseUrl") ?: apiBaseUrl
    }
}
