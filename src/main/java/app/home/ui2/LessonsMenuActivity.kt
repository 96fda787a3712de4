/*
 * The lessons menu of the chapter picked on the lessons home (its title is in
 * DataPak.CurrentDataRepository). The chapter's learn path (app/home/lessons/LearnFragment) is not
 * in the build yet; until it joins here, the screen shows the chapter's title.
 */
package app.home.ui2

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text

class LessonsMenuActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Text(DataPak.CurrentDataRepository.selectedChapterTitle ?: "")
        }
    }
}
