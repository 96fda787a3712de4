/*
 * Data-access contract for info boxes: read every box as a flow, store one.
 */
package app.dao

import com.lorsaria.amped.plist_models.models.InfoBox
import kotlinx.coroutines.flow.Flow

interface InfoBoxesDao {
    fun getAllInfoBoxes(): Flow<List<InfoBox>>

    /** Stores the box, replacing a stored box with the same id. */
    suspend fun insert(infoBox: InfoBox)
}
