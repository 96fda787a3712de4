/*
 * Item content for a lazy notification list: for each index it looks up that notification and
 * draws a NotificationRow whose click handler is remembered in a composition slot.
 */
package forum.ui

import app.debug.ProfileMenuCallback
import com.lorsaria.amped.forum.data.Notification
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class NotificationItemsBuilder(val notifications: List<Notification>, val onNotificationAction: ProfileMenuCallback) : Function4<LazyItemScope, Int, Composer, Int, kotlin.Unit>{
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        // When the caller leaves the index bits unset, 32 marks the index as changed and 16 as
        // unchanged; skipping needs both 16 and 128 under the mask, since 144 = 16 + 128.
        val changed = if ((p4 and 0x70) == 0) p4 or (if (p3.changed(p2)) 32 else 16) else p4
        if ((changed and 0x2d1) == 144 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            val notification = notifications[p2]
            p3.startReplaceableGroup(-156337737)
            // The non-short-circuit or makes both changed() calls run every time, so both slots
            // stay recorded; a new callback or notification rebuilds the click lambda.
            val invalid = p3.changed(onNotificationAction) or p3.changed(notification)
            var onClick = p3.rememberedValue()
            if (invalid || onClick == Composer.Empty) {
                onClick = { onNotificationAction(notification) }
                p3.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClickAction = onClick as Function0<Unit>
            p3.endReplaceableGroup()
            NotificationRow(notification, onClickAction, p3, 0)
        }
    }

}
