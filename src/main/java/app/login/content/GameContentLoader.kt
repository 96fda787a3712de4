/*
 * Loads login-time game content in parallel: learn content, songs, song UI, guides, guide UI,
 * favorites and campaigns. load() switches to the IO dispatcher and starts each content fetch as
 * an async child only while its stored fetch flag is still true. It then awaits every child. A
 * successful fetch clears its own cache flag, so later runs skip it. Any failure that escapes is
 * logged, reported to analytics and passed to onError; otherwise onSuccess runs once, after all
 * children finish.
 */
package app.login.content

import app.gamedata.sync.loadGuideUI
import app.gamedata.sync.loadGuides
import app.gamedata.sync.loadLearnContent
import app.gamedata.sync.loadSongs
import app.gamedata.sync.loadSongsUI
import app.campaign.NoOpCallback
import app.telemetry.AnalyticsTracker
import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.networking.provider.PlistSignature
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import content.ContentFlags
import logging.Logger
import retrofit2.HttpException

class GameContentLoader(
    private val cache: AppPreferences,
    private val plist: PlistSignature?,
    private val flags: ContentFlags,
    private val flowSource: DialogButtonClickHandler,
    private val onError: (Throwable) -> Unit,
    private val onSuccess: () -> Unit,
) {
    /**
     * Each field holds the Deferred of a fetch started by the latest load call, or null when that
     * fetch was skipped.
     */
    private var learnJob: Deferred<Unit>? = null
    private var songsJob: Deferred<Unit>? = null
    private var songUiJob: Deferred<Unit>? = null
    private var guidesJob: Deferred<Unit>? = null
    private var guidesUiJob: Deferred<Unit>? = null

    /**
     * withContext returns only after all async children complete. A child that throws cancels its
     * siblings, and its exception is rethrown out of withContext.
     */
    suspend fun load() {
        fun error(cause: Throwable) {
            Logger.instance.error("plists fetching failed: $cause")
            AnalyticsTracker.trackServerError(cause)
            onError(cause)
        }

        try {
        withContext(Dispatchers.IO) {
            val prefs = cache.appPrefs
            // Missing preferences and a missing key both count as true: null prefs gives true, an
            // unset key defaults to true, and only a stored false skips the fetch.
            val needLearn = prefs?.getBoolean("fetch_learn", true) ?: true
            if (needLearn) {
                Logger.instance.info("fetching learn")
                learnJob = async { fetchLearn(plist) }
            } else {
                learnJob = null
            }
            val needSongs = prefs?.getBoolean("fetch_songs", true) ?: true
            songsJob = if (needSongs) {
                Logger.instance.info("fetching songs")
                async { fetchSongs(plist) }
            } else {
                null
            }
            songUiJob = if (prefs?.getBoolean("fetch_songui", true) ?: true) {
                Logger.instance.info("fetching songUI")
                async { fetchSongUi() }
            } else {
                null
            }
            guidesJob = if (prefs?.getBoolean("fetch_guides", true) ?: true) {
                Logger.instance.info("fetching guides")
                async { fetchGuides(plist) }
            } else {
                null
            }
            guidesUiJob = if (prefs?.getBoolean("fetch_guideui", true) ?: true) {
                Logger.instance.info("fetching guidesUI")
                async { fetchGuidesUi(plist) }
            } else {
                null
            }
            // Favorites and campaigns are refreshed on every call, with no cache flag to skip
            // them.
            val favJob = async {
                collectFavorites()
            }
            val campaignJob = async {
                MyApp.AppAccessor.getInstance().getCampaignRepository()
                    .fetchCampaign(NoOpCallback)
            }
            // Every job is already running, so this await order only decides which result is read
            // first, not what runs concurrently.
            learnJob?.await()
            songsJob?.await()
            songUiJob?.await()
            guidesJob?.await()
            favJob.await()
            campaignJob.await()
            guidesUiJob?.await()
            Logger.instance.info("jobss $learnJob, $songsJob, $songUiJob, $guidesJob, $favJob, $campaignJob $guidesUiJob")
        }
        } catch (cause: Throwable) {
            // Failures from any child land here, so onSuccess is never called after an error.
            error(cause)
            return
        }
        Logger.instance.info("plists fetching success")
        onSuccess()
    }

    private suspend fun fetchLearn(plist: PlistSignature?) {
        try {
            loadLearnContent()
            cache.setFetchLearn(false)
            // Analytics is reported only after both the load and the cache flag update succeed.
            AnalyticsTracker.reportLearnLoad(plist?.learn)
        } catch (e: HttpException) {
            Logger.instance.error("learn content fetching failed: $e")
            throw e
        }
    }

    /**
     * On HTTP 404 the songs flag is set and songs are refreshed from the DAO. The cache flag stays
     * true, so the next load retries. Other HTTP codes are rethrown, and non-HTTP exceptions
     * propagate untouched.
     */
    private suspend fun fetchSongs(plist: PlistSignature?) {
        try {

        loadSongs()
        cache.setFetchSongs(false)
        flags.setSongs(false)
        AnalyticsTracker.reportSongsLoad(plist?.songs)
        } catch (cause: HttpException) {
            Logger.instance.error("songs content fetching failed: $cause")
            if (cause.code() != 404) throw cause
            // Not found on the server: set the flag and refresh from the repository
            flags.setSongs(true)
            MyApp.AppAccessor.getInstance().getFavoritesRepository().songsDao
                .fetchSongs()
        }
    }

    /**
     * A 404 for song UI uses the same songs fallback as fetchSongs.
     */
    private suspend fun fetchSongUi() {
        try {

        loadSongsUI()
        cache.setFetchSongUi()
        } catch (e: HttpException) {
            Logger.instance.error("songUi content fetching failed: $e")
            if (e.code() != 404) throw e
            flags.setSongs(true)
            MyApp.AppAccessor.getInstance().getFavoritesRepository().songsDao
                .fetchSongs()
        }
    }

    /**
     * Mirrors fetchSongs for guides. A 404 sets the guides flag and refreshes guides from the
     * guides DAO, leaving the cache flag set for a retry.
     */
    private suspend fun fetchGuides(plist: PlistSignature?) {
        try {
            loadGuides()
            cache.setFetchGuides(false)
            flags.setGuides(false)
            AnalyticsTracker.reportGuidesLoad(plist?.guides)
        } catch (e: HttpException) {
            Logger.instance.error("guides content fetching failed: $e")
            if (e.code() != 404) throw e
            flags.setGuides(true)
            MyApp.AppAccessor.getInstance().getGuideCoursesRepository().guidesDao
                .fetchGuides()
        }
    }

    /**
     * A 404 for guide UI uses the guides fallback, so guides and guide UI share one flag.
     */
    private suspend fun fetchGuidesUi(plist: PlistSignature?) {
        try {
            loadGuideUI()
            cache.setFetchGuideUi()
            AnalyticsTracker.reportGuidesUiLoad(
                plist?.guides_ui,
            )
        } catch (e: HttpException) {
            Logger.instance.error("guideUi content fetching failed: $e")
            if (e.code() != 404) throw e
            flags.setGuides(true)
            MyApp.AppAccessor.getInstance().getGuideCoursesRepository().guidesDao
                .fetchGuides()
        }
    }

    /**
     * Delegates to flowSource.refresh; any exception fails the whole load.
     */
    private suspend fun collectFavorites() {
        flowSource.refresh()
    }
}
