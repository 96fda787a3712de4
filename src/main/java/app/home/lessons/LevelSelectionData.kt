/*
 * Bundles a level's title, index, number, songs and selected song id; only fromLevelCompletion is
 * mutable.
 */
package app.home.lessons

import com.lorsaria.amped.models.VeldeVia

data class LevelSelectionData(
    val levelTitle: String,
    val levelIndex: Int,
    val levelNumber: Int,
    val songs: List<VeldeVia>,
    val songSelectedId: String,
    var fromLevelCompletion: Boolean = false,
)
