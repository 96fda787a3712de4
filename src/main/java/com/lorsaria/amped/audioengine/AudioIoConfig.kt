/*
 * Builds the audio input and output settings by combining the caller's sample rate and buffer size
 * with choices stored in PlaygroundDataStore. load creates a config with every stored setting
 * null, fills the settings from the first value of each settings flow, and then applies two
 * overrides. A missing input device falls back to the caller's default, and a connected Bluetooth
 * route can force audio API id 1.
 */
package com.lorsaria.amped.audioengine

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import logging.Logger
import app.media.RouteMonitor
import app.playground.PlaygroundDataStore
import app.playground.ForceOpenSlEsOnBTMapper
import app.playground.RequestedAudioApiFlow
import app.playground.RequestedInputDeviceIdFlow
import app.playground.RequestedInputPresetIdFlow
import app.playground.RequestedLatencyTunerStateFlow
import app.playground.RequestedPerformanceModeIdFlow

data class AudioIoConfig(
    val sampleRate: Int,
    val bufferSize: Int,
    var inputDeviceId: Int?,
    var audioApiId: Int?,
    var inputPresetId: Int?,
    var performanceModeId: Int?,
    var latencyTunerStateId: Int?,
    var forceOpenSlEsOnBT: Boolean?
) {
    companion object {
        /**
         * Blocks the calling thread inside runBlocking until each flow yields its first value; if
         * any flow never emits, load never returns.
         */
        fun load(sampleRate: Int,
                 bufferSize:Int,
                 defaultInputDeviceId: Int) : AudioIoConfig {
            val logger = Logger.instance
            logger.info("Loading AudioIoConfig")
            // The stored fields start as null and are set only inside the block below, so
            // afterwards they are null only when a flow itself emitted null.
            val config = AudioIoConfig(
                sampleRate,
                bufferSize, inputDeviceId = null,
                audioApiId = null,
                inputPresetId = null,
                performanceModeId = null,
                latencyTunerStateId = null,
                forceOpenSlEsOnBT = null
            )

            // blocks until all stored settings are read
            runBlocking {
                val requestedAudioApiId =
                    RequestedAudioApiFlow(PlaygroundDataStore.dataStoreFlow()).first()
                val inputPresetId =
                    RequestedInputPresetIdFlow(PlaygroundDataStore.dataStoreFlow()).first()
                val performanceModeId =
                    RequestedPerformanceModeIdFlow(PlaygroundDataStore.dataStoreFlow()).first()
                val inputDeviceId =
                    flow { PlaygroundDataStore.dataStoreFlow().collect(RequestedInputDeviceIdFlow(this)) }.first()
                val latencyTunerStateId =
                    flow { PlaygroundDataStore.dataStoreFlow().collect(RequestedLatencyTunerStateFlow(this)) }.first()
                val forceOpenSlEsOnBt =
                    flow { PlaygroundDataStore.dataStoreFlow().collect(ForceOpenSlEsOnBTMapper<Any>(this)) }.first()
                // These assignments mutate the config created outside the block, which is why
                // these fields are declared var.
                config.audioApiId = requestedAudioApiId
                config.inputPresetId = inputPresetId
                config.performanceModeId = performanceModeId
                config.inputDeviceId = inputDeviceId
                config.latencyTunerStateId = latencyTunerStateId
                config.forceOpenSlEsOnBT = forceOpenSlEsOnBt
            }

            if (config.inputDeviceId == null) {
                // select the built-in mic as default
                // so that we're never missing audio input
                logger.info("Requested input device is null, setting to built-in mic!")
                config.inputDeviceId = defaultInputDeviceId
            }

            // 1 is the OpenSL ES audio API id
            if (config.forceOpenSlEsOnBT == true &&
                config.audioApiId != 1 &&
                checkNotNull(RouteMonitor.instance).selectedRoute.isBluetooth
            ) {
                // This runs only when forceOpenSlEsOnBT is true (null counts as off), the API is
                // not already 1, and the selected route reports Bluetooth. Because &&
                // short-circuits, checkNotNull is reached, and throws when RouteMonitor has no
                // instance, only after the first two checks pass.
                logger.info("Forcing Audio API to OpenSL ES because BT connected!")
                config.audioApiId = 1
            }
            // The data class toString lists every field, so the log shows the final values after
            // both overrides.
            logger.info("Loaded AudioIoConfig: $config")
            return config
        }
    }
}
