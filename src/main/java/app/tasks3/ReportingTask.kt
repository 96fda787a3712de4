/*
 * Runs one of two startup jobs, chosen by the id it was built with. A nonzero id tells the
 * SettingsLoader callbacks that loading is done. Zero posts the predict and session tasks to the
 * core handler. When the MOBILE_ENGAGE feature is registered and no contact is known, zero also
 * calls through dynamic proxies to the push client and the engagement API. Every dependency is
 * fetched again from CoreLocator at the point where it is used.
 */
package app.tasks3

import app.testutil.DelegatingHandler
import com.emarsys.clientservice.ClientServiceApi
import com.emarsys.mobileengage.MobileEngageApi
import fensatix.FensaTix
import di.CoreComponent
import di.CoreLocator
import features.FeatureRegistry
import flags.Feature
import settings.SettingsLoader
import java.lang.reflect.Proxy

class ReportingTask(id: Int) : Runnable {
    val id: Int = id

    /**
     * Nothing runs when FensaTix.isReported already holds an entry for SettingsLoader, and any
     * Throwable is handed to FensaTix.report.
     */
    override fun run() {
        val ms = id
        if (ms != 0) {
            val loading = SettingsLoader.loading
            if (!FensaTix.isReported(SettingsLoader::class.java)) {
                try {
                    // Notify the pending callbacks, then always clear the loading flag.
                    try {
                        for (callback in SettingsLoader.callbacks) {
                            callback.onLoaded(true)
                        }
                    } finally {
                        // This finally block clears the loading flag even when a callback throws.
                        loading.set(false)
                    }
                } catch (e: Throwable) {
                    FensaTix.report(SettingsLoader::class.java, e)
                }
            }
            return
        }
        // The predict task is posted only for the PREDICT feature, but the session task below is
        // always posted.
        if (FeatureRegistry.isRegistered(Feature.PREDICT)) {
            val locate = CoreLocator.locate() as CoreComponent
            locate.handler.post(locate.predictTask as Runnable)
        }
        val locate2 = CoreLocator.locate() as CoreComponent
        locate2.handler.post(locate2.sessionTask as Runnable)
        if (!FeatureRegistry.isRegistered(Feature.MOBILE_ENGAGE)) {
            return
        }
        val locate3 = CoreLocator.locate() as CoreComponent
        val id = locate3.sessionIdProvider.get() as String?
        val locate4 = CoreLocator.locate() as CoreComponent
        val contactId = locate4.contactIdProvider.get() as String?
        val locate5 = CoreLocator.locate() as CoreComponent
        val requestContext = locate5.requestContext
        val locate6 = CoreLocator.locate() as CoreComponent
        val email = locate6.emailProvider.get() as String?
        val locate7 = CoreLocator.locate() as CoreComponent
        val deviceInfo = locate7.deviceInfo
        // This block runs only when contactId and both requestContext fields are null.
        if (contactId == null && requestContext.d == null && requestContext.c == null) {
            // && binds tighter than ||. The push call is made when email is null, or when a
            // session id exists and differs from the device's client id. For example, email "x"
            // with id "s2" and client id "s1" makes the call, but id "s1" does not.
            if (email == null || id != null && !id.equals(deviceInfo.clientId())) {
                val pushClient: ClientServiceApi
                // A registered feature picks the main client; otherwise the fallback client is
                // used.
                if (FeatureRegistry.isRegistered(Feature.MOBILE_ENGAGE)) {
                    val locate8 = CoreLocator.locate() as CoreComponent
                    pushClient = locate8.pushClient
                } else {
                    val locate9 = CoreLocator.locate() as CoreComponent
                    pushClient = locate9.fallbackPushClient
                }
                // javaClass.interfaces lists only the interfaces declared on the concrete class,
                // so the cast below holds only if that class itself declares ClientServiceApi.
                // Each call goes through DelegatingHandler.
                val proxy = Proxy.newProxyInstance(
                    pushClient.javaClass.classLoader,
                    pushClient.javaClass.interfaces,
                    DelegatingHandler(pushClient)
                )
                (proxy as ClientServiceApi).a()
            }
            val mobileEngageApi: MobileEngageApi
            if (FeatureRegistry.isRegistered(Feature.MOBILE_ENGAGE)) {
                val locate10 = CoreLocator.locate() as CoreComponent
                mobileEngageApi = locate10.mobileEngageApi
            } else {
                val locate11 = CoreLocator.locate() as CoreComponent
                mobileEngageApi = locate11.fallbackMobileEngageApi
            }
            // The same proxy pattern runs for the engagement API, whether or not the push call was
            // made.
            val proxy2 = Proxy.newProxyInstance(
                mobileEngageApi.javaClass.classLoader,
                mobileEngageApi.javaClass.interfaces,
                DelegatingHandler(mobileEngageApi)
            )
            (proxy2 as MobileEngageApi).a(null, null, null)
        }
    }
}
