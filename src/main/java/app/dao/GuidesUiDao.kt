/*
 * Data-access contract for the guides UI row: read it as a flow and upsert it.
 */
package app.dao

import com.lorsaria.amped.room.models.GuidesUIData
import kotlinx.coroutines.flow.Flow

interface GuidesUiDao {
    fun loadGuides(): Flow<GuidesUIData>

    suspend fun upsertGuides(data: GuidesUIData): Any?
}
