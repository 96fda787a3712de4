/*
 * Gets a lesson's JSON and its backing-track audio into app-private storage, downloading either
 * one when it is missing or stale. loadLesson uses the cached JSON if it is under 10 hours old;
 * otherwise it starts a download on an IO coroutine scope. Parsing the JSON with Gson gives the
 * song id, from which the bundle folder, zip and song paths are built. An existing song file goes
 * straight to onLessonReady; a missing one triggers a bundle download. Download completion is
 * handled by the callbacks passed to enqueue.
 */
package app.home.ui2

import android.content.Context
import app.tasks.LogHelper
import app.gamedata.sync.resolveAssetUrl
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lorsaria.amped.gamemodels.entity.LessonGameEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileReader
import java.util.Date
import app.codec.ByteBufferFileEncoder
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import logging.Logger as L

class LessonLoader(
    context: Context,
    private val lessonId: String,
    private val onLessonReady: (
        rawJson: String,
        lessonEntity: LessonGameEntity,
        mainTrackPath: String
    ) -> Unit,
    private val onLessonError: (
        errorCode: ErrorCode,
        text: String?,
        cause: Any?
    ) -> Unit
) {
    /**
     * With SupervisorJob, one failed launch does not cancel the scope, so later launches from the
     * same loader still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val gameDataDir: String = context.applicationInfo.dataDir + "/gamedata/"
    private val gameDataFileName = "${lessonId}.json"
    private val gameDataFile: File = File(gameDataDir + gameDataFileName)

    private val songsDir: String = context.applicationInfo.dataDir + "/songs/"
    /**
     * These are assigned only in loadBackingTrack. The audio download is launched from there,
     * after bundleFolder is set, so the zip name never contains null.
     */
    private var bundleFolder: String? = null
    private lateinit var songFile: File
    private var songPath: String? = null
    private lateinit var bundleZip: File

    private var lessonJson: String? = null

    companion object {
        // A missing file is always stale; with staleHours == -1 an existing file never is
        @JvmStatic
        fun isFileStale(file: File, staleHours: Int): Boolean {
            if (!file.exists()) return true
            if (staleHours == -1) return false

            val now = Date().time
            val lastModified = file.lastModified()
            // Integer division truncates, so a file 9 hours 59 minutes old counts as 9 hours and
            // is not stale at a 10-hour limit.
            val diffHours = (now - lastModified) / (1000 * 60 * 60)

            return diffHours >= staleHours
        }
    }

    fun loadLesson() {
        if (isFileStale(gameDataFile, 10)) {
            scope.launch {
                downloadLesson()
            }
        } else {
            loadBackingTrack()
        }
    }

    private suspend fun downloadAudioBundle(entity: LessonGameEntity) {
        val songId = entity.songId
        L.log("getSongDownloadUrl: $songId")

        // The zip is saved as songsDir plus bundleFolder.zip, the same path later held in
        // bundleZip.
        val url = resolveAssetUrl("gibson-lessons/Audio/${songId}.bundle.zip")
        val request = PRDownloader.download(
            url = url,
            dirPath = songsDir,
            fileName = "${bundleFolder}.zip",
        )

        val downloader = request.build()

        // The bundle unpacks next to its zip, into songsDir/bundleFolder, which holds songPath.
        val callback = object : OnDownloadListener {
            override fun onDownloadComplete() {
                try {
                    ByteBufferFileEncoder.unzipFile(bundleZip)
                } catch (e: java.io.IOException) {
                    L.exception(e)
                    onLessonError(ErrorCode.LESSON_LOADED_FILE_NOT_FOUND, "Lesson $lessonId: audio bundle unzip failed", e)
                    return
                }
                onLessonReady(lessonJson!!, entity, songPath!!)
            }

            override fun onError(error: com.downloader.Error) {
                onLessonError(ErrorCode.LESSON_LOADING_FAILED, "Lesson $lessonId audio download error: ${error.serverErrorMessage}", error)
            }
        }

        downloader.start(callback)
    }

    private suspend fun downloadLesson() {
        val s = "Fetching lesson ${lessonId}"
        LogHelper.log(L, s, emptyArray<Any>(), s)
        L.log("getLessonUrl: $lessonId")
        val url = resolveAssetUrl("gibson-lessons/Lessons/${lessonId}")

        val request = PRDownloader.download(
            url = url,
            dirPath = gameDataDir,
            fileName = gameDataFileName,
        )

        val downloader = request.build()

        val callback = object : OnDownloadListener {
            // A download can report completion even when the file is absent; that is reported as
            // LESSON_LOADED_FILE_NOT_FOUND instead of loading the backing track.
            override fun onDownloadComplete() {
                if (gameDataFile.exists()) {
                    loadBackingTrack()
                } else {
                    onLessonError(
                        ErrorCode.LESSON_LOADED_FILE_NOT_FOUND,
                        "Lesson downloaded but file not found: $gameDataFile",
                        null
                    )
                }
            }

            override fun onError(error: com.downloader.Error) {
                onLessonError(
                    ErrorCode.LESSON_LOADING_FAILED,
                    "Lesson ${lessonId} download error: ${error.serverErrorMessage}",
                    error
                )
            }
        }

        downloader.start(callback)
    }

    private fun loadBackingTrack() {
        val s = "Loading backing track for lesson ${lessonId}"
        LogHelper.log(L, s, emptyArray<Any>(), s)
        val fileReader = FileReader(gameDataFile)
        lessonJson = fileReader.readText()
        fileReader.close()

        val entity: LessonGameEntity = try {
            Gson().fromJson(lessonJson, LessonGameEntity::class.java)
        } catch (e: JsonSyntaxException) {
            val cause = e
            L.exception(cause)
            // The parse exception is logged but not passed on; the error callback receives null as
            // its cause.
            onLessonError(ErrorCode.LESSON_INVALID_GSON_FORMAT, "Lesson $lessonId: wrong format", null)
            return
        }

        bundleFolder = "${entity.songId}.bundle"
        // For song id 42 this is songs/42.bundle/42.bundle/song.m4a under the app data directory.
        songPath = "${songsDir}${bundleFolder}/${bundleFolder}/song.m4a"
        bundleZip = File("${songsDir}${bundleFolder}.zip")
        songFile = File(songPath)

        // With -1, any existing song file is used whatever its age; only a missing file triggers
        // the download.
        if (!isFileStale(songFile, -1)) {
            onLessonReady(lessonJson!!, entity, songPath!!)
        } else {
            scope.launch {
                downloadAudioBundle(entity)
            }
        }
    }

}
