/*
 * Score and achievement totals of the home screen as Compose state, computed from the learn
 * courses with the user's progress. courses stays null until the courses have been read.
 */
package app.score

import androidx.compose.runtime.mutableStateOf
import com.lorsaria.amped.plist_models.models.Course
import progress.ProgressController

class ScoreState {
    var courses: List<Course>? = null

    val progressController = ProgressController()

    val completedScore = mutableStateOf(0)
    val totalScore = mutableStateOf(0)
    val completedAchievements = mutableStateOf(0)
    val totalAchievements = mutableStateOf(0)

    val scoreData = mutableStateOf<ScoreData?>(null)
}
