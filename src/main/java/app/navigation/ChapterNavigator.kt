/*
 * Opens a chapter's learn path: LessonsMenuActivity hosts LearnFragment, which reads the chapter
 * from "course_key".
 */
package app.navigation

import android.content.Context
import android.content.Intent
import app.home.ui2.LessonsMenuActivity
import com.lorsaria.amped.plist_models.models.ChapterUI

object ChapterNavigator {
    fun open(context: Context, chapterUI: ChapterUI) {
        val intent = Intent(context, LessonsMenuActivity::class.java)
        intent.putExtra("course_key", chapterUI)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
