/*
 * Handles a song chosen from a level's song dialog. A skip asks the view model for the level after
 * this one, opens its selector and scrolls to it. A play selects the song in this level. For users
 * without premium, a premium song leads to the subscription offer instead, unless logging is
 * enabled.
 */
package app.home.lessons

import logging.Logger
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia

internal class SongSelectedHandler(
    private val item: LevelSelectionData,
    private val fragment: LearnFragment
) : (Int, VeldeVia, Boolean, Boolean) -> Unit {
    override operator fun invoke(
        position: Int,
        song: VeldeVia,
        skippable: Boolean,
        shouldPlay: Boolean
    ) {
        Logger.instance.log(
            "show selected song dialog skippable=$skippable premium=${song.isPremium} level nb ${item.levelNumber} with level nb title =${item.levelTitle}"
        )
        if (skippable) {

            val lastSong = fragment.viewModel.getNextLevelData(item)
            val int = lastSong?.levelIndex
            val num = lastSong?.levelNumber
            val title = lastSong?.levelTitle

            Logger.instance.log("skipped to next level $int ${num} ${title}")

            // With no next level, only the log line above is written.
            if (lastSong == null) {
                return
            }

            fragment.openLevelSelector(lastSong)

            fragment.viewModel.scrollToSong(lastSong.levelIndex)

        } else {
            // When neither skippable nor shouldPlay is set, the call only logs.
            if (shouldPlay) {

                if (song.isPremium && !fragment.viewModel.settings.isPremium()) {
                    // With logging enabled, the premium song is selected even without premium.
                    if (!MyApp.loggingEnabled) {
                        // The offer image is the host plus the song's background path, or null
                        // when the song has none.
                        return fragment.showSubscriptionOffer(
                            song.bgImageUrl?.let { fragment.viewModel.host + it }
                        )
                    }
                    fragment.viewModel.selectSong(item.levelIndex, song, position)
                } else {
                    fragment.viewModel.selectSong(item.levelIndex, song, position)
                }
            }
        }
    }
}
