/*
 * The backend calls that fetch the game content catalogues: songs UI, songs, guides, guides UI and
 * learn content. The paths are not named anywhere in the tree; the ones used here are stand-ins.
 */
package app.network

import com.lorsaria.amped.plist_models.models.GuidesData
import com.lorsaria.amped.plist_models.models.LearnData
import com.lorsaria.amped.plist_models.models.SongUIData
import com.lorsaria.amped.plist_models.models.SongsData
import com.lorsaria.amped.room.models.GuidesUIData
import retrofit2.http.GET

interface ApiService {
    @GET("/v1/content/songs_ui")
    suspend fun songsUi(): SongUIData

    @GET("/v1/content/guides")
    suspend fun guides(): GuidesData

    @GET("/v1/content/guides_ui")
    suspend fun guideUi(): GuidesUIData

    @GET("/v1/content/songs")
    suspend fun songs(): SongsData

    @GET("/v1/content/learn")
    suspend fun learnContent(): LearnData
}
