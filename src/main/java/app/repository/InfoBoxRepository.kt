/*
 * Exposes the DAO's info boxes as a flow, calling the DAO once when the repository is constructed.
 */
package app.repository

import app.dao.InfoBoxesDao
import com.lorsaria.amped.plist_models.models.InfoBox
import kotlinx.coroutines.flow.Flow

class InfoBoxRepository(
    val infoBoxesDao: InfoBoxesDao
) {
    val infoBoxes: Flow<List<InfoBox>> = infoBoxesDao.getAllInfoBoxes()
}
