/*
 * Pairs an asset id with a current and an episode timestamp.
 */
package app.streaming.models

data class StreamCountModel(
    val assetId: String,
    val currentTimestamp: Long,
    val episodeTimeStamp: Long
)
