/*
 * Declares notification state: an unread indicator and a notification list to observe, plus
 * commands to add, clear, enable and mark all read.
 */
package app.forum.viewmodel;

import androidx.compose.runtime.State;

import kotlinx.coroutines.flow.StateFlow;

import com.lorsaria.amped.forum.data.Notification;

import java.util.List;

public interface NotificationsManager {

    State<Boolean> observeUnread();
    StateFlow<List<Notification>> getNotifications();

    void markNotificationAsRead(Notification item);
    void clearNotifications();
    void getNotifications(boolean enabled);
    void markAllRead();
}
