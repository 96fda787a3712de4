/*
 * Reads notification state for the app. Whether notifications are enabled and the importance level
 * both come from s_2.a_2 applied to context.channelConfig.a. The channel list is copied from
 * context.manager into NotificationChannelInfo values. Two instances are equal when they wrap
 * equal contexts.
 */
package app.notification

import app.channels.NotificationChannelInfo
import notification.NotificationSettings as NotificationSettings2
import java.util.ArrayList
import java.util.Objects

/**
 * Convenience wrapper for accessing notification settings
 */
class NotificationSettings(
    private val context: NotificationSettings2
) {
    /**
     * Check if notifications are allowed
     */
    fun areNotificationsEnabled(): Boolean = context.channelConfig.areNotificationsEnabled()

    /**
     * OS level importance for this app's notifications.
     */
    fun getImportanceLevel(): Int = context.channelConfig.importance

    /**
     * List of this app's notification channels.
     */
    fun getChannels(): ArrayList<NotificationChannelInfo> {
        // A fresh list is built on each call, so callers may change it without affecting later
        // results; it is empty when the manager reports no channels.
        val channels = ArrayList<NotificationChannelInfo>()

        context.manager.notificationChannels.forEach {
            channels += NotificationChannelInfo(
                id = it.id,
                importance = it.importance,
                canBypassDnd = it.canBypassDnd(),
                canShowBadge = it.canShowBadge(),
                shouldVibrate = it.shouldVibrate(),
                shouldShowLights = it.shouldShowLights()
            )
        }

        return channels
    }

    /**
     * Equality and hashCode both rest on context alone, so they stay consistent with each other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as NotificationSettings
        return context == other.context
    }

    override fun hashCode(): Int = Objects.hash(context)
}
