/*
 * Predicate keeping levels that still contain at least one song.
 */
package app.gamedata.sync

import com.lorsaria.amped.plist_models.models.Level

internal object HasSongsLevelFilter : (Level) -> Boolean {

        override fun invoke(level: Level): Boolean {
            return level.songs.isNotEmpty()
        }
    }
