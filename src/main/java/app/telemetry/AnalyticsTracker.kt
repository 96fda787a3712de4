/*
 * Sends app telemetry to Firebase. Named events with string parameters go to Analytics through
 * trackEvent, while errors and content-load markers go to Crashlytics through recordException2.
 * The report methods and trackServerError each build a message or bundle and then pass it to one
 * or both of these two paths. The shared analytics field must be assigned before events can reach
 * Analytics.
 */
package app.telemetry

import android.os.Bundle
import app.gamedata.sync.ContentType
import app.media.RouteMonitor
import app.media.isWiredRoute
import app.model.UserAppDataModel
import app.tasks.LogHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.core.MyApp
import logging.Logger

object AnalyticsTracker {
    /** The tracker itself, for callers that reach it through an instance. */
    @JvmField
    val instance: AnalyticsTracker = this

    /**
     * Built fresh on every read, so it reflects the route selected at that moment. Wired is
     * checked before Bluetooth, and "No" covers every other route. checkNotNull throws
     * IllegalStateException when RouteMonitor has no instance.
     */
    @JvmStatic
    val connectionInfo: HashMap<String?, String?>
        get() = HashMap<String?, String?>().apply {
            val routeMonitor = checkNotNull(RouteMonitor.instance)
            put("Type", if(routeMonitor.selectedRoute.isWiredRoute()) "Wired" else if(routeMonitor.selectedRoute.isBluetooth) "BT" else "No")
        }

    /**
     * A non-null bundle is used as is, and params is then ignored. Only when bundle is null are
     * the params entries copied into a new Bundle as strings. When both are null, the event is
     * sent without parameters.
     */
    fun trackEvent(eventName:String,bundle: Bundle? = null , params: HashMap<String?, String?>? = null){
        Logger.e("track event=$eventName")
        var contextParams : Bundle? = bundle
        contextParams?: params?.let {
            contextParams = Bundle()
            params.entries.forEach { entry ->
                contextParams?.putString(entry.key,entry.value)
            }
        }
        analytics?.logEvent(eventName, contextParams)
    }


    /**
     * While this is null, trackEvent still writes its log line but skips logEvent, so the event
     * never reaches Analytics.
     */
    var analytics: FirebaseAnalytics? = null
    var screenName : String?  = null


    // Successful loads are recorded as non-fatal exceptions so they show up in Crashlytics.
    fun reportGuidesLoad(signature: String?) {
        val versionCode = MyApp.versionCode
        val country = MyApp.getInstance().countryCode
        // The exception is created only to carry this text to Crashlytics and is never thrown.
        val message = "${ContentType.Guides} load success ($versionCode): country=$country signature="+signature
        recordException2(IllegalStateException(message))
    }

    fun reportGuidesUiLoad(signature: String?) {
        val versionCode = MyApp.versionCode
        val country = MyApp.getInstance().countryCode
        val message = "${ContentType.GuidesUI} load success ($versionCode): country=$country signature="+signature
        recordException2(IllegalStateException(message))
    }

    fun reportLearnLoad(signature: String?) {
        val versionCode = MyApp.versionCode
        val country = MyApp.getInstance().countryCode
        val message = "${ContentType.Learn} load success ($versionCode): country=$country signature="+signature
        recordException2(IllegalStateException(message))
    }

    fun reportSongsLoad(signature: String?) {
        val versionCode = MyApp.versionCode
        val country = MyApp.getInstance().countryCode
        val message = "${ContentType.Songs} load success ($versionCode): country=$country signature="+signature
        recordException2(IllegalStateException(message))
    }

    @JvmStatic
    fun recordException2(error: Throwable) {
        Logger.error("setHandleCrashToCrashlytics: $error")
        FirebaseCrashlytics.getInstance().recordException(error)
    }
    @JvmStatic
    fun logDebug(log: String) {
        LogHelper.logMessage(Logger, log, arrayOf<Any?>(), log)
    }

    /** Sends an analytics event whose parameters are metadata. */
    fun logEvent(message: String, metadata: HashMap<String?, String?>) = trackEvent(message, params = metadata)

    /** The home click handlers' log line (SettingsClickAction, EpisodesMenuClickAction, TunerClickAction). */
    fun log(message: String) = logDebug(message)



    fun trackLaunchApp(data: UserAppDataModel) {
        val bundle = Bundle()
        bundle.putString("TotalSessions",data.sessionCount.toString())
        bundle.putString("TotalLessons",data.totalLessonsCount.toString())
        trackEvent("LaunchApp",bundle)
    }



    fun trackServerError(error: Throwable) {
        val bundle = Bundle()
        // String templates print nulls as "null", so an error with message "timeout" and no cause
        // is sent as "timeout_null".
        bundle.putString("FetchingPlist","${error.message}_${error.cause}")
        trackEvent("ServerError",bundle)
        // The same error is also recorded in Crashlytics after the Analytics event.
        recordException2(error)
    }

}
