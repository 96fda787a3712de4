/*
 * Drops deprecated events from logged event lists, using rules parsed from the fetched app
 * settings. loadDeprecatedEvents fills deprecatedEvents with names marked as deprecated. Other
 * names become rules listing deprecated parameters. filterEvents removes events by name only while
 * enabled is set.
 */
package app.events2

import appevents.LoggedEvent
import fensatix.FensaTix
import org.json.JSONObject
import sdk.ContextProvider
import settings.AppSettings
import settings.FetchedSettings
import app.util.ReportingSettings

object DeprecatedEventFilter {
    var enabled: Boolean = false
    /**
     * Rules for events that are kept but have deprecated parameters; filterEvents does not read
     * them.
     */
    val events: ArrayList<DeprecatedEventRule> = ArrayList()
    val deprecatedEvents: HashSet<String> = HashSet()

    @JvmStatic
    fun filterEvents(events: ArrayList<LoggedEvent>) {
        // The filter is skipped once FensaTix reports an entry for this class, and any
        // Throwable is reported there.
        if (FensaTix.isReported(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // The iterator's remove is used so that items can be deleted during the scan without a
            // concurrent modification error.
            val it = events.iterator()
            while (it.hasNext()) {
                val event = it.next()
                if (deprecatedEvents.contains(event.eventName)) {
                    it.remove()
                }
            }
        } catch (e: Throwable) {
            FensaTix.report(DeprecatedEventFilter::class.java, e)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (FensaTix.isReported(this)) {
            return
        }
        try {
            var appSettings: AppSettings? = null
            val context = ContextProvider.get()
            appSettings = FetchedSettings.getAppSettings(context, false)
            if (appSettings == null) {
                return
            }
            val eventsJson = appSettings.eventsJson
            if (eventsJson == null) {
                return
            }
            // Example: {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds "a"
            // to deprecatedEvents and adds a rule for "b" whose list comes from
            // ReportingSettings.parseParams.
            if (eventsJson.length > 0) {
                val json = JSONObject(eventsJson)
                // Only the rules are cleared here; deprecatedEvents keeps names from earlier
                // loads.
                events.clear()
                val eventsIterator = json.keys()
                while (eventsIterator.hasNext()) {
                    val eventName = eventsIterator.next()
                    // A value that is not an object makes getJSONObject throw JSONException. The
                    // Exception catch swallows it, which ends the load and keeps the entries
                    // parsed so far.
                    val eventData = json.getJSONObject(eventName)
                    if (eventData == null) continue
                    if (eventData.optBoolean("is_deprecated_event")) {
                        deprecatedEvents.add(eventName)
                    } else {
                        val deprecatedParamsJson = eventData.optJSONArray("deprecated_param")
                        val rule = DeprecatedEventRule(eventName, ArrayList())
                        if (deprecatedParamsJson != null) {
                            rule.deprecatedParams = ReportingSettings.parseParams(deprecatedParamsJson)
                        }
                        events.add(rule)
                    }
                }
            }
        } catch (ignored: Exception) {
        } catch (e: Throwable) {
            FensaTix.report(this, e)
        }
    }

    class DeprecatedEventRule(var eventName: String, var deprecatedParams: ArrayList<String>)
}
