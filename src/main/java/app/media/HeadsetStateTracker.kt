/*
 * Tracks which kinds of output audio device are connected and publishes the result as a Variant in
 * a state flow. computeState sorts the full output device list by PRIMARY_IDS and SECONDARY_IDS.
 * When both kinds are present, the init block and the device callback break the tie using the
 * active devices or the devices just added or removed. Each decision is written to the state flow
 * and recorded through logStateAction, and the callback is registered only after the first state
 * is set. Callers reach the shared tracker through the companion instance and read its state
 * through the two query methods.
 */
package app.media

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class HeadsetStateTracker(context: Context) {

    /**
     * Starts as VariantFive until the second init block replaces it with the computed state.
     */
    private val state = MutableStateFlow<Variant>(Variant.VariantFive)
    private val stateFlow = state.asStateFlow()
    @JvmField
    val variantState: StateFlow<Variant> = stateFlow
    /**
     * Timestamp-keyed record of every logged decision, filled only by logStateAction.
     */
    private val logs = mutableMapOf<String, String>()

    // Declared before the first init block: its collector starts at once on another thread and
    // reads audioManager.
    val audioManager =
        context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    init {
        // Product name of the current active device, refreshed on every state change
        stateFlow.map { activeDevices().firstOrNull()?.productName?.toString() }.stateIn(
            scope = CoroutineScope(Dispatchers.Default + SupervisorJob()),
            started = SharingStarted.Eagerly,
            initialValue = null
        )
    }

    /**
     * Both handlers recompute the state from scratch and look at the changed devices only when
     * computeState reports VariantTwo.
     */
    val deviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(added: Array<out AudioDeviceInfo>) {
            val devices = added.toList()
            var decision = computeState()
            val isBothPlugged = decision == Variant.VariantTwo
            if (isBothPlugged) {
                // Both kinds present: pick the one that was just plugged in
                val primaryPlugged = devices.any { PRIMARY_IDS.contains(it.type) }
                // Cases are tried in order. An empty batch satisfies all() and yields VariantOne,
                // and a batch with one device of each kind falls through to the previous value.
                // For example, adding a PRIMARY_IDS device while a SECONDARY_IDS device stays
                // connected gives VariantOne.
                decision = when {
                    devices.all { PRIMARY_IDS.contains(it.type) } -> Variant.VariantOne
                    primaryPlugged && devices.none { SECONDARY_IDS.contains(it.type) } -> Variant.VariantOne
                    devices.all { SECONDARY_IDS.contains(it.type) } -> Variant.VariantSix
                    devices.any { SECONDARY_IDS.contains(it.type) } &&
                        devices.none { PRIMARY_IDS.contains(it.type) } -> Variant.VariantSix
                    else -> stateFlow.value
                }
            }
            Logger.info("onAudioDevicesAdded state=${decision} added=${devices.map { AudioDeviceType.fromType(it.type).toString() }}")
            state.value = decision
            logStateAction(DeviceAction.DEVICE_ADDED, devices, isBothPlugged, decision)
        }

        override fun onAudioDevicesRemoved(removed: Array<out AudioDeviceInfo>) {
            val devices = removed.toList()
            var decision = computeState()
            val isBothPlugged = decision == Variant.VariantTwo
            if (isBothPlugged) {
                // Both kinds present: keep the kind that was not removed
                val primaryUnplugged = devices.any { PRIMARY_IDS.contains(it.type) }
                val secondaryUnplugged = devices.any { SECONDARY_IDS.contains(it.type) }
                // Removing only a PRIMARY_IDS device gives VariantSix; removing both kinds or
                // neither keeps the previous value.
                decision = when {
                    primaryUnplugged && !secondaryUnplugged -> Variant.VariantSix
                    secondaryUnplugged && !primaryUnplugged -> Variant.VariantOne
                    else -> stateFlow.value
                }
            }
            Logger.info("onAudioDevicesRemoved state=${decision} removed=${devices.map { AudioDeviceType.fromType(it.type).toString() }}")
            state.value = decision
            logStateAction(DeviceAction.DEVICE_REMOVED, devices, isBothPlugged, decision)
        }
    }

    /**
     * Runs after audioManager and deviceCallback are initialized, since Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    init {
        var activeDevices = activeDevices()
        var headsetState = computeState()
        val isBothPlugged = headsetState == Variant.VariantTwo
        if (isBothPlugged) {
            Logger.info("Both connected, Active devices: ${activeDevices.map { AudioDeviceType.fromType(it?.type).toString() }}")
            val primaryPlugged = activeDevices.any { it?.type in PRIMARY_IDS }
            val secondaryPlugged = activeDevices.any { it?.type in SECONDARY_IDS }
            // When the active list holds both kinds or neither, VariantOne is chosen.
            headsetState = when {
                primaryPlugged && !secondaryPlugged -> Variant.VariantOne
                secondaryPlugged && !primaryPlugged -> Variant.VariantSix
                else -> Variant.VariantOne
            }
        }
        Logger.info("init state=$headsetState")
        state.value = headsetState
        logStateAction(DeviceAction.INIT, activeDevices, isBothPlugged, headsetState)
        // Registered last so no callback can overwrite the state before the initial decision is
        // stored.
        audioManager.registerAudioDeviceCallback(deviceCallback, null)
    }

    /**
     * From Android S on, this is the single communication device, which may be null; earlier
     * versions return every output that is a sink.
     */
    private fun activeDevices(): List<AudioDeviceInfo?> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            listOf(audioManager.communicationDevice)
        else
            audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).filter { it.isSink }
    }

    fun isHeadsetConnected() = stateFlow.value.isConnected()

    fun isNoHeadphone() = stateFlow.value.isNoHeadphone()

    private fun logStateAction(
        action: DeviceAction,
        devicesPlugged: List<AudioDeviceInfo?>,
        isBothPlugged: Boolean,
        decision: Variant
    ) {
        val log =
            "stateAction:$action, devicesPlugged=$devicesPlugged, isBothPlugged=$isBothPlugged, decision=$decision"
        Logger.error(log)
        FirebaseCrashlytics.getInstance().log(log)
        // The key is the current UTC time to millisecond precision, so two decisions logged in the
        // same millisecond keep only the later one.
        logs[Instant.ofEpochMilli(Instant.now().toEpochMilli())
            .atOffset(ZoneOffset.UTC).format(DateTimeFormatter.ISO_INSTANT)] = log
    }

    private fun computeState(): Variant {
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        val secondaryPlugged = devices.any { it.type in SECONDARY_IDS }
        val primaryPlugged = devices.any { it.type in PRIMARY_IDS }
        // Example: a device list with one PRIMARY_IDS type and one SECONDARY_IDS type gives
        // VariantTwo; a list with neither gives VariantFive.
        return when {
            primaryPlugged && secondaryPlugged -> Variant.VariantTwo
            primaryPlugged -> Variant.VariantOne
            secondaryPlugged -> Variant.VariantSix
            else -> Variant.VariantFive
        }
    }

    companion object {
        var instance: HeadsetStateTracker? = null
        fun get(): HeadsetStateTracker {
            // instance must be assigned before get() is called, otherwise the !! throws
            // NullPointerException.
            return instance!!
        }
    }
}
