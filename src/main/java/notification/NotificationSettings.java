/*
 * Pairs a NotificationManager with an s_2 channelConfig as an immutable value, so two settings
 * objects compare and hash by content rather than by identity.
 */
package notification;

import android.app.NotificationManager;

import androidx.core.app.NotificationManagerCompat;

import java.util.Objects;

public final class NotificationSettings {
    public final NotificationManager manager;
    public final NotificationManagerCompat channelConfig;

    public NotificationSettings(NotificationManager notificationManager, NotificationManagerCompat channelConfig) {
        this.manager = notificationManager;
        this.channelConfig = channelConfig;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || !NotificationSettings.class.equals(object.getClass())) {
            return false;
        }
        NotificationSettings notificationSettings = (NotificationSettings) object;
        // Besides the two fields, the results of s_2.a_2.a on each channelConfig.a must also
        // match. hashCode hashes the same three values, so equal objects always hash alike. Both
        // fields must be non-null here.
        return this.manager.equals(notificationSettings.manager) && this.channelConfig.equals(notificationSettings.channelConfig) && this.channelConfig.areNotificationsEnabled() == notificationSettings.channelConfig.areNotificationsEnabled();
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.manager, this.channelConfig, this.channelConfig.areNotificationsEnabled());
    }
}
