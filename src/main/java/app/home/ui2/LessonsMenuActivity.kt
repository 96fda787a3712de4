/*
 * The lessons menu of the chapter picked on the lessons home: it hosts that chapter's learn path,
 * app/home/lessons/LearnFragment, which reads the chapter (ChapterUI) from its arguments under
 * "course_key" (the chapter card puts it in this activity's intent) and needs a BaseActivity host.
 * A course of several chapters comes without a chapter id (Course.getChapterUI): it shows the
 * chapter picker (app/chapters chapterRow over LearnMultiChapterViewModel) instead, and a picked
 * chapter opens its own lessons menu.
 */
package app.home.ui2

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.audio.ui.BaseActivity
import app.chapters.chapterRow
import app.home.lessons.LearnFragment
import app.home.lessons.LearnMultiChapterViewModel
import app.navigation.ChapterNavigator
import com.lorsaria.amped.R
import com.lorsaria.amped.plist_models.models.ChapterUI

class LessonsMenuActivity : BaseActivity() {

    val chapterUI: ChapterUI? by lazy { intent.getParcelableExtra("course_key") }

    /** The chapters of a course of several chapters, for the picker. */
    val chaptersViewModel: Lazy<LearnMultiChapterViewModel> = viewModels {
        viewModelFactory { initializer { LearnMultiChapterViewModel(chapterUI!!.courseId) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val course = chapterUI
        if (course != null && course.chapterId == null) {
            setContent {
                chapterRow(this, chaptersViewModel.value) { _, id, context -> ChapterNavigator.open(context, course.copy(chapterId = id)) }
            }
            return
        }
        setContentView(FrameLayout(this).apply { id = R.id.container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, LearnFragment().apply { arguments = intent.extras }).commit()
        }
    }
}
