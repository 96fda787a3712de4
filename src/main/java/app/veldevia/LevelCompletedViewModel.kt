/*
 * Holds the state for the level completed screen. On creation, a coroutine in viewModelScope
 * resolves the content host and fills backgroundImages with ten URLs built on that host. It then
 * increments a seen counter in preferences and turns songs into LevelSongUiModel rows in items.
 * Both items and backgroundImages are snapshot state lists, so composables that read them update
 * as the coroutine fills them.
 */
package app.veldevia

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gamedata.sync.contentHost
import app.livedata.SingleEventLiveData
import com.lorsaria.amped.core.AppPreferences
import logging.Logger
import progress.ProgressController
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import kotlinx.coroutines.launch

class LevelCompletedViewModel(
    val songs: List<VeldeVia>?
) : ViewModel() {
    val selectedSong = SingleEventLiveData<Pair<Int, VeldeVia>>()

    val message = MutableLiveData<String>()
    /**
     * This is set only inside the init coroutine. loadSongs reads it for any song with an
     * imageUrl, so calling that method before the assignment throws.
     */
    lateinit var host: String
    val items = mutableStateListOf<LevelSongUiModel>()
    val backgroundImages = mutableStateListOf<String>()

    val songStats: ProgressController = ProgressController()
    init {
        viewModelScope.launch {
            host = contentHost()
            backgroundImages.clear()
            // The loop yields level-complete_1.png through level-complete_10.png under
            // app-ui/levels/ on the host.
            for (i in 1..10) {
                val imageUrl = "${host}app-ui/levels/level-complete_$i.png"

                Logger.log(
                    "show level completion bg img $imageUrl"
                )
                backgroundImages.add(imageUrl)
            }
            // Counts how many times the level completed screen has been seen
            val store = MyApp.instance.coreComponent
            val prefs = store.pref
            // With no prefs the counter is skipped. Otherwise a missing key reads as 0, so the
            // first visit stores 1.
            if (prefs != null) {
                val editor = prefs.edit()
                editor.putInt(
                    "${AppPreferences.currentUserId}level_completed_seen",
                    prefs.getInt("${AppPreferences.currentUserId}level_completed_seen", 0) + 1
                )
                editor.commit()
            }
            loadSongs(songs)
        }
    }

    fun loadSongs(songs: List<VeldeVia>?) {
        items.clear()
        songs?.let {
            for (past in songs) {
                val description = past.description
                // A title "Intro" with description "Live" becomes "Intro (Live)", and a null
                // description adds nothing.
                val suffix = description?.let { " ($it)" } ?: ""
                // imageUrl gets the host prefix. isPremium (the lock) is true only for a user without
                // song access, when imageUrl is non-null and MyApp is not restricted.
                items.add(
                    LevelSongUiModel(
                        id = past.id,
                        songTitle = "${past.title}$suffix",
                        coverArt = past.coverArt,
                        iconArt = past.iconArt,
                        imageUrl = past.imageUrl?.let { host + it },
                        genre = past.genres.joinToString(),
                        artist = past.artist,
                        currentStars = songStats.currentStars(
                            past
                        ),
                        maxStars = songStats.getMaxStars(past),
                        isCompleted = past.isCompleted(),
                        isPremium = !MyApp.getInstance().syncDataStore.isActive() &&
                            past.imageUrl != null &&
                            !MyApp.isRestricted,
                        fullScreenGenreImg = null,
                        bgImageUrl = null,
                        audioSnippetUrl = null,
                        audioSnippetIsLocked = false
                    )

                )

            }
        }

    }


}
