/*
 * The song-selection callback of a level's song carousel: sends a song chosen from a Level to the
 * learn view model's songSelectEvent. (The R8-merged class also held a paywall switch-row lambda;
 * that one is the composable renderSwitchRow, called directly where it is drawn.)
 */
package app.subscription.ui

import com.lorsaria.amped.plist_models.models.Level
import app.home.lessons.LearnViewModel

/**
 * index holds the level index.
 */
class RatingCallback(
    private val target: LearnViewModel,
    private val index: Int,
    private val payload: Level,
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        // p1 is ignored here, and p2 is the song position. For example, a position of 2 picks
        // the third song and sets Triple(levelIndex, song, 2) as the selection.
        val position = (p2 as Number).toInt()
        target.songSelectEvent.setValue(Triple(index, payload.songs[position], position))
    }
}
