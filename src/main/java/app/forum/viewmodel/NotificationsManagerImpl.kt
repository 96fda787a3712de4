package app.forum.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.flow.HttpErrorFlows
import app.forum.ForumInteractor
import app.forum.MarkNotificationReadJob
import com.lorsaria.amped.forum.data.Notification
import forum.ui2.ForumLoadingError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

internal class NotificationsManagerImpl(
    private val forumIntercator: ForumInteractor,
    private val scope: CoroutineScope
) : NotificationsManager {

    private val _notifications = MutableStateFlow<List<Notification>>(EMPTY_POSTS_LIST)
    override fun getNotifications(): StateFlow<List<Notification>> = _notifications

    private val _isLoading = MutableStateFlow(false)

    private val _error = MutableStateFlow<ForumLoadingError?>(null)

    private val badgeVisible: MutableState<Boolean> = mutableStateOf(false)

    override fun observeUnread(): State<Boolean> = badgeVisible

    override fun markAllRead() {
        badgeVisible.value = false
    }

    override fun clearNotifications() {
        badgeVisible.value = true
    }

    override fun markNotificationAsRead(notification: Notification?) {
        scope.launch {
            // Mark notification as read in backend
            val job = MarkNotificationReadJob(forumIntercator, notification?.id)
            HttpErrorFlows.handleHttpFlow(forumIntercator.authInteractor, job::invoke)
                .flowOn(Dispatchers.IO)
                .catch { throwable ->
                    Timber.e("markNotificationAsRead(${notification?.id}) error: $throwable")
                }
                .collect { response ->
                    // Update local state; without a given notification every unread one is marked as read
                    _notifications.update { currentList ->
                        currentList.map { notif ->
                            if (notification != null) {
                                if (notif.id == notification.id) {
                                    notif.copy(isRead = true)
                                } else {
                                    notif
                                }
                            } else if (!notif.isRead) {
                                notif.copy(isRead = true)
                            } else {
                                notif
                            }
                        }
                    }
                }
        }
    }

    override fun getNotifications(enabled: Boolean) {
        scope.launch {
            _error.value = null

            // The loading state is only shown when enabled is false
            if (!enabled) {
                _isLoading.value = true
            }
            try {
                HttpErrorFlows.handleHttpFlow(
                    authInteractor = forumIntercator.authInteractor,
                    block = forumIntercator.getNotifications()
                )
                    .flowOn(Dispatchers.IO)
                    .catch { ex ->
                        Timber.e("getNotifications error: $ex")
                        _error.value = ForumLoadingError(null, ex.localizedMessage ?: "Unknown error")
                    }
                    .collect { response ->
                        if (!response.success) {
                            _error.value = ForumLoadingError(null, "getNotifications failed with success = false")
                        } else {
                            // Filter out notifications without a post id
                            val validNotifications = response.notifications.filter { it.postId != null }
                            _notifications.value = validNotifications
                            Timber.i("loadNotifications success: size = ${response.notifications.size}")
                            _error.value = null
                        }
                    }
            } finally {
                _isLoading.value = false
            }
        }
    }

    companion object {
        private val EMPTY_POSTS_LIST = emptyList<Notification>()
    }
}
