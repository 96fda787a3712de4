/*
 * Wraps UserApi: two observers rebuild a user stream on every internet-status emission, and three
 * suspend calls send a poll, a name or an avatar through apiCall on the IO dispatcher. The avatar
 * call resolves the URI to a file, re-encodes it as JPEG, and sends it as a base64 data URI.
 */
package app.domain.user

import android.net.Uri
import android.util.Base64
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.introduction2024.data.UserProfilePoll
import com.lorsaria.amped.networking.networking.user.model.UpdateUserProfileRequest
import app.auth.ProfileStream
import app.auth.SettingsStream
import app.campaign.UserApi
import app.photopicker.decodeScaledJpeg
import app.photopicker.getFilePathFromUri
import network.InternetHelper
import app.network.apiCall
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import app.lesson.models.LessonEventRequest
import app.lesson.models.LessonEventResponse
import app.model.UserAppDataModel
import app.model.UserModel
import com.lorsaria.amped.networking.networking.user.model.UserProfile

class UserRepository(
    private val internetHelper: InternetHelper,
    val userApi: UserApi,
) {

    fun observeProfile(): ProfileStream {
        // transformLatest cancels the running launcher whenever a new internet status arrives, so
        // only the latest status drives the profile flow.
        val userFlow = internetHelper.observeInternetStatus()
            .transformLatest { emitAll(GetUserLauncher(this@UserRepository).launch()) }
        return ProfileStream(userFlow.onEach { ProfileFlowAction(2)(it) }, 1)
    }

    fun observeSettings(): SettingsStream {
        val userFlow = internetHelper.observeInternetStatus()
            .transformLatest { emitAll(GetUserSettingsLauncher(this@UserRepository).launch()) }
        return SettingsStream(userFlow, 1)
    }

    fun getUser(): Flow<UserModel> =
        ProfileStream(flow { emitAll(GetUserLauncher(this@UserRepository).launch()) }.onEach { ProfileFlowAction(2)(it) }, 1)

    fun getUserProfile(): Flow<UserProfile> = flow { emitAll(UserProfileLauncher(this@UserRepository).launch()) }

    fun getUserAppData(): Flow<UserAppDataModel> = SettingsStream(flow { emitAll(AppDataLauncher(this@UserRepository).launch()) }, 1)

    fun postLessonEvt(lessonId: String, req: LessonEventRequest, isPostInstructions: Boolean): Flow<LessonEventResponse> =
        flow { emitAll(PostLessonEventLauncher(this@UserRepository, lessonId, req, isPostInstructions).launch()) }

    suspend fun updateUserProfile(poll: UserProfilePoll) = withContext(Dispatchers.IO) {
        return@withContext apiCall { userApi.updateLeagueUserProfilePoll(poll) }
    }

    suspend fun updateUsername(username: String) = withContext(Dispatchers.IO) {
        // Only name is set in the request, so the username is the only field this call supplies.
        apiCall { userApi.updateLeagueUserProfile(UpdateUserProfileRequest(profileUsername = username)) }
    }

    /**
     * Recompresses the picked image to JPEG and sends it as a base64 data URI.
     */
    suspend fun uploadAvatar(uri: Uri) = withContext(Dispatchers.IO) {
        apiCall {
            val context = MyApp.getInstance().applicationContext
            // Content that has no file path is copied into a cache file first.
            var tempCopy: File? = null
            val path = getFilePathFromUri(context, uri) ?: run {
                val dir = File(context.cacheDir, "avatar_tmp")
                dir.mkdirs()
                val tempFile = File.createTempFile("avatar_", ".jpg", dir)
                tempCopy = tempFile
                // If the resolver returns null, the copy is skipped and the path of the
                // still-empty temp file is used anyway.
                try {
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        FileOutputStream(tempFile).use { output ->
                            input.copyTo(output)
                        }
                    }
                } catch (e: Exception) {
                    tempFile.delete()
                    throw e
                }
                tempFile.absolutePath
            }

            val jpegBytes = try {
                decodeScaledJpeg(
                    filePath = path,
                    maxDataSize = ABSOLUTE_MAX_BYTES,
                    maxWidth = MIN_DIM,
                    maxHeight = TARGET_DIM,
                    initialQuality = JPEG_QUALITY,
                    minQuality = MIN_QUALITY,
                    qualityStep = QUALITY_STEP,
                )
            } finally {
                tempCopy?.delete()
            }

            // NO_WRAP keeps the base64 text on one line, so the data URI carries no line breaks.
            val base64Image = "data:image/jpeg;base64," +
                Base64.encodeToString(jpegBytes, Base64.NO_WRAP)

            // Only image is set, so this request supplies the avatar alone.
            userApi.updateLeagueUserProfile(UpdateUserProfileRequest(photoB64 = base64Image))
        }
    }

    private companion object {
        /**
         * 2 * 1024 * 1024 = 2,097,152 bytes, passed as absoluteMaxBytes.
         */
        const val ABSOLUTE_MAX_BYTES = 2 * 1024 * 1024

        /**
         * MIN_DIM and TARGET_DIM share the value 2560.
         */
        const val MIN_DIM = 2560

        const val TARGET_DIM = 2560

        /**
         * Passed with MIN_QUALITY and QUALITY_STEP as the jpegQuality, minQuality and qualityStep
         * arguments.
         */
        const val JPEG_QUALITY = 90

        const val MIN_QUALITY = 60

        const val QUALITY_STEP = 5
    }
}
