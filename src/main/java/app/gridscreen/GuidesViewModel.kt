/*
 * Turns loaded courses into guide UI models for a grid screen. On creation it calls loadGuides,
 * then either publishes a flat list of the courses named in afterChapter's data or builds playlist
 * sections from the data returned by get(). Every builder reads the lateinit guides and host, so
 * they must be set before any builder runs. Search filters the loaded guides by a rounded
 * difficulty range and then by a loose text match, and publishes the results sorted by title.
 */
package app.gridscreen

import E0.C1_2
import N1.e_2
import P0.r_2
import Wf.G_2
import Wf.T_2
import app.chapters.ChapterViewModel
import app.gamedata.sync.combineWithQuery
import logging.Logger
import app.home.search.SearchViewModel
import app.ui.sections.GuideSection
import app.ui.sections.GuideUiModel
import app.ui.sections.SectionsUIModel
import androidx.lifecycle.J_2
import androidx.lifecycle.viewModelScope
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.AfterChapter
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.room.models.GuidePlaylist
import com.lorsaria.amped.room.models.GuidesUIData
import kotlinx.coroutines.launch
import kotlin.math.round

class GuidesViewModel(val courseId: String="", val afterChapter: AfterChapter?= null):ChapterViewModel() {

	lateinit var guides: List<Course>
	lateinit var host: String
	val items =r_2<GuideUiModel>()

	val famousSongs =
		J_2<Pair<String, VeldeVia>>()
	val filterState = G_2.h(e_2(0),C1_2.a)
	val rangeState = G_2.h<ClosedFloatingPointRange<Float>?>(null,C1_2.a)

	init {
		Logger.d("has afterChapter guide Ids ${afterChapter?.data} and courseId $courseId")
		viewModelScope.launch {
			loadGuides()
			// A non-empty id list from afterChapter gives the flat list; a null or empty one falls
			// back to playlist sections.
			if(!afterChapter?.data.isNullOrEmpty()){
				guideItems.value = loadFiltered()
			} else{
				guis.value = buildPlaylists(get())
			}
		}
	}

	private suspend fun loadFiltered(): List<GuideUiModel> {
		val data = afterChapter?.data ?: return emptyList()
		// Results follow the order of guides, not the order of the ids in data.
		return guides.filter{
			data.contains(it.id)
		}.map {
			Logger.d("map guide list ${it.id}")
			GuideUiModel(id = it.id, title = it.title, subtitle = it.subtitle, isActive = it.isActive,imageUrl =
				combineWithQuery(
					host,
					it.imageUrl
				),
				difficultyLevel = it.difficultyLevel
			)
		}
	}
	private suspend fun buildPlaylists(data2: GuidesUIData?): SectionsUIModel {
		data2?.let{ data ->
			val ui = data.ui ?: return SectionsUIModel(sections = listOf())
			// Playlists whose ids match no course give null and are dropped.
			val playlists =  ui.mapNotNull { playlist:
			GuidePlaylist ->
				buildPlaylist(
					playlist,
					guides
				)
			}
			return SectionsUIModel(sections = playlists)
		}?: return SectionsUIModel(sections = listOf())

	}

	suspend fun buildPlaylist(
		playlist: GuidePlaylist,
		courses: List<Course>
	): GuideSection? {
		val items = buildGuideItems(playlist.guideIds, courses)
		if(items.isEmpty())
			return null
		return GuideSection(
			id = playlist.id,
			title = playlist.displayname,
			layout = playlist.layout?:"vertical",
			items = buildGuideItems(playlist.guideIds, courses),
			displayName = playlist.displayname
		)
	}

	suspend fun buildGuideItems(
		ids: List<String>,
		courses: List<Course>
	): List<GuideUiModel> {
		val result = mutableListOf<GuideUiModel>()
		for (id in ids) {
			// Ids with no matching course are skipped, and the playlist's id order is kept; if
			// course ids repeat, the first match wins.
			val guide = courses.firstOrNull { it.id == id }?.let { toGuideItem(it)}
			if (guide != null) {
				result.add(guide)
			}
		}
		return result
	}

	suspend fun toGuideItem(guide: Course): GuideUiModel{
		return GuideUiModel(
			id = guide.id,
			title = guide.title,
			subtitle = guide.subtitle,
			isActive = guide.isActive,
			imageUrl = combineWithQuery(
				host,
				guide.imageUrl,
			),
			difficultyLevel = guide.difficultyLevel
		)
	}

	/** SEARCH */
	fun onSearchTextChanged(
		search: String,
		range: ClosedFloatingPointRange<Float>
	) {
		viewModelScope.launch(T_2.a) {
			// A search before loading finishes gives an empty list rather than reading the
			// uninitialised guides.
			if (!this@GuidesViewModel::guides.isInitialized) {
				guideItems.value = emptyList()
				return@launch
			}

			searchText.value = search
			difficultyLevel.value = range

			// FILTER BY DIFFICULTY FIRST
			val levelFilteredPosts = guides.filter { post ->
				val difficulty = post.difficultyLevel
				// Both bounds are rounded first, so a range of 1.4..3.6 becomes 1.0..4.0 and
				// levels 1 to 4 pass. A course with no difficulty always passes.
				difficulty == null || difficulty.toFloat() in round(range.start)..round(range.endInclusive)
			}

			// IF NO SEARCH TEXT, RETURN DIFFICULTY FILTERED RESULTS
			if (search.isEmpty()) {
				// With no text, every guide that passes the difficulty filter is shown.
				guideItems.value = levelFilteredPosts.map {
					toGuideItem(it)
				}.sortedBy { it.title }
				return@launch
			}

			// FOR SEARCH TEXT -> APPLY SEARCH ONLY ON DIFFICULTY FILTERED RESULTS
			val filteredPosts = levelFilteredPosts.filter {
				var stripped = SearchViewModel.removeAccents(
					"${it.title} ${it.subtitle}"
				)
				// Apostrophes and spaces are removed from both sides, so the query "rock n roll"
				// matches the title "Rock 'n' Roll" case-insensitively.
				stripped = stripped.replace("'", "")
				stripped = stripped.replace(" ", "")
				val query = SearchViewModel.removeAccents(search)
					.replace("'", "")
					.replace(" ", "")

				stripped.contains(query, ignoreCase = true)
			}

			guideItems.value = filteredPosts.map { toGuideItem(it) }.sortedBy { it.title }
		}
	}
}
