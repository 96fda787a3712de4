/*
 * Backend calls of the lesson flow: the user's paywall state and the use of a lesson by a
 * free user.
 */
package lesson.flow

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import usecase.LessonRequest

interface PaywallApi {
    @GET("v1/user/paywall")
    suspend fun getPaywallInfo(): PaywallInfo

    @POST("v1/user/lesson_use")
    suspend fun useLesson(@Body request: LessonRequest): Any?
}
