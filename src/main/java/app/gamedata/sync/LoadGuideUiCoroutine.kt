/*
 * Writes guide UI data into the DAO of the cache store, cast to GuidesUiSource.
 */
package app.gamedata.sync

import app.repository.GuidesUiSource
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.room.models.GuidesUIData

suspend fun loadGuideUi(data: GuidesUIData) {
    val cache = MyApp.AppAccessor.instance.cacheStore
    (cache.value as GuidesUiSource).dao.upsertGuides(data)
}
