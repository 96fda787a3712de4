/*
 * Turns loaded courses into guide UI models for a grid screen. On creation it calls loadGuides,
 * then either publishes a flat list of the courses named in afterChapter's data or builds playlist
 * sections from the data returned by get(). Every builder reads the lateinit guides and host, so
 * they must be set before any builder runs. Search filters the loaded guides by a rounded
 * difficulty range and then by a loose text match, and publishes the results sorted by title.
 */
package app.gridscreen

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.Dispatchers
import app.chapters.ChapterViewModel
import app.gamedata.sync.combineWithQuery
import app.gamedata.sync.contentHost
import logging.Logger
import app.home.search.SearchViewModel
import app.ui.sections.GuideSection
import app.ui.sections.GuideUiModel
import app.ui.sections.SectionsUIModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.AfterChapter
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.room.models.GuidePlaylist
import com.lorsaria.amped.room.models.GuidesUIData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlin.math.round

class GuidesViewModel(val courseId: String="", val afterChapter: AfterChapter?= null):ChapterViewModel() {

	lateinit var guides2: List<Course>
	lateinit var host: String
	val items = mutableStateListOf<GuideUiModel>()
	private var searchJob: Job? = null

	val showFamousSongs =
		mutableStateOf<Pair<String?, VeldeVia?>?>(null)
	val filterState = mutableStateOf(Dp(0f),structuralEqualityPolicy())
	val rangeState = mutableStateOf<SectionsUIModel?>(null,structuralEqualityPolicy())

	init {
		Logger.d("has afterChapter guide Ids ${afterChapter?.data} and courseId $courseId")
		viewModelScope.launch {
			loadGuides()
			// A non-empty id list from afterChapter gives the flat list; a null or empty one falls
			// back to playlist sections.
			if(!afterChapter?.data.isNullOrEmpty()){
				guideItems.value = loadFiltered()
				// The recommended-guides row (RecommendedGuidesActivity) reads the flat list from items.
				items.addAll(guideItems.value)
			} else{
				rangeState.value = buildPlaylists(get())
			}
		}
	}

	suspend fun loadFiltered(): List<GuideUiModel> {
		val data = afterChapter?.data ?: return emptyList()
		// Results follow the order of guides, not the order of the ids in data.
		return guides2.filter{
			data.contains(it.id)
		}.map {
			Logger.d("map guide list ${it.id}")
			GuideUiModel(id = it.id, title = it.title, subtitle = it.subtitle, isActive = it.isActive(),image =
				combineWithQuery(
					host,
					it.imageUrl
				),
				difficultyLevel = it.difficultyLevel
			)
		}
	}
	suspend fun buildPlaylists(data2: GuidesUIData?): SectionsUIModel {
		data2?.let{ data ->
			val ui = data.ui ?: return SectionsUIModel(sections = listOf())
			// Playlists whose ids match no course give null and are dropped.
			val playlists =  ui.mapNotNull { playlist:
			GuidePlaylist ->
				buildPlaylist(
					playlist,
					guides2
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
			name = playlist.displayname,
			format = playlist.layout?:"vertical",
			data = buildGuideItems(playlist.guideIds, courses),
			detailSubtitle = playlist.displayname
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
			isActive = guide.isActive(),
			image = combineWithQuery(
				host,
				guide.imageUrl,
			),
			difficultyLevel = guide.difficultyLevel
		)
	}

	val guideItems get() = guides

	val canOpen by lazy { mutableStateOf(repository) }

	fun getGuides(): List<Course> = guides2

	/**
	 * Reads the stored guide courses and the content host that image paths are joined to.
	 */
	private suspend fun loadGuides() {
		guides2 = MyApp.instance.settingsStoreValue.courseFlow.first()
		host = contentHost()
	}

	/**
	 * The cached guide playlists, or null before the guides content has been stored.
	 */
	private suspend fun get(): GuidesUIData? = MyApp.instance.cacheStoreValue.guides.firstOrNull()

	fun updateDifficultyLevelRange(range: ClosedFloatingPointRange<Float>) {
		onSearchTextChanged(searchText.value, range)
	}

	/** SEARCH */
	fun onSearchTextChanged(
		search: String,
		range: ClosedFloatingPointRange<Float>
	) {
		searchJob?.cancel()
		searchJob = viewModelScope.launch(Dispatchers.Default) {
			// A search before loading finishes gives an empty list rather than reading the
			// uninitialised guides.
			if (!this@GuidesViewModel::guides2.isInitialized || !this@GuidesViewModel::host.isInitialized) {
				guideItems.value = emptyList()
				return@launch
			}

			searchText.value = search
			difficultyLevel.value = range

			// FILTER BY DIFFICULTY FIRST
			val levelFilteredPosts = guides2.filter { post ->
				val difficulty = post.difficultyLevel
				// Both bounds are rounded first, so a range of 1.4..3.6 becomes 1.0..4.0 and
				// levels 1 to 4 pass. A course with no difficulty always passes.
				difficulty == null || difficulty.toFloat() in round(range.start)..round(range.endInclusive)
			}

			// IF NO SEARCH TEXT, RETURN DIFFICULTY FILTERED RESULTS
			if (search.isEmpty()) {
				// With no text, every guide that passes the difficulty filter is shown.
				val levelItems = levelFilteredPosts.map {
					toGuideItem(it)
				}.sortedBy { it.title }
				ensureActive()
				guideItems.value = levelItems
				return@launch
			}

			// FOR SEARCH TEXT -> APPLY SEARCH ONLY ON DIFFICULTY FILTERED RESULTS
			val filteredPosts = levelFilteredPosts.filter {
				var stripped = with(SearchViewModel) {
					"${it.title} ${it.subtitle}".removeAccents()
				}
				// Apostrophes and spaces are removed from both sides, so the query "rock n roll"
				// matches the title "Rock 'n' Roll" case-insensitively.
				stripped = stripped.replace("'", "")
				stripped = stripped.replace(" ", "")
				val query = with(SearchViewModel) { search.removeAccents() }
					.replace("'", "")
					.replace(" ", "")

				stripped.contains(query, ignoreCase = true)
			}

			val searchItems = filteredPosts.map { toGuideItem(it) }.sortedBy { it.title }
			ensureActive()
			guideItems.value = searchItems
		}
	}
}
