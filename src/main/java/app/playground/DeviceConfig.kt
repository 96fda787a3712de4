/*
 * The kind of audio session whose recordings are uploaded with device metadata (UploadUtils): a
 * latency measurement or a tuner session. sessionId is the value stored under "session".
 */
package app.playground

enum class DeviceConfig(val sessionId: String) {
    LATENCY_MEASUREMENT("latency_measurement"),
    TUNER("tuner"),
}
