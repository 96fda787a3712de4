/*
 * Declares the user service's Retrofit endpoints as suspend functions, and CampaignRepository
 * creates its instance through RetrofitProvider. Calls that return a plain model throw on a
 * non-success status, while calls that return Response hand the status to the caller.
 */
package app.campaign

import app.lesson.models.AppDataResponse
import app.lesson.models.GameLessonResultResponse
import app.lesson.models.LessonEventRequest
import app.lesson.models.LessonEventResponse
import app.lesson.models.SessionFeedbackResponse
import app.lesson.models.UserGiftResponse
import app.lesson.models.UserResponse
import com.lorsaria.amped.introduction2024.data.UserProfilePoll
import com.lorsaria.amped.introduction2024.data.UserProfileResponse
import com.lorsaria.amped.llm_feedback.GameLessonResult
import com.lorsaria.amped.networking.networking.user.model.CampaignResponse
import com.lorsaria.amped.networking.networking.user.model.UpdateUserProfileRequest
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import com.lorsaria.amped.room.models.FavoriteSongsObject
import com.lorsaria.amped.room.models.FavoriteSongsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {
    @GET("/v1/user/app_data")
    suspend fun getAppData(): AppDataResponse

    @GET("/v1/user/league_user_profile")
    suspend fun getLeagueUserProfile(): UserProfile

    /**
     * Both this method and updateLeagueUserProfile post to the same path and differ only in the
     * body type they serialize.
     */
    @POST("/v1/user/league_user_profile")
    suspend fun updateLeagueUserProfilePoll(@Body userProfile: UserProfilePoll): UserProfileResponse

    @POST("/v1/user/league_user_profile")
    suspend fun updateLeagueUserProfile(@Body request: UpdateUserProfileRequest): UserProfileResponse

    /**
     * lessonId goes into the path, and joinLeague is sent as the join_league query parameter
     * alongside the request body.
     */
    @POST("/v4/user/app_data/{lessonId}")
    suspend fun updateAppData(@Path("lessonId") lessonId: String, @Body body: LessonEventRequest, @Query("join_league") joinLeague: Boolean): LessonEventResponse

    // This call does not have body
    @POST("/v1/user/app_data/events/{lessonId}")
    suspend fun postLessonEvents(@Path("lessonId") lessonId: String)

    @GET("/v4/user/{id}")
    suspend fun getUserById(@Path("id") id: String):UserResponse

    @GET("/v4/user/in_app_campaign")
    suspend fun getInAppCampaigns(): CampaignResponse

    /**
     * The gift id is an Int here, while the other path ids are strings.
     */
    @DELETE("/v1/user/user_gifts/{id}")
    suspend fun deleteUserGift(@Path("id") id: Int): UserGiftResponse

    @GET("/v4/user/fav_songs")
    suspend fun getFavoriteSongs(): FavoriteSongsResponse

    @POST("/v4/user/fav_songs")
    suspend fun updateFavoriteSongs(@Body songsObject: FavoriteSongsObject):FavoriteSongsResponse

    /**
     * Wrapped in Response, so an error status does not throw and the caller must check
     * isSuccessful.
     */
    @POST("/v1/user/game_lesson_result")
    suspend fun postGameLessonResult(@Body body: GameLessonResult):Response<GameLessonResultResponse>

    @GET("/v1/user/session_feedback")
    suspend fun getSessionFeedback(): Response<SessionFeedbackResponse>
}
