/*
 * Choices the audio playground offers for the engine's I/O, each with the id the engine takes
 * (the AAudio/Oboe constants), and the subscription states it can force for UI testing.
 */
package audiooptions

/** Oboe performance modes. */
enum class PerformanceMode(val id: Int) {
    None(10),
    PowerSaving(11),
    LowLatency(12)
}

/** Whether the engine's latency tuner adjusts the output buffer while it plays. */
enum class LatencyTunerState(val id: Int) {
    Disabled(0),
    Enabled(1)
}

/** The subscription state the playground forces for testing the subscription UI. */
enum class SubscriptionStatus(val id: Int) {
    Subscribed(0),
    Unsubscribed(1)
}
