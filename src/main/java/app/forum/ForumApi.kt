/*
 * Declares the forum HTTP endpoints as a Retrofit interface of suspend functions. It covers posts,
 * comments, communities, notifications, profiles and uploads. Paths start with a slash, so
 * Retrofit resolves them against the host root and ignores any path in the base URL. Nullable
 * query arguments are left out of the URL when they are null, and path values are URL-encoded.
 */
package app.forum

import com.lorsaria.amped.forum.data.AddCommentRequest
import com.lorsaria.amped.forum.data.AddCommentResponse
import com.lorsaria.amped.forum.data.AddPostRequest
import com.lorsaria.amped.forum.data.BlockedUsersResponse
import com.lorsaria.amped.forum.data.EmptyResponse
import com.lorsaria.amped.forum.data.GetCommentsResponse
import com.lorsaria.amped.forum.data.GetCommunitiesResponse
import com.lorsaria.amped.forum.data.GetPostsResponse
import com.lorsaria.amped.forum.data.NotificationsResponse
import com.lorsaria.amped.forum.data.Post
import com.lorsaria.amped.forum.data.PostResponse
import com.lorsaria.amped.forum.data.ReactionRequest
import com.lorsaria.amped.forum.data.ReportRequest
import com.lorsaria.amped.forum.data.UpdateCommentRequest
import com.lorsaria.amped.forum.data.UpdateCommentResponse
import com.lorsaria.amped.forum.data.UpdatePostRequest
import com.lorsaria.amped.forum.data.UploadImageData
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ForumApi {
    // post
    @GET("/v1/community/posts")
    suspend fun getPosts(@Query("page") page: Int?): GetPostsResponse

    @POST("/v1/community/posts")
    suspend fun addPost(@Body request: AddPostRequest): PostResponse

    @GET("/v1/community/posts/{id}")
    suspend fun getPost(@Path("id") id: String): Post

    @PUT("/v1/community/posts/{id}")
    suspend fun updatePost(@Path("id") id: String, @Body request: UpdatePostRequest): PostResponse

    @DELETE("/v1/community/posts/{id}")
    suspend fun deletePost(@Path("id") id: String): EmptyResponse

    /**
     * Hiding and unhiding use the same path and differ only by POST or DELETE; the comment and
     * block endpoints below follow the same pattern.
     */
    @POST("/v1/community/posts/{id}/hide")
    suspend fun hidePost(@Path("id") id: String): EmptyResponse

    @DELETE("/v1/community/posts/{id}/hide")
    suspend fun unhidePost(@Path("id") id: String): EmptyResponse

    @POST("/v1/community/posts/{id}/reactions")
    suspend fun addPostReaction(
        @Path("id") id: String,
        @Body request: ReactionRequest
    ): EmptyResponse

    @DELETE("/v1/community/posts/{id}/reactions")
    suspend fun removePostReaction(
        @Path("id") id: String,
        @Query("name") name: String
    ): EmptyResponse

    @POST("/v1/community/posts/{id}/report")
    suspend fun reportPost(
        @Path("id") id: String,
        @Body request: ReportRequest
    ): EmptyResponse

    // comment
    @POST("/v1/community/comments")
    suspend fun addComment(@Body request: AddCommentRequest): AddCommentResponse

    @GET("/v1/community/posts/{id}/comments")
    suspend fun getComments(
        @Path("id") id: String,
        @Query("page") page: Int?,
        @Query("sort") sort: String?
    ): GetCommentsResponse

    @PUT("/v1/community/comments/{id}")
    suspend fun updateComment(
        @Path("id") id: String,
        @Body request: UpdateCommentRequest
    ): UpdateCommentResponse

    @DELETE("/v1/community/comments/{id}")
    suspend fun deleteComment(@Path("id") id: String): EmptyResponse

    @POST("/v1/community/comments/{id}/hide")
    suspend fun hideComment(@Path("id") id: String): EmptyResponse

    @DELETE("/v1/community/comments/{id}/hide")
    suspend fun unhideComment(@Path("id") id: String): EmptyResponse

    @POST("/v1/community/comments/{id}/reactions")
    suspend fun addCommentReaction(
        @Path("id") id: String,
        @Body request: ReactionRequest
    ): EmptyResponse

    @DELETE("/v1/community/comments/{id}/reactions")
    suspend fun removeCommentReaction(
        @Path("id") id: String,
        @Query("name") name: String
    ): EmptyResponse

    @POST("/v1/community/comments/{id}/report")
    suspend fun reportComment(
        @Path("id") id: String,
        @Body request: ReportRequest
    ): EmptyResponse

    // community
    @GET("/v1/community/communities")
    suspend fun getCommunities(@Query("page") page: Int?): GetCommunitiesResponse

    /** The communities whose title or description holds [search] (the communities page's search). */
    @GET("/v1/community/communities")
    suspend fun searchCommunities(@Query("search") search: String, @Query("page") page: Int?): GetCommunitiesResponse

    @GET("/v1/community/communities/{id}/posts")
    suspend fun getCommunityPosts(
        @Path("id") id: String,
        @Query("page") page: Int?,
        @Query("sort") sort: String?
    ): GetPostsResponse

    // notification
    @GET("/v1/community/notifications")
    suspend fun getNotifications(): NotificationsResponse

    @POST("/v1/community/notifications")
    suspend fun markNotificationRead(@Query("id") id: String?): EmptyResponse

    // profile
    @GET("/v1/community/profiles/blocked")
    suspend fun getBlockedUsers(): BlockedUsersResponse

    @POST("/v1/community/profiles/{id}/block")
    suspend fun blockUser(
        @Path("id") id: String
    ): EmptyResponse

    @DELETE("/v1/community/profiles/{id}/block")
    suspend fun unblockUser(
        @Path("id") id: String
    ): EmptyResponse

    @POST("/v1/community/profiles/{id}/report")
    suspend fun reportUser(
        @Path("id") id: String
    ): EmptyResponse

    // upload
    @Multipart
    @POST("/v1/community/uploads")
    suspend fun uploadImage(
        @Part mediaTypePart: MultipartBody.Part,
        @Part file: MultipartBody.Part
    ): UploadImageData
}
