/*
 * One notification channel of the app as NotificationSettings.getChannels lists it, written from
 * that caller: its id, importance and the do-not-disturb, badge, vibration and light flags.
 */
package app.channels

data class NotificationChannelInfo(
    val id: String,
    val importance: Int,
    val canBypassDnd: Boolean,
    val canShowBadge: Boolean,
    val shouldVibrate: Boolean,
    val shouldShowLights: Boolean,
)
