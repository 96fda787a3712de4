/*
 * Launches the lesson screen for a result. It wraps the given LessonActivityData in an
 * "action.lesson.open" Intent limited to this app's package and passes it to the held launcher.
 * The result is delivered to whatever callback was registered with that launcher.
 */
package com.lorsaria.amped.home

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.LessonActivityData

class LessonLaunchHandler(
  val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : (LessonActivityData) -> Unit {
  override operator fun invoke(lessonActivityData: LessonActivityData) {
    val data = lessonActivityData
    val intent = Intent("action.lesson.open").apply {
      setPackage(MyApp.instance.packageName)
      putExtra("lesson_data", data)
    }
    launcher.launch(intent)
  }

}
