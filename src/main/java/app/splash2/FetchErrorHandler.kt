/*
 * Decides whether a failed content fetch can fall back to stored content. It blocks while
 * FetchErrorCoroutine fills five refs, then uses the content flags to judge which gaps are
 * tolerable. It reports the error to analytics, and then either starts offline mode or publishes
 * the error.
 */
package app.splash2

import androidx.lifecycle.viewModelScope
import app.telemetry.AnalyticsTracker
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.SongUIData
import com.lorsaria.amped.room.models.FavoriteSongsObject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger

class FetchErrorHandler(private val viewModel: SplashViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        val pair = MyApp.contentFlags
        val favoritesRef = Ref.ObjectRef<FavoriteSongsObject>()
        val songRef = Ref.ObjectRef<SongUIData>()
        val coursesRef = Ref.ObjectRef<List<Course>>()
        val famousSongsRef = Ref.ObjectRef<List<VeldeVia>>()
        val popularCoursesRef = Ref.ObjectRef<List<Course>>()

        // runBlocking holds the calling thread until all five reads finish, so the refs are filled
        // before they are checked below.
        runBlocking(Dispatchers.Default) {
            FetchErrorCoroutine(songRef, coursesRef, famousSongsRef, popularCoursesRef, favoritesRef)()
        }


        // A missing song or famous songs list counts only when songs are not optional. For
        // example, songsOptional=false with famousSongs null gives true, which forces the error
        // path.
        val hasEmptySong = pair.songsOptional.not() && (songRef.element == null || famousSongsRef.element == null)
        val hasEmptyCourse = pair.coursesOptional.not() && (popularCoursesRef.element == null)

        AnalyticsTracker.trackServerError(error)

        // User courses and favorites are required regardless of the flags.
        if (coursesRef.element != null && favoritesRef.element != null && hasEmptySong.not() && hasEmptyCourse.not()) {
            Logger.debug("game content fetching failed but hey we have room (splash): $error")
            viewModel.offlineMode.setValue(false)
            // The offline start runs on Main in viewModelScope, after this handler has returned.
            viewModel.viewModelScope.launch(Dispatchers.Main) { OfflineStartCoroutine(viewModel)() }
        } else {
            viewModel.errorEvent.setValue(error)
        }
    }
}
