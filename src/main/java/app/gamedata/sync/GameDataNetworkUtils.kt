/*
 * Fetches the game-content plists and hands each one to its loader on the IO dispatcher. Content
 * URLs are built from the stored host and a token. Some loads then replace the token session with
 * the token and expiry from the fetched plist, after their loader has finished. The learn-content
 * load prunes songs and levels and fills in art paths before the data is stored.
 */
package app.gamedata.sync

import app.contenttoken.TokenRepository
import app.contenttoken.TokenSession
import app.coroutines.CoroutineDispatchers
import logging.Logger
import app.network.ApiService
import app.network.RetrofitProvider
import app.persistence.recoverDataStoreError
import app.persistence.HostUrlFlow
import app.persistence.PlistsDatastore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.Chapter
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.Level
import com.lorsaria.amped.plist_models.models.Section
import com.lorsaria.amped.room.SectionDeserializer
import androidx.datastore.preferences.core.edit
import com.lorsaria.amped.plist_models.models.GuideCourse
import com.lorsaria.amped.plist_models.models.LearnCourse
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A guide course or chapter is loaded when its tier list lets the current user see it.
 */
private val Course.isEnabled: Boolean get() = CourseTierFilter(this)
private val Chapter.isEnabled: Boolean get() = ChapterTierFilter(this)

internal val apiService: ApiService by lazy { RetrofitProvider().apiRetrofit.create(ApiService::class.java) }
/**
 * A separate service whose Gson parses Section through SectionDeserializer and writes nulls; only
 * loadSongsUI uses it.
 */
private val sectionApiService: ApiService by lazy {
    val gson = GsonBuilder()
        .registerTypeAdapter(Section::class.java, SectionDeserializer())
        .serializeNulls()
        .create()
    RetrofitProvider(gsonConverter = GsonConverterFactory.create(gson)).apiRetrofit.create(ApiService::class.java)
}

internal suspend fun contentHost(): String {
    // Storage read errors are caught by DataStoreErrorRecovery, and only the first host value is
    // read before a slash is appended.
    return HostUrlFlow(PlistsDatastore.dataStoreLazy.value.data.catch { recoverDataStoreError(it) }).first() + "/"
}

/**
 * The token follows a "?", so basePath "a/" with qs "b.json" gives "a/b.json?" plus the token.
 */
internal suspend fun combineWithQuery(basePath: String, qs: String): String {
    val token: String = TokenRepository.getToken()
    return basePath + qs + "?" + token
}

// Builds content host + path, followed by the token query.
internal suspend fun contentUrlWithToken(path: String): String {
    val token: String = TokenRepository.getToken()
    return contentHost() + path + "?" + token
}

/**
 * A relativePath of "/x.mp4" becomes host + "/gibson-lessons/x.mp4?" + token.
 */
internal suspend fun getPreferredAssetUrl(relativePath: String): String {
    Logger.info("getPreferredAssetUrl: $relativePath")
    val qs = "gibson-lessons" + relativePath
    return contentUrlWithToken(qs)
}

internal suspend fun loadSongsUI() {
    val data = sectionApiService.songsUi()
    withContext(CoroutineDispatchers.io) { loadUiSongs(data) }
    // The session is replaced only after the loader returns, and is labelled by the plist it came
    // from.
    TokenRepository.overwriteSession(TokenSession(data.token, data.sessionExpiry), "songs UI plist")
}

internal suspend fun loadGuides() {
    val guidesPlist = apiService.guides()
    // Only whether the token is present gets logged, never its value.
    Logger.info("loadGuides token = " + (if (guidesPlist.token == null) "null" else "***"))
    (guidesPlist.courses as MutableList<Course>).retainAll { it.isEnabled }
    for (x in guidesPlist.courses) {
        (x.chapters as MutableList<Chapter>).retainAll { it.isEnabled }
    }
    withContext(CoroutineDispatchers.io) { loadGuides(guidesPlist) }
}

internal suspend fun loadGuideUI() {
    val data = apiService.guideUi()
    Logger.info("loadGuideUI token = " + (if (data.token == null) "null" else "***"))
    data.ui.forEach { Logger.info("guide id = " + it.id) }
    withContext(CoroutineDispatchers.io) { loadGuideUi(data) }
}

internal suspend fun loadSongs() {
    val data = apiService.songs()
    Logger.info("loadSongs token = " + (if (data.token == null) "null" else "***"))
    // The session write is guarded so that a NullPointerException from it is logged and reported
    // to Crashlytics instead of failing the load.
    withContext(CoroutineDispatchers.io, LoadSongsLambda(data, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
    try {
        TokenRepository.overwriteSession(TokenSession(data.token, data.sessionExpiry), "songs plist")
    } catch (e: NullPointerException) {
        Logger.error("loadSongs token=" + (if (data.token == null) "null" else "***") + " is null ?")
        val exception = NullPointerException("Token was null in the songs plist fetching")
        Logger.error("setHandleCrashToCrashlytics: $exception")
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}

internal suspend fun loadLearnContent() {
    val data = apiService.learnContent()
    val mediaHost = data.mediaHost + "/"
    // The media host gets a trailing slash and is stored globally before the loader, which also
    // receives it.
    MyApp.blobBaseUrl = mediaHost
    Logger.info("loadLearnContent token = " + (if (data.token == null) "null" else "***")
                + " totalStars=" + data.totalStars
                + " totalAchievements=" + data.totalAchievements)
    Logger.info("mediaHost=" + mediaHost + " host=" + data.host)

    // Drop songs that are not visible for the user's tier
    data.courses.flatMap { it.chapters }.flatMap { it.levels }
        .forEach { lesson -> (lesson.songs as MutableList<VeldeVia>).retainAll(UnlockedSongFilter) }

    // Level-level filtering: remove levels that have no songs left
    data.courses.flatMap { it.chapters }
        .forEach { chapter -> (chapter.levels as MutableList<Level>).retainAll(HasSongsLevelFilter) }

    // Set per-genre art paths on each song, matched by the song's first genre
    val host = data.host
    // This runs after both prunes, so only kept songs get art paths.
    for (level in data.courses.flatMap { it.chapters }.flatMap { it.levels }) {
        for (song in level.songs) {
            // A song with no genre, or whose first genre matches no listed genre, keeps its
            // existing art fields.
            val genre = data.genres.firstOrNull { it.name == song.genres.firstOrNull() } ?: continue
            // With host "h" and imageUrl "a.png" this gives "h/a.png". The host here has no
            // trailing slash added, unlike mediaHost.
            song.coverArt = "$host/${genre.imageUrl}"
            song.iconArt  = "$host/${genre.iconUrl}"
            song.vinylUrl = "$host/${genre.vinylUrl}"
        }
    }

    withContext(CoroutineDispatchers.io) { loadLearnContent(data, mediaHost) }
    TokenRepository.overwriteSession(TokenSession(data.token, data.sessionExpiry), "learn plist")
}
