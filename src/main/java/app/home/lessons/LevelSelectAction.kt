/*
 * When a song in a level selector is tapped, it applies the same intro gate as
 * LessonSelectHandler, without the course check. If the gate does not fire, it posts
 * LevelSelectionData with the level's title, index, number, songs and the selected song id.
 */
package app.home.lessons

import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia

/** Lambda called when a level (song) is selected: check premium, post level change. */
class LevelSelectAction(
    private val viewModel: CourseLevelsViewModel,
    private val levelIndex: Int,
    private val levelNumber: Int,
    private val songs: List<VeldeVia>,
    private val song: VeldeVia
) : () -> Unit {
    override fun invoke() {
        // check if subscribed and not introductory
        val subscribed = viewModel.settings.isActive()
        if (subscribed && viewModel.chapterUI.isPremium && levelIndex != 0) {
            if (!MyApp.loggingEnabled) {
                viewModel.introEvent.postValue(true);
                return
            }
        }
        // setValue requires the main thread, where the tap callback is expected to run.
        viewModel.levelChangeEvent.setValue(
            LevelSelectionData(
                viewModel.levels[levelIndex].title,
                levelIndex,
                levelNumber,
                songs,
                song.id
            )
        );
    }
}
