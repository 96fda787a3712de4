/*
 * Click callback that ignores the dialog, the tapped view and the pair's LessonItem, passing only
 * the possibly null LessonActivityData to the host's startLessonWithPermission.
 */
package app.home.lessons

import android.widget.TextView
import app.selector.LessonItem
import com.lorsaria.amped.navigation.data.LessonActivityData
import kotlin.jvm.functions.Function2
import app.campaign.ui.SettingsDialogFragment

class LessonClickHandler(val host: LearnFragment, val lessonData: Pair<LessonItem?, LessonActivityData>) :
    (SettingsDialogFragment, TextView) -> Unit {

    override fun invoke(settingsDialogFragment: SettingsDialogFragment, view: TextView) {
        host.startLessonWithPermission(lessonData.second)
    }
}
