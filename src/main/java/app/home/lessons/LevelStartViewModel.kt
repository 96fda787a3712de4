/*
 * Turns a level's songs into Compose-observable UI models and resolves a backing track for each.
 * Construction reads the subscription and sample-audio settings once. The init coroutine then
 * fetches the content host, counts the visit, and builds songItems. It fills backingTrackPaths and
 * downloadStates either at once from an audio lesson or later from LessonLoader callbacks.
 * songItems and backingTrackPaths share the songs' list positions, while downloadStates is keyed
 * by song id.
 */
package app.home.lessons

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.carousel.CarouselItem
import app.gamedata.sync.contentHost
import app.download.DownloadState
import app.veldevia.LevelSongUiModel
import app.livedata.SingleEventLiveData
import logging.Logger
import progress.ProgressController
import app.voiceover.VoiceoverPlayer
import app.voiceover.VoiceoverPrompt
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import kotlinx.coroutines.launch
import app.home.ui2.LessonLoader
import java.util.Locale

/**
 * View model for the level start screen: maps the level's songs to UI models and prepares
 * the audio of each song.
 */
class LevelStartViewModel(
    val songs: List<VeldeVia>?,
    currentLevelNumber: Int?,
) : ViewModel() {
    /**
     * Set only inside the init coroutine, so reading it before contentHost() returns throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var host: String
    /**
     * Supplies each song's star counts and the per-user preference store used for the visit
     * counter.
     */
    private val songMapper = ProgressController()

    // Keyed by original position index (only Ready entries appear).
    val backingTrackPaths = mutableStateMapOf<Int, String>()

    // Keyed by song.id.
    val downloadStates = mutableStateMapOf<String, DownloadState>()

    // UI models kept in parallel for rendering
    val songItems = mutableStateListOf<LevelSongUiModel>()

    val hostState = mutableStateOf("", neverEqualPolicy())
    val lessonsLiveData = MutableLiveData<List<CarouselItem>>()
    val events = SingleEventLiveData<Pair<Int, VeldeVia>>()
    val levelLiveData = MutableLiveData<Int?>().apply { value = currentLevelNumber }
    val hostLiveData = MutableLiveData<String?>().apply { value = null }
    /**
     * Read once at construction, so a later subscription change does not reach showUpsell or any
     * song's isLocked flag.
     */
    val isSubscribed =
        MyApp.instance.syncDataStore.isActive()
    // true when all available tracks in this level are premium.
    val allSongsPremium = !songs.isNullOrEmpty() && songs.all { it.isPremium }
    // true only for non-subscribers on an all-premium level, and never when
    // MyApp.isReleaseBuild is set.
    val showUpsell = mutableStateOf(!isSubscribed && allSongsPremium && !MyApp.isReleaseBuild)
    /**
     * Starts from the user-prefixed preference, or true when nothing is stored; neverEqualPolicy
     * makes every assignment notify observers, even with an unchanged value.
     */
    val playSampleAudio = mutableStateOf(
        MyApp.instance.coreComponent.pref.getBoolean(
            "${AppPreferences.currentUserId}play_sample_audio",
            true
        ),
        neverEqualPolicy()
    )
    val isDownloading = mutableStateOf(false, neverEqualPolicy())
    val isRefreshing = mutableStateOf(false, neverEqualPolicy())
    val isPlaying = mutableStateOf(false, neverEqualPolicy())
    val isViewVisible = mutableStateOf(false, neverEqualPolicy())

    init {
        viewModelScope.launch {
            // Must finish before updateSongItems, which prefixes every relative URL with host.
            host = contentHost()

            // Count this visit to the song list.
            val store = MyApp.instance.coreComponent
            // commit writes synchronously, so the read just below sees the incremented count;
            // without prefs nothing is stored.
            store.pref.let { prefs ->
                val editor = prefs.edit()
                editor.putInt("${AppPreferences.currentUserId}songs_seen", prefs.getInt("${AppPreferences.currentUserId}songs_seen", 0) + 1)
                editor.commit()
            }
            // With prefs absent this is 0, so the voiceover runs only when the stored count goes
            // from 0 to 1 on this visit.
            val songsSeen = store.pref
                .getInt("${AppPreferences.currentUserId}songs_seen", 0)

            // Play the song-pick voiceover on the first ever song list load.
            if (songsSeen == 1) {
                isRefreshing.value = true
                VoiceoverPlayer.play(VoiceoverPrompt.FIRST_TIME_SONG_PICK) {
                    isRefreshing.value = false
                }
            }

            val filteredSongs = songs
            // Must run before the loop below, which sets isSelected on songItems[index] and relies
            // on items sitting at the songs' positions.
            updateSongItems(filteredSongs)

            backingTrackPaths.clear()
            downloadStates.clear()
            // A song stays Loading if its chosen lesson is neither audio nor has a lessonRef;
            // songs sharing an id share one download state.
            filteredSongs?.forEachIndexed { index, song ->
                downloadStates[song.id] = DownloadState.Loading
                // Prefers the last scored lesson, else the last audio lesson with an audioUrl; if
                // neither exists, last throws NoSuchElementException.
                val lesson =
                    song.lessons.findLast { it.hasScore } ?: song.lessons.last { it.isAudio && it.audioUrl != null }
                // An audio lesson needs no download, so the song is Ready and selected at once; a
                // scored audio lesson must carry an audioUrl for the !! to pass.
                if (lesson.isAudio) {
                    backingTrackPaths[index] = lesson.audioUrl!!
                    songItems[index].isSelected = true
                    downloadStates[song.id] = DownloadState.Ready
                } else if (lesson.lessonRef != null) {
                    // The callbacks fill the same index and song id later: on success with the
                    // loaded backing track path, on failure with a Failed state that is logged and
                    // sent to Crashlytics.
                    val lessonLoader = LessonLoader(
                        MyApp.instance,
                        lesson.lessonRef,
                        onLessonReady =
                        { _, _, backingTrackPath ->
                            backingTrackPaths[index] = backingTrackPath
                            downloadStates[song.id] = DownloadState.Ready
                        },
                        onLessonError = { reason, message, result ->
                            Logger.instance.logError("error $reason, message $message")
                            downloadStates[song.id] =
                                DownloadState.Failed(Throwable("error downloading song: ${(result as? Throwable)?.message}"))
                            val exception = Exception("Lesson Downloading error: $message")
                            Logger.instance.logError("setHandleCrashToCrashlytics: $exception")
                            FirebaseCrashlytics.getInstance().recordException(exception)
                        }
                    )
                    // Each load gets its own viewModelScope coroutine, so it is cancelled with the
                    // view model and the loop does not wait for its result.
                    viewModelScope.launch {
                        lessonLoader.loadLesson()
                    }
                }
            }
        }
    }

    // Persists the sample audio setting when the view model goes away.
    override fun onCleared() {
        val appPreferences = MyApp.instance.coreComponent
        val playSample = playSampleAudio.value
        appPreferences.pref.edit {
            putBoolean("${AppPreferences.currentUserId}play_sample_audio", playSample)
        }
    }

    /**
     * Rebuilds songItems in the songs' order, leaving it empty for a null list; an empty genres
     * list makes first() throw.
     */
    fun setSongs(songs: List<VeldeVia>?) = updateSongItems(songs)

    private fun updateSongItems(songs: List<VeldeVia>?) {
        songItems.clear()
        songs?.forEach { song ->
            val bgImageUrl = song.bgImageUrl?.let { host + it }
            val genres = song.genres.first()
            // For genre "Rock" this gives host + "app-ui/genres/genre-fullscreen_rock.png";
            // Locale.ROOT keeps lowercasing independent of the device language.
            val fullScreenGenreImg = "${host}app-ui/genres/genre-fullscreen_${genres.lowercase(Locale.ROOT)}.png"
            val backingTrackSampleUrl = song.backingTrackingSampleUrl?.let { host + it }
            // For title "Song" with description "Live" the title becomes "Song (Live)".
            val concat = if (song.description != null) {
                " (${song.description})"
            } else ""
            val title = "${song.title}$concat"
            val imageUrl = song.imageUrl?.let { host + it }
            val currentStars = songMapper.getCurrentStars(song)
            val maxStars = songMapper.getMaxStars(song)
            val isCompleted = song.isCompleted()
            val logging = MyApp.isReleaseBuild
            // Locks only for non-subscribers outside release builds, and then only when the song
            // is premium or has an imageUrl.
            val isLocked = !isSubscribed && (song.isPremium || song.imageUrl != null) && !logging
            val audioSnippetLocked = song.isPremium && backingTrackSampleUrl == null
            songItems.add(
                LevelSongUiModel(
                    song.id, title, song.coverArt, song.iconArt,
                    imageUrl, genres, song.artist, currentStars,
                    maxStars, isCompleted, isLocked,
                    fullScreenGenreImg, bgImageUrl, backingTrackSampleUrl,
                    audioSnippetLocked
                )
            )
            Logger.instance.logDebug("map song ${song.id} ${songItems.size} ${songItems.map { it.audioSnippetUrl }}")
        }
    }
}
