/*
 * Writes song UI data into the DAO of the remote data store, cast to SongUiRepository.
 */
package app.gamedata.sync

import app.repository.SongUiRepository
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.plist_models.models.SongUIData

suspend fun loadUiSongs(data: SongUIData) {
    val cache = MyApp.AppAccessor.instance.songUiRepository
    (cache.value as SongUiRepository).dao.upsertSongUi(data)
}
