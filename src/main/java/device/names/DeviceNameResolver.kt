/*
 * Turns a device codename and model into a device name. It checks a private SharedPreferences
 * cache first, then a DeviceNameLookup, and finally builds a fallback from Build values or the raw
 * inputs. Lookup hits are written back as JSON under the codename and model joined with a colon,
 * so later calls with the same pair skip the lookup. DeviceNameLoader holds the codename and model
 * that its LookupTask reads when it runs. The task posts the display name to the main thread,
 * which logs it and stores it as the application name.
 */
package device.names

import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import app.tasks.LogHelper
import app.tasks.MessageBuilder
import com.lorsaria.amped.core.MyApp
import logging.AppLog
import org.json.JSONException
import org.json.JSONObject
import util.HashCombiner

object DeviceNameResolver {

    /**
     * Renaming this file makes every existing cached entry unreachable.
     */
    private const val CACHE_NAME = "device_names"

    class DeviceInfo(
        @Deprecated("")
        val manufacturer: String?,
        val marketName: String?,
        val codename: String?,
        val model: String?
    ) {

        /**
         * getString throws JSONException for a missing key, which resolveDeviceInfo catches so it
         * can fall through to the lookup.
         */
        constructor(data: JSONObject): this(
            data.getString("manufacturer"),
            data.getString("market_name"),
            data.getString("codename"),
            data.getString("model")
        )

        /**
         * Prefers the market name, else title-cases the model; "pixel 7a" becomes "Pixel 7A"
         * because the capitalize flag survives the digit.
         */
        fun getDisplayName(): String? {
            if (!TextUtils.isEmpty(this.marketName)) {
                return this.marketName
            }

            val model = this.model

            // A null model returns null and an empty model returns an empty string, so null comes
            // back only when both names are absent.
            if (TextUtils.isEmpty(model)) {
                return model
            }

            val builder = StringBuilder()

            var capitalize = true
            for (c in model!!.toCharArray()) {    // Model is not null
                // Only letters clear the flag, so after whitespace the first letter of the next
                // run is upper-cased even if digits come before it.
                if (capitalize && Character.isLetter(c)) {
                    builder.append(Character.toUpperCase(c))
                    capitalize = false
                } else {
                    if (Character.isWhitespace(c)) {
                        capitalize = true
                    }
                    builder.append(c)
                }
            }

            return builder.toString()
        }
    }

    /**
     * Always returns a DeviceInfo: a cache hit, a lookup hit, or a fallback built from the inputs.
     */
    fun resolveDeviceInfo(context: Context, codename: String?, model: String?): DeviceInfo {
        val cache = context.getSharedPreferences(
            CACHE_NAME,
            Context.MODE_PRIVATE
        )

        // Try in the cache
        var cachedData = cache.getString(
            HashCombiner.join(
                codename,
                ":",
                model
            ), null
        )

        // The read key and the write key below are built the same way and must stay in step.
        if (cachedData != null) {
            try {
                return DeviceInfo(
                    JSONObject(
                        cachedData
                    )
                )
            } catch (e: JSONException) {
                // A corrupt entry is skipped and is overwritten if the lookup succeeds.
                e.printStackTrace()
            }
        }

        // Try the device lookup
        try {
            // use closes the lookup even when find throws or when the return inside the block
            // leaves early.
            DeviceNameLookup(
                context
            ).use { lookup ->
                val deviceInfo = lookup.find(codename, model)

                if (deviceInfo != null) {
                    // Cache this result
                    cachedData = JSONObject().apply {
                        // org.json drops a key whose value is null, so an entry missing a field
                        // makes the constructor throw when it is read back.
                        put("manufacturer", deviceInfo.manufacturer)
                        put("codename", deviceInfo.codename)
                        put("model", deviceInfo.model)
                        put("market_name", deviceInfo.marketName)
                    }.toString()

                    // Cache for next time
                    cache.edit().apply {
                        putString(
                            HashCombiner.join(
                                codename,
                                ":",
                                model
                            ), cachedData
                        )
                    }.apply()

                    return deviceInfo
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Build a fallback result
        return if (codename == Build.DEVICE && Build.MODEL == model) {  // This device
            DeviceInfo(
                Build.MANUFACTURER,
                codename,
                codename,
                model
            )
        } else {
            // With no market name, the display name comes from the title-cased model.
            DeviceInfo(
                null,
                null,
                codename,
                model
            )
        }
    }

    /**
     * Set codename and model before a LookupTask runs, since the task reads them when run, not
     * when it is built.
     */
    class DeviceNameLoader(val context: Context) {
        /**
         * Bound to the main looper, so posted blocks run on the main thread.
         */
        val handler = Handler(this.context.mainLooper)
        var codename: String? = null
        var model: String? = null

        inner class LookupTask(val callback: LogHelper) : Runnable {
            var info: DeviceInfo? = null

            override fun run() {
                try {
                    // Cache reads and the lookup run synchronously on whichever thread calls run;
                    // only the result handling moves to the main thread.
                    info = resolveDeviceInfo(context, codename, model)
                } catch (ignored: Exception) {

                }

                handler.post {
                    AppLog.tree.log(MessageBuilder.concat("Device name: ", info!!.getDisplayName()))
                    // Keep only ASCII characters
                    MyApp.appName = info!!.getDisplayName()!!.filter { it.toInt() in 0..127 }
                }
            }
        }
    }
}
