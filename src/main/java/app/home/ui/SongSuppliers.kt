/*
 * The song-list suppliers getSongUI hands to getSongsForIds, one per section kind: each returns the
 * catalogue songs that belong to its section item (the songsOnTop ids are put in front by
 * getSongsForIds). Also the mapping of the view model's song rows to the section song cards.
 */
package app.home.ui

import app.ui.sections.SongItemUiModel
import app.ui.sections.VeldeViaUiModel
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.Bundle
import com.lorsaria.amped.plist_models.models.Header
import com.lorsaria.amped.plist_models.models.ListedItem
import com.lorsaria.amped.plist_models.models.SongSection

/** A header item lists the songs tagged with its id. */
class HeaderSongListSupplier(
    private val viewModel: FamousSongsViewModel,
    private val songs: List<VeldeVia>,
    private val header: Header
) : () -> List<VeldeVia> {
    override fun invoke(): List<VeldeVia> = viewModel.filterByTag(songs, header.id)
}

/** A bundle lists the songs tagged with its id. */
class BundleSongListSupplier(
    private val viewModel: FamousSongsViewModel,
    private val songs: List<VeldeVia>,
    private val bundle: Bundle
) : () -> List<VeldeVia> {
    override fun invoke(): List<VeldeVia> = viewModel.filterByTag(songs, bundle.id)
}

/** A listed item (a genre) lists the songs of that genre. */
class GenreSongFilter(
    private val viewModel: FamousSongsViewModel,
    private val songs: List<VeldeVia>,
    private val item: ListedItem
) : () -> List<VeldeVia> {
    override fun invoke(): List<VeldeVia> = songs.filter { item.name in it.genres }
}

/**
 * A song section lists the songs whose ids its data names; the favourites section lists the view
 * model's favourites instead, in their order.
 */
class SongListSupplier(
    private val viewModel: FamousSongsViewModel,
    private val section: SongSection,
    private val songs: List<VeldeVia>,
    private val start: Int
) : () -> List<VeldeVia> {
    override fun invoke(): List<VeldeVia> {
        val ids = if (section.id == "favoriteSongs") viewModel.favorites else section.data.orEmpty()
        return ids.drop(start).mapNotNull { id -> songs.firstOrNull { it.id == id } }
    }
}

/** The section song cards are the same rows the view model builds for its song lists. */
fun List<SongItemUiModel>.toSongCards(): ArrayList<VeldeViaUiModel> = mapTo(ArrayList(size)) {
    VeldeViaUiModel(it.id, it.imageUrl, it.artist, it.fullTitle, it.isActive, it.currentStars, it.maxStars, it.isFavorite)
}

/** The section song cards as the rows of a song list (showSongs): the inverse of toSongCards. */
fun List<VeldeViaUiModel>.toSongRows(): List<SongItemUiModel> = map {
    SongItemUiModel(it.id, it.image, it.artist, it.title, it.isActive, it.currentStars, it.totalStars, it.isFavorite)
}
