/*
 * Saves the given songs through the app data sources' dao saveFavorite on the caller's context,
 * then logs completion.
 */
package viewmodels

import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import logging.Logger

class VeldeViaUpdateJob(
    private val songs: List<VeldeVia>
) {
    suspend fun run(){
        val data = MyApp.instance.dataSources
        data.songsDao.insertSongs(songs)
        Logger.instance.info("songsData updated")
    }


}
