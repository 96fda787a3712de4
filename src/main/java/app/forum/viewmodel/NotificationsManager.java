/*
 * Declares notification state: an unread indicator and a notification list to observe, plus
 * commands to add, clear, enable and mark all read.
 */
package app.forum.viewmodel;

import E0.r0_2;

import Zf.d0_2;

import com.lorsaria.amped.forum.data.Notification;

import java.util.List;

public interface NotificationsManager {

    r0_2<Boolean> observeUnread();
    d0_2<List<Notification>> observeNotifications();

    void addNotification(Notification item);
    void clearNotifications();
    void setNotificationsEnabled(boolean enabled);
    void markAllRead();
}
