/*
 * The AudioDeviceInfo output types that HeadsetStateTracker sorts devices by, as ProviderHelper
 * lists them: Bluetooth/BLE/hearing-aid outputs (PRIMARY_IDS, its VariantOne) and wired, USB,
 * line, HDMI and dock outputs (SECONDARY_IDS, its VariantSix).
 */
package app.media

val PRIMARY_IDS: List<Int> get() = ProviderHelper.primaryIds

val SECONDARY_IDS: List<Int> get() = ProviderHelper.secondaryIds
