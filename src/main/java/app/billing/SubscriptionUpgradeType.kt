/*
 * Which premium feature led to the upgrade page: rating, demo, offline download or video
 * recording. None when the paywall was opened without one.
 */
package app.billing

enum class SubscriptionUpgradeType {
    None,
    Rate,
    Demo,
    Download,
    VideoRec,
}
