/*
 * Groups the merchant id, which may be null, with the device, time, id and storage services that
 * Predict requests draw on.
 */
package app.predict

import app.prefs.KeyValueStore
import device.DeviceInfo
import timestamp.TimestampProvider
import uuid.UuidProvider

data class PredictRequestContext(
    val merchantId: String?,
    val deviceInfo: DeviceInfo,
    val timestampProvider: TimestampProvider,
    val uuidProvider: UuidProvider,
    val keyValueStore: KeyValueStore
)
