/*
 * Reads the famous songs from the local database and writes them back after their stars changed.
 */
package storage

import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import kotlinx.coroutines.flow.first
import viewmodels.VeldeViaUpdateJob

suspend fun loadFamousSongs(): List<VeldeVia> = MyApp.instance.dataSources.songs.first()

suspend fun saveFamousSongs(songs: List<VeldeVia>) = VeldeViaUpdateJob(songs).run()
