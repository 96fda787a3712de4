/*
 * Sets the Google Play services package as the notification delegate of the given
 * NotificationManager, which lets that package post notifications on this app's behalf.
 */
package app.notification2;

import android.app.NotificationManager;

public final class NotificationDelegates {
    public static void enableGmsNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }
}
