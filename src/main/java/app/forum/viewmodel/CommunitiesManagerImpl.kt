/*
 * Holds a paged list of communities in a state flow, appending each fetched page and taking the
 * next page number from the response. A loading flag stops overlapping fetches, and a null page
 * marks that no pages remain. loadCommunities starts over from page 1 and fetches at once, while
 * refresh only clears the list and sets the page back to 1. Building the object launches
 * LoadCommunitiesAction in the given scope.
 */
package app.forum.viewmodel

import androidx.compose.runtime.mutableStateOf
import app.forum.ForumInteractor
import com.lorsaria.amped.forum.data.Community
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.Logger

class CommunitiesManagerImpl(
	forumIntercator: ForumInteractor,
	private val scope: CoroutineScope
) : CommunitiesManager {
	private val forumInteractor: ForumInteractor = forumIntercator
	private var page: Int? = 2
	private val communitiesState = MutableStateFlow<List<Community>>(emptyList())
	private val communities = communitiesState.asStateFlow()
	private val loadingState = MutableStateFlow(false)

	/**
	 * Logs an IllegalStateException and returns an empty string when no loaded community has the
	 * id.
	 */
	override fun findCommunityName(communityId: String): String {
		val communityTitle = communities.value.find {
			it.id == communityId
		}?.title

		if (communityTitle != null) {
			return communityTitle
		} else {
			val message = "Community title not found for communityId: $communityId.\nCommunities: $communities"
			val exeption = IllegalStateException(message)
			Logger.logException("setHandleCrashToCrashlytics: $exeption", arrayOf(), exeption)

			return ""
		}
	}

	private val hasError = mutableStateOf(false)

	/**
	 * Returns the next page number to load, or null once no pages remain.
	 */
	override fun getSelectedId(): Int? = page

	override fun loadCommunityPage(pageNumber: Int?) {
		scope.launch {
			// The guard reads the stored page, but the fetch below uses the pageNumber argument.
			if (loadingState.value || page == null) return@launch
			loadingState.value = true
			try {
				// A next link ending in "page=3" sets page to 3, and a missing next link sets it
				// to null, so later calls return early.
				forumInteractor.fetchAllCommunities(pageNumber)().catch { error ->
					Logger.e("loadCommunityPage(page=$pageNumber error: $error")
					hasError.value = true
				}.collect { response ->
					// A reload started while another runs (the forum's entry and the first load)
					// gets the same page: communities already listed are not added twice.
					communitiesState.value = communitiesState.value + response.results.filter { c -> communitiesState.value.none { it.id == c.id } }
					// The next page number is taken from the "page=" parameter of the next link
					page = response.next?.let { next ->
						next.substringAfter("page=", next).toIntOrNull()
					}
				}
			} finally {
				// Runs even when collection throws or the coroutine is cancelled, so the flag
				// never stays stuck at true.
				loadingState.value = false
			}
		}
	}

	override fun loadCommunities() {
		// The flag is cleared first so a stale true cannot make the guard skip this reload.
		loadingState.value = false
		page = 1
		communitiesState.value = emptyList()
		loadCommunityPage(null)
	}

	override fun observeCommunities(): StateFlow<List<Community>> {
		return communities
	}

	override fun observeLoading3(): StateFlow<Boolean> {
		return loadingState.asStateFlow()
	}


	/**
	 * Nothing is fetched here; the emptied list stays empty until a load call runs.
	 */
	override fun refresh() {
		communitiesState.value = emptyList()
		page = 1
		currentPageState.value = null
	}

	private val currentPageState = mutableStateOf<String?>(null)

	init {
		scope.launch(block = LoadCommunitiesAction(this@CommunitiesManagerImpl, null) as suspend CoroutineScope.() -> Unit)
	}
}
