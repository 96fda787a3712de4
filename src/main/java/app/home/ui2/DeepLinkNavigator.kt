/*
 * Turns a slash-separated deep link path into a screen: the first segment picks learn, songs or
 * guides, the second names the kind of item, and the last segment is the id looked up in course,
 * song or guide data read from flows. navigateFromLink must run first because it sets the host and
 * courses fields that later code reads, and navigateSongs reads host directly. A match opens a
 * screen through ChapterNavigator, navigates the NavHostController or fires a package-scoped
 * Intent. Premium content may first show a subscription dialog whose success callback does the
 * launch, and every lesson launch goes through launchLesson, which asks for the microphone
 * permission first.
 */
package app.home.ui2

import app.campaign.ui.SettingsDialogFragment as AlertFragment
import app.telemetry.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import app.navigation.ChapterNavigator
import app.audio.ui.BaseActivity
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.home.HomeActivity
import com.lorsaria.amped.home.navigateToSongsBundleDetail
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.navigation.data.SongData
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.LessonData
import app.imageloading.DialogType
import app.imageloading.FragmentNavigator
import images.ImageUrlResolver
import kotlinx.coroutines.flow.first
import lessons.LessonSource
import logging.Logger
import app.gamedata.sync.contentHost
import app.subscription2.SubscriptionFragment

// Resolves deep link paths into navigation actions.
class DeepLinkNavigator() {

    /**
     * Filled from the user data store on each navigateFromLink call, and reading it before that
     * throws because it is lateinit.
     */
    lateinit var learnDataCourses: List<Course>
    /**
     * Set by navigateFromLink and read by navigateSongs, so calling navigateSongs on a fresh
     * instance first fails with an uninitialized-property error.
     */
    lateinit var host: String

    /**
     * True only for a free user while MyApp.loggingEnabled is false; it is evaluated once on first
     * read and kept for the life of this instance, so a later change of user or flag is not seen.
     */
    val lessonsEnabled by lazy {
        MyApp.instance.userRepository.isFreeUser() && !MyApp.loggingEnabled
    }

    /**
     * Entry point that caches courses and host, then dispatches on the first path segment; a first
     * segment other than learn, songs or guides does nothing.
     */
    suspend fun navigateFromLink(
        path: String,
        activity: HomeActivity,
        navController: NavHostController
    ) {
        // first() suspends until the flow emits, so the call waits for stored data and uses its
        // latest snapshot.
        learnDataCourses = MyApp.instance.userDataStore.courseFlow.first()
        host = contentHost()

        // Drops the first segment, and the empty default makes a bare path give an empty string,
        // e.g. "learn/level/7" gives "level/7" and "songs" gives "".
        val songPath = path.substringAfter("/", "")
        val logMessage = "navigate from link path=$path, sub=$songPath $lessonsEnabled"
        Logger.log(logMessage)

        if (path.startsWith("learn")) {
            val courses = learnDataCourses
            // Keeps the text after the next slash, or the whole sub-path if there is none, e.g.
            // "level/7" gives "7" and "level" gives "level".
            val pathId = songPath.substringAfter("/", songPath)

            // A bare "learn" link with nothing after it does nothing.
            if (songPath.isNotEmpty()) {
                when {
                    songPath.startsWith("level") -> {
                        // Searches levels across every chapter of every course, and the first id
                        // match wins.
                        val level = courses.flatMap { it.chapters }
                            .flatMap { it.levels }
                            .firstOrNull { it.id == pathId }
                        if (level != null) {
                            Logger.log("found level " + level.id)
                            // The full course list is passed so the level can build its chapter UI
                            // from it.
                            ChapterNavigator.open(activity, level.getChapterUI(host, courses))
                        } else {
                            Logger.log("level link not found")
                        }
                    }

                    songPath.startsWith("course") -> {
                        val course = courses.firstOrNull { it.id == pathId }
                        // Logs even when no course matched, printing null for its id.
                        Logger.log("found the course " + course?.id + " for " + pathId)
                        if (course != null) {
                            ChapterNavigator.open(activity, course.getChapterUI(host, false))
                        }
                    }

                    songPath.startsWith("chapter") -> {
                        val chapter = courses.flatMap { it.chapters }
                            .firstOrNull { it.id == pathId }
                        if (chapter != null) {
                            ChapterNavigator.open(activity, chapter.getChapterUI(host, courses, false))
                        }
                    }

                    songPath.startsWith("lesson") -> {
                        // Walks every song in every level; the loop has no break, so every song
                        // that holds a lesson with this id is processed.
                        courses.flatMap { it.chapters }
                            .flatMap { it.levels }
                            .flatMap { it.songs }
                            .forEach { song ->
                                val lesson = song.lessons.firstOrNull { it.id == pathId }
                                Logger.log("find lesson ${lesson?.id}")
                                if (lesson != null) {
                                    // Prefers the background image and falls back to the song
                                    // image.
                                    val bgImageUrl = song.bgImageUrl ?: song.imageUrl
                                    val imageUrl = ImageUrlResolver.resolve(host, bgImageUrl)

                                    val lessonData = lesson.createLessonData(
                                        song,
                                        imageUrl,
                                        LessonSource.LEARN_PLIST
                                    )
                                    // The prompt appears only when lessonsEnabled holds and either
                                    // the song or the lesson is premium, and then the lesson opens
                                    // only from the success callback; otherwise it opens at once.
                                    if (lessonsEnabled && (song.isPremium || lesson.isPremium)) {
                                        showSubscriptionPrompt(activity, "Lesson") {
                                            launchLesson(lessonData, activity)
                                        }
                                    } else {
                                        launchLesson(lessonData, activity)
                                    }
                                }
                            }
                    }
                }
            }

        } else if (path.startsWith("songs")) {
            // A hidden section ends handling before any song data is read.
            if (MyApp.plistPreferences.hideSongs) return
            navigateSongs(songPath, activity, navController)

        } else if (path.startsWith("guides")) {
            if (MyApp.plistPreferences.hideGuides) return
            navigateGuides(songPath, activity, navController)
        }
    }

    // Dispatches song navigation for a given song path.
    suspend fun navigateSongs(
        path: String,
        activity: AppCompatActivity,
        navController: NavHostController
    ) {
        // Loads songs and playlist UI data up front, even for branches that use neither.
        val songs = MyApp.instance.dataSources.songs.first()
        val songUiData = MyApp.instance.songUiRepository.value.songUi.first()
        // Read from the field set by navigateFromLink.
        val contentHost = host

        // Same id rule as the learn branch: "song/42" gives "42", "playlist" gives "playlist".
        val pathId = path.substringAfter("/", path)
        if (path.isEmpty()) {
            // An empty path opens the songs tab, and launchSingleTop avoids stacking a second copy
            // when it is already on top.
            navController.navigate("tab_songs") { launchSingleTop = true }

        } else if (path.startsWith("song")) {
            val song = songs.firstOrNull { it.id == pathId }
            Logger.log("find song songId=${song?.id} pathId=${pathId}")
            if (song != null) {
                // Here the prompt depends only on lessonsEnabled, not on any premium flag of the
                // song.
                if (lessonsEnabled) {
                    showSubscriptionPrompt(activity, "VeldeViaPopupSaga") {
                        // setPackage limits the implicit action to this app's own package.
                        val intent = Intent("action.famoussongsaga.open").apply {
                            setPackage(MyApp.instance.packageName)
                            putExtra("famous_song", song)
                        }
                        ContextCompat.startActivity(activity, intent, null)
                    }
                } else {
                    val intent = Intent("action.famoussongsaga.open").apply {
                        setPackage(MyApp.instance.packageName)
                        putExtra("famous_song", song)
                    }
                    ContextCompat.startActivity(activity, intent, null)
                }
            }

        } else if (path.startsWith("lesson")) {
            // Every song with a matching lesson id is processed, as in the learn branch.
            songs.forEach { song ->
                val lesson = song.lessons.firstOrNull { it.id == path.substringAfter("/", path) }
                Logger.log("find lesson ${lesson?.id} navigate to lesson ${path}")
                if (lesson != null) {
                    val bgImageUrl = song.bgImageUrl ?: song.imageUrl
                    // Joined by plain string concatenation, e.g. host "h" and "a.png" give
                    // "h/a.png", unlike the resolver used for learn lessons.
                    val imageUrl = "$contentHost/$bgImageUrl"
                    val lessonData = lesson.createLessonData(song, imageUrl, LessonSource.SONGS_PLIST)
                    // Prompts whenever lessonsEnabled is true, without checking premium flags.
                    if (lessonsEnabled) {
                        showSubscriptionPrompt(activity, "Lesson") {
                            launchLesson(lessonData, activity)
                        }
                    } else {
                        launchLesson(lessonData, activity)
                    }
                }
            }

        } else if (path.startsWith("playlist")) {
            // The returned pair supplies the two titles passed on; null means no playlist has this
            // id and nothing happens.
            val matchingBundle = songUiData.findPlaylistTitles(pathId)
            if (matchingBundle != null) {
                navController.navigateToSongsBundleDetail(pathId, matchingBundle.first, matchingBundle.second)
            }
        }
    }

    // Handles guide links: the guides tab, a guide course or a guide chapter.
    suspend fun navigateGuides(
        path: String,
        activity: AppCompatActivity,
        navController: NavHostController
    ) {
        // Guide courses come from the settings store, not the user data store used for learn
        // links.
        val guideChapters = MyApp.instance.settingsStore.courseFlow.first()
        val pathId = path.substringAfter("/", path)

        if (path.isEmpty()) {
            navController.navigate("guides") { launchSingleTop = true }

        } else if (path.startsWith("course")) {
            val course = guideChapters.firstOrNull { it.id == pathId }
            Logger.log("find guide course ${course?.id} $pathId")
            if (course != null) {
                // The premium decision goes into the show_sub extra for the opened screen to act
                // on, instead of prompting here.
                val isPremium = lessonsEnabled && course.isPremium

                val intent = Intent("action.guideschapter.open").apply {
                    setPackage(MyApp.instance.packageName)
                    putExtra("guides_chapter_id", pathId)
                    putExtra("show_sub", isPremium)
                }
                activity.startActivity(intent)
            }

        } else if (path.startsWith("chapter")) {
            val chapter = guideChapters.flatMap { it.chapters }
                .firstOrNull { it.id == pathId }
            // Finds the course that owns the chapter so its image and premium flag can be used; it
            // stays null when no course contains the chapter.
            val parentCourse = guideChapters.firstOrNull { it.chapters.contains(chapter) }

            Logger.log("find guide chapter ${chapter?.id} $pathId")
            if (chapter != null) {
                val veldeVia = chapter.mapToVeldeVia(parentCourse?.chapterImage)

                // Prompts if either the parent course or the chapter is premium, and the == true
                // check treats a null chapter flag as not premium.
                if (lessonsEnabled && ((parentCourse != null && parentCourse.isPremium) || chapter.isPremium == true)) {
                    showSubscriptionPrompt(activity, "Guides") {
                        val intent = Intent("action.guidesaga.open").apply {
                            setPackage(MyApp.instance.packageName)
                            putExtra("famous_song", veldeVia)
                        }
                        activity.startActivity(intent)
                    }
                } else {
                    val intent = Intent("action.guidesaga.open").apply {
                        setPackage(MyApp.instance.packageName)
                        putExtra("famous_song", veldeVia)
                    }
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * Helpers shared by all branches and callable without an instance; launchLesson casts to
     * BaseActivity, so it needs an activity of that type.
     */
    companion object {
        // Asks for the microphone permission, then logs the lesson start and opens the lesson.
        fun launchLesson(lessonData: LessonActivityData, activity: AppCompatActivity) {
            (activity as BaseActivity).requestPermission(
                "android.permission.RECORD_AUDIO",
                onLaunchRationale = { onLaunchNative ->
                    val dialog = AlertFragment()
                    dialog.setIcon(2131231587)
                    dialog.setTitle(2131886872, false)
                    dialog.setMessage(2131886871)
                    dialog.setPositiveButton(2131886589) { onLaunchNative() }
                    dialog.show(activity.supportFragmentManager, "micPermissionDialogTag")
                },
                onGranted = {
                    AnalyticsTracker.trackEvent("Lesson", Bundle().apply {
                        // This runs only inside onGranted, so attempts without the permission are
                        // not tracked as lesson starts.
                        putString("SongIdentifier", lessonData.lessonData.id)
                        putString("Artist", lessonData.song.artist)
                        putString("SongTitle", lessonData.song.title)
                        putString("UserType", MyApp.instance.userRepository.getSession().user.role)
                        // Seconds since the epoch, truncated by integer division, e.g. 12_345 ms
                        // gives 12.
                        putLong("Timestamp", System.currentTimeMillis() / 1000)
                    })

                    val intent = Intent("action.lesson.open").apply {
                        setPackage(MyApp.instance.packageName)
                        // The whole LessonActivityData travels as one extra, so it must be a type
                        // that Intent extras accept.
                        putExtra("lesson_data", lessonData)
                    }
                    activity.startActivity(intent)
                }
            )
        }

        // Shows the subscription dialog for the given context.
        fun showSubscriptionPrompt(
            activity: AppCompatActivity,
            contextId: String,
            onClose: () -> Unit,
            onSuccess: () -> Unit
        ) {
            // The lambda builds the SubscriptionFragment that FragmentNavigator handles under the
            // SUBSCRIPTION type.
            val fm = activity.supportFragmentManager
            FragmentNavigator.createFragmentIfMissing(fm, DialogType.SUBSCRIPTION) {
                SubscriptionFragment.Factory.newInstance(contextId, false).apply {
                    // onSuccess runs only when the dialog reports a successful subscription, and a
                    // dismissal without one runs nothing from here.
                    dismissCallback = { subscriptionSuccess -> if (subscriptionSuccess) onSuccess() }
                    // onClose is handed to the fragment as onDone, separate from the success path.
                    onDone = onClose
                }
            }
        }

        /**
         * Overload for callers with nothing to do on close, which passes the shared no-op
         * EmptyCallback.
         */
        fun showSubscriptionPrompt(
            activity: AppCompatActivity,
            contextId: String,
            onSuccess: () -> Unit
        ) {
            showSubscriptionPrompt(activity, contextId, EmptyCallback, onSuccess)
        }

        // Builds the lesson screen data for a lesson of the given song.
        fun LessonData.createLessonData(song: VeldeVia, imageUrl: String, source: LessonSource): LessonActivityData {
            // Strumming, string and basic-skills flags are always false and levelNumber is null;
            // genre is the first listed genre or empty when there is none, label carries the image
            // URL, difficulty the song's lesson count, and isVeldeVia mirrors the song's premium
            // flag.
            return LessonActivityData(
                lessonData = this,
                origin = source,
                isStrumming = false,
                showThickThinString = false,
                isBasicSkillsPackage = false,
                song = SongData(
                    songId = song.id,
                    title = song.title,
                    artist = song.artist,
                    genre = song.genres.firstOrNull() ?: "",
                    label = imageUrl,
                    difficulty = song.getNumberLessons()
                ),
                lastLessonLevel = false,
                isVeldeVia = song.isPremium,
                levelNumber = null,
                lessonNumber = this.lessonNumber
            )
        }
    }
}
