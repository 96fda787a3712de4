/*
 * Builds the home screen's song sections by combining three flows: the remote song UI layout, the
 * repository's song list and the stored favourites. Every time any of them emits, it publishes a
 * fresh SectionsUIModel into selectedSong. Each emission first caches the songs, host and
 * favourites on the view model, then maps every layout section to its UI model. That mapping
 * resolves image URLs, uppercases detail titles and fills song lists through getSongsForIds, using
 * a supplier specific to the section kind. The call stays suspended while the combined flow runs,
 * and an error is logged and ends the collection rather than being rethrown.
 */
package app.home.ui

import app.ui.sections.BundleSection2
import app.ui.sections.BundleUiModel
import app.ui.sections.HeaderSectionUIModel
import app.ui.sections.HeaderUIModel
import app.ui.sections.ListSectionUIModel
import app.ui.sections.ListedItemUIModel
import app.ui.sections.GuideSectionUIModel
import app.ui.sections.SectionsUIModel
import app.ui.sections.SongSectionUIModel
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.plist_models.models.BundleSection
import com.lorsaria.amped.plist_models.models.HeaderSection
import com.lorsaria.amped.plist_models.models.ListSection
import com.lorsaria.amped.plist_models.models.SongSection
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Call this only from a coroutine that may stay suspended for a long time, because it returns only
 * once the combined flow completes or fails.
 */
suspend fun FamousSongsViewModel.getSongUI() {
    // The whole collection runs inside the context given by Wf.T_2.a, so the view model fields
    // below are written from within that context.
    withContext(Dispatchers.Default) {
        val songUiFlow = MyApp.instance.remoteDataStore.songUi
        val famousSongsFlow = favoritesRepository.songs
        val favoritesFlow = favoritesRepository.favorites
        // combine waits until each of the three flows has emitted once, then reruns this block
        // with the latest value of each on every later emission, so a single change in favourites
        // rebuilds all sections.
        combine(songUiFlow, famousSongsFlow, favoritesFlow) { songUIData, famousSongs, favoritesObject ->
            songs2 = famousSongs
            songsHost = songUIData.host
            // This is assigned before the sections are mapped because the SongSection branch reads
            // it to decide whether favourites are empty, and toMutableList gives the view model
            // its own list instead of the emitted one.
            this@getSongUI.favorites = ArrayList(favoritesObject.favoriteSongs)

            // Section order follows the remote layout one to one, and a null data list stays null
            // rather than becoming empty. Every song list is built from the section's songsOnTop
            // ids plus a supplier holding this view model, the current songs and the matching
            // section item.
            val items: List<GuideSectionUIModel<*>> = songUIData.sections.map { section ->
                when (section) {
                    is HeaderSection -> HeaderSectionUIModel(
                        id = section.id,
                        name = section.name,
                        format = section.format,
                        iconUrl = resolveImageUrl(section.iconUrl),
                        data = section.data?.mapTo(ArrayList()) { header ->
                            HeaderUIModel(
                                header.id,
                                header.name,
                                resolveImageUrl(header.imageUrl),
                                detailTitle = header.detailTitle.uppercase(),
                                detailSubtitle = header.detailSubtitle.uppercase(),
                                data = getSongsForIds(
                                    header.songsOnTop,
                                    HeaderSongListSupplier(
                                        this@getSongUI,
                                        famousSongs,
                                        header
                                    )
                                ).toSongCards()
                            )
                        },
                        detailTitle = section.detailTitle.uppercase(),
                        detailSubtitle = section.detailSubtitle.uppercase()
                    )

                    is ListSection -> ListSectionUIModel(
                        id = section.id,
                        name = section.name,
                        format = section.format,
                        iconUrl = resolveImageUrl(section.iconUrl),
                        data = section.data?.mapTo(ArrayList()) { item ->
                            ListedItemUIModel(
                                item.name,
                                detailTitle = item.detailTitle.uppercase(),
                                detailSubtitle = item.detailSubtitle.uppercase(),
                                data = getSongsForIds(
                                    item.songsOnTop,
                                    GenreSongFilter(
                                        this@getSongUI,
                                        famousSongs,
                                        item
                                    )
                                ).toSongCards()
                            )
                        },
                        detailTitle = section.detailTitle.uppercase(),
                        detailSubtitle = section.detailSubtitle.uppercase()
                    )

                    is BundleSection -> BundleSection2(
                        sectionId = section.id,
                        sectionName = section.name,
                        format = section.format,
                        iconUrl = resolveImageUrl(section.iconUrl),
                        data = section.data?.mapTo(ArrayList()) { bundle ->
                            BundleUiModel(
                                bundle.id,
                                bundle.name,
                                resolveImageUrl(bundle.imageUrl),
                                detailTitle = bundle.detailTitle.uppercase(),
                                detailSubtitle = bundle.detailSubtitle.uppercase(),
                                data = getSongsForIds(
                                    bundle.songsOnTop,
                                    BundleSongListSupplier(
                                        this@getSongUI,
                                        famousSongs,
                                        bundle
                                    )
                                ).toSongCards()
                            )
                        },
                        detailTitle = section.detailTitle.uppercase(),
                        detailSubtitle = section.detailSubtitle.uppercase()
                    )

                    is SongSection -> {
                        // An empty favourites section is shown under its own id
                        val id =
                            if (section.id == "favoriteSongs" && this@getSongUI.favorites.isEmpty())
                                "emptyFavoriteSongs"
                            else
                                section.id

                        // For example, a section with id favoriteSongs and no favourites is
                        // emitted as emptyFavoriteSongs, while one favourite keeps favoriteSongs.
                        // Unlike the other kinds, the SongListSupplier receives the whole section
                        // and a fixed 0.
                        SongSectionUIModel(
                            id,
                            section.name,
                            section.format,
                            resolveImageUrl(section.iconUrl),
                            data = getSongsForIds(
                                section.songsOnTop,
                                SongListSupplier(
                                    this@getSongUI,
                                    section,
                                    famousSongs,
                                    0
                                )
                            ).toSongCards(),
                            section.detailTitle.uppercase(),
                            section.detailSubtitle.uppercase()
                        )
                    }
                }
            }

            // The whole model is replaced on each emission, so observers of selectedSong receive a
            // complete list of sections rather than incremental changes.
            sections.value = SectionsUIModel(items)

            Logger.debug("DAO get song stuff combined: favoriteSongs=${favoritesObject.favoriteSongs}")
        }.catch { error: Throwable ->
            Logger.error("DAO get song stuff error ${error.message}")
        }.collect()
    }
}
