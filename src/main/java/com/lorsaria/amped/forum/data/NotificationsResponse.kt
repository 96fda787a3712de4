/*
 * Wraps a notifications list and a success flag, with no count or page links.
 */
package com.lorsaria.amped.forum.data

import androidx.annotation.Keep

@Keep
data class NotificationsResponse(val notifications: List<Notification>, val success: Boolean)
