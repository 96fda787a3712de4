/*
 * Exposes the DAO's guides UI data as a flow, obtained once when the source is built.
 */
package app.repository

import app.dao.GuidesUiDao
import com.lorsaria.amped.room.models.GuidesUIData
import kotlinx.coroutines.flow.Flow

class GuidesUiSource(
    val dao: GuidesUiDao
) {
    val guides: Flow<GuidesUIData> = dao.loadGuides()
}
