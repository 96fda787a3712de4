/*
 * Reads the first value of five local stores into Ref holders supplied by the caller. This lets a
 * non-suspending caller run it in a blocking coroutine and then inspect the results.
 */
package app.splash2

import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.SongUIData
import com.lorsaria.amped.room.models.FavoriteSongsObject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

class FetchErrorCoroutine(
    private val songRef: Ref.ObjectRef<SongUIData>,
    private val coursesRef: Ref.ObjectRef<List<Course>>,
    private val famousSongsRef: Ref.ObjectRef<List<VeldeVia>>,
    private val popularCoursesRef: Ref.ObjectRef<List<Course>>,
    private val favoritesRef: Ref.ObjectRef<FavoriteSongsObject>
) {
    suspend operator fun invoke() {
        val data = MyApp.AppAccessor.getInstance()
        // The reads run one after another, and each first() waits for one emission. If any read
        // throws, the later refs stay null and the exception reaches the caller.
        songRef.element = data.remoteDataStore.songUi.first()
        coursesRef.element = data.userDataStore.courseFlow.first()
        famousSongsRef.element = data.dataSources.songs.first()
        popularCoursesRef.element = data.settingsStore.courseFlow.first()
        favoritesRef.element = data.dataSources.favorites.first()
    }
}
