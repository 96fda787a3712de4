/*
 * Holds the home screen's song catalogue and favorite ids, and turns them into SongItemUiModel
 * rows published through the inherited songs and searchText state. Loading in init sets songsHost,
 * the catalogue and the favorites, then publishes favorites first followed by the rest.
 * filterSongs rebuilds the rows from the catalogue for a search string. addFavorite and
 * removeFavorite change only the in-memory list, which syncFavorites saves and sends to the backend when the
 * ViewModel is cleared. toSongItems reads the lateinit songsHost, so it must not run before
 * loading has set it.
 */
package app.home.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import app.home.search.SearchViewModel
import logging.Logger
import progress.ProgressController
import app.ui.sections.SectionsUIModel
import app.ui.sections.SongItemUiModel
import app.util.normalize
import app.gamedata.sync.contentHost
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import favorites.FavoritesRepositoryHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class HomeViewModel: SearchViewModel() {

    override fun onCleared() {
        Logger.log("onCleared $this")
        // The save runs on scope rather than viewModelScope, because viewModelScope is already
        // cancelled once the ViewModel is cleared.
        syncFavorites()
    }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val songMapper = ProgressController()


    var songs2: List<VeldeVia>? = null


    var favorites = ArrayList<String>()

    lateinit var songsHost: String

    fun addFavorite(songId: String) {
        // Duplicates are ignored, and new ids are inserted at index 0, so the most recent favorite
        // comes first.
        if (favorites.contains(songId)) return

        favorites.add(0,songId)
        Logger.log("add favorites ${favorites.size}")
    }

    fun findSong(id: String): VeldeVia? {
        return songs2?.firstOrNull { it.id == id }
    }

    val favoritesRepository by lazy {
        MyApp.instance.dataSourcesValue
    }

    val songStore by lazy {
        FavoritesRepositoryHolder()
    }

    private val syncData by lazy {
        MyApp.instance.syncDataStoreValue.getSession()
    }

    var selectedSong by
        mutableStateOf<VeldeVia?>(null, neverEqualPolicy())

    /** The Songs tab's sections, filled by getSongUI; null until the first emission. */
    val sections = mutableStateOf<SectionsUIModel?>(null)

    /** A tapped song becomes the selected song. */
    fun onSongClicked(songId: String) {
        selectedSong = findSong(songId)
    }

    init {
        // Loads the song catalogue and the stored favorites
        viewModelScope.launch {
            songsHost = contentHost()
            val allSongs = favoritesRepository.songs.first()
            songs2 = allSongs
            // The stored favorites replace the in-memory list, copied into a new ArrayList so add
            // and remove can change it.
            favorites = ArrayList(songStore.getFavorites())
            // Example: with favorites [b] and catalogue [a, b, c], the rows come out as b, a, c.
            songs.value = getSongsForIds(favorites) { allSongs }
        }
    }


    fun resolveImageUrl(url: String?): String? {
        // A null url stays null; otherwise the host is prefixed with no separator, so host "h/"
        // and "x.png" give "h/x.png".
        return url?.let { songsHost + it }
    }


    fun toSongItems(list: List<VeldeVia>): ArrayList<SongItemUiModel> {
        return list.mapTo(ArrayList(list.size)) { song ->

                SongItemUiModel(
                    id = song.id,
                    imageUrl = songsHost + song.imageUrl,
                    artist = song.artist,
                    fullTitle = "${song.title}${song.description?.let { " ($it)" } ?: ""}",
                    isActive = song.isActive(),
                    currentStars = songMapper.currentStars(song),
                    maxStars = songMapper.totalStars(song),
                    isFavorite =  song.id in favorites
                )
        }
    }


    companion object {
        private fun findSongById(id: String, list: List<VeldeVia>): VeldeVia? {
            return list.firstOrNull { it.id == id }
        }
    }

    fun filterByTag(
        list: List<VeldeVia>,
        tag: String
    ): List<VeldeVia> {
        // Songs whose tags are null never match.
        return list.filter { tag in (it.tags ?: emptyList()) }.toList()
    }


    fun filterSongs(search: String) {
        searchText.value = search

        // An empty search restores the whole catalogue in catalogue order, not favorites-first
        // order. If the catalogue has not loaded, the result is an empty list.
        if (search.isEmpty()) {
           songs.value  = songs2?.let {
                toSongItems(it)
            }?: emptyList()
        }else {
            val list = songs2?.asSequence()?.filter { song ->
                val text = "${song.title}${song.artist}${song.genres.joinToString()}"
                // Title, artist and genres are joined without separators, so a match can span
                // fields. Apostrophes and spaces are removed from both sides and case is ignored,
                // so "dont stop" can match "Don't Stop".
                normalize(text).replace("'", "").replace(" ", "")
                    .contains(normalize(search).replace("'", "").replace(" ", ""), ignoreCase = true)
            }?.toList() ?: emptyList<VeldeVia>()

            songs.value = toSongItems(list)
        }
    }

    fun getSongsForIds(
        infoFavoritesList: List<String>?,  // Song IDs placed before the rest
        infoAllFavorites: () -> List<VeldeVia>
    ): ArrayList<SongItemUiModel> {

        val source = infoAllFavorites()
        val songs = infoFavoritesList?.mapNotNull { songId ->
            findSongById(songId, source)
        } ?: emptyList()


        // distinct keeps the first occurrence of each song. The favorites are the same instances
        // found in source, so they stay in front and their later copies are dropped. Favorite ids
        // with no matching song were already dropped by mapNotNull.
        val resultSongs = songs.plus(source).distinct()


        return toSongItems(
            resultSongs,
        )
    }

    fun syncFavorites() {
        // The current list reference is captured before launching, and the save runs on an IO
        // thread.
        val favoriteIds = favorites
        scope.launch {
            syncFavorites(favoriteIds)
        }
    }

    fun removeFavorite(songId: String) {
        val arrayList = favorites
        val contains = arrayList.contains(songId)
        // An id that is not in the list leaves it unchanged. Only one occurrence is removed, which
        // is enough because addFavorite never adds duplicates.
        if (contains) {
            arrayList.remove(songId)
        }

        Logger.log("remove favorites ${arrayList.size}")
    }
}
