/*
 * The lessons menu of the chapter picked on the lessons home: it hosts that chapter's learn path,
 * app/home/lessons/LearnFragment, which reads the chapter (ChapterUI) from its arguments under
 * "course_key" (the chapter card puts it in this activity's intent) and needs a BaseActivity host.
 */
package app.home.ui2

import android.os.Bundle
import android.widget.FrameLayout
import app.audio.ui.BaseActivity
import app.home.lessons.LearnFragment
import com.lorsaria.amped.R

class LessonsMenuActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, LearnFragment().apply { arguments = intent.extras }).commit()
        }
    }
}
