/*
 * Turns a result launcher into a lesson-opening function. Each call builds an intent for the
 * lesson action, limits it to this app's package, attaches the lesson data as an extra and
 * launches it, so the result comes back to the launcher's callback.
 */
package app.onboarding

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.LessonActivityData

class LessonOpener(private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) : (LessonActivityData) -> Unit
{
    override fun invoke(lessonActivityData: LessonActivityData) {
        val intent = Intent("action.lesson.open")
        intent.setPackage(MyApp.getInstance().getPackageName())
        intent.putExtra("lesson_data", lessonActivityData)
        launcher.launch(intent)
    }
}
