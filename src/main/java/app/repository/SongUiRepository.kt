/*
 * Exposes the DAO's song UI data as a flow, obtained once at construction.
 */
package app.repository

import app.dao.SongUiDao
import com.lorsaria.amped.plist_models.models.SongUIData
import kotlinx.coroutines.flow.Flow

class SongUiRepository(
    val dao: SongUiDao
) {

    val songUi: Flow<SongUIData> = dao.getAllSongUi()
}
