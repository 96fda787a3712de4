/*
 * STAND-IN for the app's REST backend (identity service, user service, community and content
 * catalogues), which is not part of this project. A plain HTTP server on 127.0.0.1 with an
 * ephemeral port that answers the endpoints the start path and its first screens call, from the
 * accounts, tokens, profiles, posts and catalogues it holds in memory and the requests it gets.
 * Responses are the app's own DTO classes serialized with Gson, so the field names match.
 * Point the app at it with RetrofitProvider.apiBaseUrl / identityBaseUrl (system properties
 * app.api.baseUrl / app.identity.baseUrl) and the PlistsDatastore host_url preference
 * (contentHost()).
 *
 * A request is made for the account whose id token or backend authorization it carries in an
 * Authorization header ("Bearer <token>" or the bare token); without one, for the account that
 * last authorized through POST /v1/auth (one device per server, as in a local run).
 */
package backend

import app.auth4.LorsariaAuthResponse
import app.lesson.models.LessonEventRequest
import app.lesson.models.LessonEventResponse
import app.lesson.models.UserResponse
import lesson.flow.PaywallInfo
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorsaria.amped.forum.data.AddCommentResponse
import com.lorsaria.amped.forum.data.BlockedUsersResponse
import com.lorsaria.amped.forum.data.MessageReaction
import com.lorsaria.amped.forum.data.Notification
import com.lorsaria.amped.forum.data.Community
import com.lorsaria.amped.forum.data.GetCommentsResponse
import com.lorsaria.amped.forum.data.GetCommunitiesResponse
import com.lorsaria.amped.forum.data.GetPostsResponse
import com.lorsaria.amped.forum.data.NotificationsResponse
import com.lorsaria.amped.forum.data.Post
import com.lorsaria.amped.forum.data.PostResponse
import com.lorsaria.amped.forum.data.TopLevelMessage
import com.lorsaria.amped.forum.data.UpdateCommentResponse
import com.lorsaria.amped.forum.data.UploadImageData
import com.lorsaria.amped.forum.data.UserForumProfile
import com.lorsaria.amped.introduction2024.data.UserProfileResponse
import com.lorsaria.amped.networking.networking.user.model.Campaign
import com.lorsaria.amped.networking.networking.user.model.CampaignResponse
import com.lorsaria.amped.networking.networking.user.model.UserGift
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import com.lorsaria.amped.models.VeldeVia
import app.streaming.models.AllPlaylistsResponse
import app.streaming.models.AllShowsResponse
import com.lorsaria.amped.zenleno.models.StreamingPlaylistModel
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.GuidesData
import com.lorsaria.amped.plist_models.models.LearnData
import com.lorsaria.amped.plist_models.models.Section
import com.lorsaria.amped.plist_models.models.SongUIData
import com.lorsaria.amped.plist_models.models.SongsData
import com.lorsaria.amped.plist_networking.networking.RefreshTokenResponse
import com.lorsaria.amped.room.models.FavoriteSongsObject
import com.lorsaria.amped.room.models.FavoriteSongsResponse
import com.lorsaria.amped.room.models.GuidePlaylist
import com.lorsaria.amped.room.models.GuidesUIData
import com.lorsaria.amped.subscriptionbanners.networking.model.PaddleLinkResponse
import com.lorsaria.amped.subscriptionbanners.networking.model.PaddleUpgradeTokenResponse
import com.lorsaria.amped.subscriptionbanners.networking.model.PurchaseRequest
import com.lorsaria.amped.subscriptionbanners.networking.model.PurchaseResponse
import com.lorsaria.amped.subscriptionbanners.networking.model.SubscriptionData
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import firebase.auth.EmailFirebaseAuthResponse
import firebase.auth.RefreshFirebaseAuthResponse
import firebase.auth.ResetPasswordFirebaseResponse
import model.session.UserAppData
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class StandInBackend {

    /** One account: identity data, the user-service data the app reads, and its push token. */
    class Account(
        val userId: Long,
        val localId: String,
        val email: String,
        var password: String,
        var profile: UserProfile,
        var appData: UserAppData = UserAppData(introFinished = false, total_lessons_count = 0, session_count = 0),
        var favoriteSongs: List<String> = emptyList(),
        var pushToken: String? = null,
        var sessionFeedback: JsonObject? = null,
        /** The management URL of the account's Paddle (web) subscription; null when it has none. */
        var paddleManageUrl: String? = null,
        /** The plan (plan_type, e.g. YEARLY_PREMIUM_PLUS) of the Paddle subscription, held with its management link; null when none is held. */
        var paddlePlanType: String? = null,
        /** The account's Azure user id (the marketing contact); null when it has none. */
        var azureUserId: String? = null,
        /** Whether the account is a QA user (the user service's isQa): home's title opens the QA menu. */
        var isQa: Boolean = false,
    )

    /** What a seeded, signed-in account holds: its identity tokens and backend authorization. */
    data class SignedIn(val localId: String, val idToken: String, val refreshToken: String, val authorization: String)

    private val gson = Gson()
    private val ids = AtomicLong(1000)
    private val accounts = LinkedHashMap<String, Account>()          // by e-mail
    private val idTokens = HashMap<String, Account>()
    private val refreshTokens = HashMap<String, Account>()
    private val authorizations = HashMap<String, Account>()
    @Volatile private var current: Account? = null

    /** Held catalogue data; tests or a run may add to these lists before the app asks. */
    val communities = mutableListOf(Community(id = "general", title = "General", description = "Talk about anything", postCount = 0))
    val posts = mutableListOf<Post>()
    /** Comments and replies of the held posts (a reply has a parentId); post and comment ids are numeric, as the app sends them as numbers. */
    val comments = mutableListOf<TopLevelMessage>()
    val campaigns = mutableListOf<Campaign>()
    /** The e-mail addresses a password-reset email was sent to, in order. */
    val passwordResets = mutableListOf<String>()
    /** Held content catalogues the content plists answer with (the app's own plist models); empty until a test or a run adds to them. */
    val learnCourses = mutableListOf<Course>()
    val guideCourses = mutableListOf<Course>()
    val guidePlaylists = mutableListOf<GuidePlaylist>()
    val songs = mutableListOf<VeldeVia>()
    /** The Songs tab's sections (the song UI plist's), whose song and bundle ids name held songs and their tags. */
    val songSections = mutableListOf<Section<*>>()
    /** The video series (playlists, each with its episodes) the streaming service answers with. */
    val seriesPlaylists = mutableListOf<StreamingPlaylistModel>()
    /** The series' pictures (title cards, thumbnails) by file name, served under v1/gibson_tv_service/images/; a series' image names one. */
    val seriesImages = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()
    /** The lesson events the app posted (POST /v4/user/app_data/{lessonId}): lesson id and request body, in order. */
    val lessonEvents = java.util.concurrent.CopyOnWriteArrayList<Pair<String, JsonObject>>()
    @Volatile var contentToken: String = newToken()
    @Volatile var contentExpiry: Long = Instant.now().epochSecond + 24 * 3600

    private var server: HttpServer? = null
    lateinit var baseUrl: String
        private set

    /** Starts the server on 127.0.0.1 with a free port and returns its base URL ("http://127.0.0.1:N/"). */
    fun start(): String {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/") { ex ->
            try {
                synchronized(this) { handle(ex) }
            } catch (e: Exception) {
                send(ex, 500, error(500, e.toString()))
            } finally {
                ex.close()
            }
        }
        s.start()
        server = s
        baseUrl = "http://127.0.0.1:${s.address.port}/"
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Creates (or reuses) an account, signs it in and authorizes it with the backend, as the start path would. */
    @Synchronized
    fun seedSignedInAccount(email: String, password: String, username: String? = null): SignedIn {
        val account = accounts[email] ?: createAccount(email, password, username)
        val (idToken, refreshToken) = issueTokens(account)
        val authorization = authorize(account)
        return SignedIn(account.localId, idToken, refreshToken, authorization)
    }

    @Synchronized
    fun account(email: String): Account? = accounts[email]

    // ---- routing ------------------------------------------------------------------------------

    private fun handle(ex: HttpExchange) {
        val method = ex.requestMethod
        val path = ex.requestURI.rawPath
        val query = parseQuery(ex.requestURI.rawQuery)
        val raw = ex.requestBody.readBytes()
        val body = raw.toString(Charsets.UTF_8)
        val json: JsonObject? = body.takeIf { it.isNotBlank() }?.let { runCatching { JsonParser.parseString(it) }.getOrNull() }?.takeIf { it.isJsonObject }?.asJsonObject
        val seg = path.trim('/').split('/')

        when {
            // identity service
            method == "POST" && path == "/v1/accounts:signUp" -> signUp(ex, json)
            method == "POST" && path == "/v1/accounts:signInWithPassword" -> signInWithPassword(ex, json)
            method == "POST" && path == "/v1/accounts:sendOobCode" -> sendOobCode(ex, json)
            method == "POST" && path == "/v1/token" -> refresh(ex, json)
            // backend authorization
            method == "POST" && path == "/v1/auth" -> backendAuth(ex, json)
            method == "DELETE" && path == "/v1/auth" -> {
                val a = caller(ex) ?: return unauthorized(ex)
                authorizations.values.removeIf { it === a }
                if (current === a) current = null
                send(ex, 200, "{}")
            }
            method == "POST" && path == "/v1/firebase_push_key" -> {
                val a = caller(ex) ?: return unauthorized(ex)
                a.pushToken = json?.str("firebase_push_token")
                send(ex, 200, """{"success":true}""")
            }
            // user service
            path == "/v1/user/app_data" && method == "GET" -> withCaller(ex) { send(ex, 200, gson.toJson(it.appData)) }
            path == "/v1/user/league_user_profile" && method == "GET" -> withCaller(ex) { send(ex, 200, gson.toJson(it.profile)) }
            // profile, avatars and gifts (issue 16): a posted avatar (a base64 data URI) is kept and
            // served, and the profile's avatar_url names it; a gift is archived by deleting it
            path == "/v1/user/league_user_profile" && method == "POST" && json?.has("photo_b64") == true -> withCaller(ex) { a ->
                val name = "${a.userId}_${ids.incrementAndGet()}.jpg"
                avatars[name] = Base64.getDecoder().decode(json.str("photo_b64")!!.substringAfter("base64,"))
                a.profile = a.profile.copy(avatarUrl = "${baseUrl}v1/user/avatars/$name")
                send(ex, 200, gson.toJson(UserProfileResponse(a.profile)))
            }
            method == "GET" && seg.size == 4 && seg[0] == "v1" && seg[1] == "user" && seg[2] == "avatars" ->
                avatars[seg[3]]?.let { sendImage(ex, it) } ?: send(ex, 404, error(404, "AVATAR_NOT_FOUND"))
            method == "DELETE" && seg.size == 4 && seg[0] == "v1" && seg[1] == "user" && seg[2] == "user_gifts" -> withCaller(ex) { a ->
                val gifts = userGifts[a.email]
                if (gifts == null || !gifts.removeIf { it.id.toString() == seg[3] }) send(ex, 404, error(404, "GIFT_NOT_FOUND"))
                else send(ex, 200, gson.toJson(userResponse(a)))
            }
            path == "/v1/user/league_user_profile" && method == "POST" -> withCaller(ex) { a ->
                // UserProfilePoll and UpdateUserProfileRequest both post profile fields: merge them in
                val merged = gson.toJsonTree(a.profile).asJsonObject
                json?.entrySet()?.forEach { (k, v) -> merged.add(k, v) }
                a.profile = gson.fromJson(merged, UserProfile::class.java)
                send(ex, 200, gson.toJson(UserProfileResponse(a.profile)))
            }
            method == "GET" && seg.size == 3 && seg[0] == "v4" && seg[1] == "user" && seg[2] == "in_app_campaign" ->
                withCaller(ex) { send(ex, 200, gson.toJson(CampaignResponse(campaigns.toList()))) }
            seg.size == 3 && seg[0] == "v4" && seg[1] == "user" && seg[2] == "fav_songs" -> withCaller(ex) { a ->
                if (method == "POST") {
                    a.favoriteSongs = json?.getAsJsonArray("favorite_songs")?.map { it.asString } ?: emptyList()
                }
                send(ex, 200, gson.toJson(FavoriteSongsResponse(true, FavoriteSongsObject(favoriteSongs = a.favoriteSongs))))
            }
            // GET /v4/user/ (the app asks with an empty id): the caller's own user
            method == "GET" && seg.size == 2 && seg[0] == "v4" && seg[1] == "user" -> withCaller(ex) { send(ex, 200, gson.toJson(userResponse(it))) }
            method == "GET" && seg.size == 3 && seg[0] == "v4" && seg[1] == "user" -> withCaller(ex) {
                val id = URLDecoder.decode(seg[2], "UTF-8")
                val a = accounts.values.firstOrNull { it.userId.toString() == id || it.localId == id }
                if (a == null) send(ex, 404, error(404, "USER_NOT_FOUND")) else send(ex, 200, gson.toJson(userResponse(a)))
            }
            method == "GET" && path == "/v1/user/session_feedback" -> withCaller(ex) { a ->
                val f = a.sessionFeedback
                if (f == null) send(ex, 404, error(404, "NO_SESSION_FEEDBACK")) else send(ex, 200, f.toString())
            }
            // community
            method == "GET" && path == "/v1/community/communities" ->
                withCaller(ex) {
                    // A search (the communities page's search panel) keeps the communities whose title or description holds the words.
                    val found = query["search"]?.let { words -> communities.filter { c -> listOfNotNull(c.title, c.description).any { it.contains(words.trim(), ignoreCase = true) } } } ?: communities
                    send(ex, 200, gson.toJson(page(found, query["page"], path) { c, n, p, r -> GetCommunitiesResponse(c, n, p, r, true) }))
                }
            method == "GET" && path == "/v1/community/posts" ->
                withCaller(ex) { send(ex, 200, gson.toJson(page(posts.asReversed(), query["page"], path) { c, n, p, r -> GetPostsResponse(c, n, p, r, true) })) }
            method == "GET" && seg.size == 5 && seg[1] == "community" && seg[2] == "communities" && seg[4] == "posts" -> withCaller(ex) {
                val id = URLDecoder.decode(seg[3], "UTF-8")
                if (communities.none { it.id == id }) return@withCaller send(ex, 404, error(404, "COMMUNITY_NOT_FOUND"))
                var list = posts.filter { it.community?.id == id }
                list = if (query["sort"] == "popular") list.sortedByDescending { it.commentCount } else list.asReversed()
                send(ex, 200, gson.toJson(page(list, query["page"], path) { c, n, p, r -> GetPostsResponse(c, n, p, r, true) }))
            }
            method == "POST" && path == "/v1/community/posts" -> withCaller(ex) { a -> addPost(ex, a, json) }
            // community: pictures (issue 32): an upload (multipart media_type and file) is kept and served
            // under the file address its answer names; a post names its pictures by their upload ids
            method == "POST" && path == "/v1/community/uploads" -> withCaller(ex) { upload(ex, raw) }
            method == "GET" && seg.size == 4 && seg[1] == "community" && seg[2] == "uploads" ->
                seg[3].toIntOrNull()?.let { uploads[it] }?.let { sendImage(ex, it.second) } ?: send(ex, 404, error(404, "UPLOAD_NOT_FOUND"))
            method == "GET" && seg.size == 4 && seg[1] == "community" && seg[2] == "posts" -> withCaller(ex) {
                val post = posts.firstOrNull { it.id == seg[3] } ?: return@withCaller send(ex, 404, error(404, "POST_NOT_FOUND"))
                send(ex, 200, gson.toJson(post))
            }
            method == "PUT" && seg.size == 4 && seg[1] == "community" && seg[2] == "posts" -> withCaller(ex) { a ->
                val i = posts.indexOfFirst { it.id == seg[3] && it.profile.profileId == a.userId.toString() }
                if (i < 0) return@withCaller send(ex, 404, error(404, "POST_NOT_FOUND"))
                posts[i] = posts[i].copy(title = json?.str("title") ?: posts[i].title, text = json?.str("text") ?: posts[i].text, uploads = pictures(json) ?: posts[i].uploads, updatedAt = Instant.now().toString())
                send(ex, 200, gson.toJson(PostResponse(posts[i], true)))
            }
            method == "GET" && seg.size == 5 && seg[1] == "community" && seg[2] == "posts" && seg[4] == "comments" -> withCaller(ex) {
                val top = comments.filter { it.postId == seg[3] && it.parentId == null }.map { c -> c.copy(replies = comments.filter { it.parentId == c.id }.toMutableList()) }
                    .let { list -> if (query["sort"] == "popular") list.sortedByDescending { it.reactions.size } else list }
                send(ex, 200, gson.toJson(page(top, query["page"], path) { c, n, p, r -> GetCommentsResponse(c, n, p, r, true) }))
            }
            method == "POST" && path == "/v1/community/comments" -> withCaller(ex) { a -> addComment(ex, a, json) }
            method == "PUT" && seg.size == 4 && seg[1] == "community" && seg[2] == "comments" -> withCaller(ex) { a ->
                val i = comments.indexOfFirst { it.id == seg[3] && it.profile.profileId == a.userId.toString() }
                if (i < 0) return@withCaller send(ex, 404, error(404, "COMMENT_NOT_FOUND"))
                comments[i] = comments[i].copy(text = json?.str("text") ?: comments[i].text, updatedAt = Instant.now().toString())
                send(ex, 200, gson.toJson(UpdateCommentResponse(comments[i], comments[i].profile, true)))
            }
            method == "GET" && path == "/v1/community/notifications" -> withCaller(ex) { send(ex, 200, gson.toJson(NotificationsResponse(notifications.toList(), true))) }
            // community: reactions, reports, hiding, blocking, deleting, notifications read (issue 18)
            seg.size == 5 && seg[1] == "community" && seg[2] in setOf("posts", "comments") && seg[4] == "reactions" && method in setOf("POST", "DELETE") ->
                withCaller(ex) { a -> react(ex, a, seg[2] == "posts", seg[3], if (method == "POST") json?.str("name") else query["name"], method == "POST") }
            method == "POST" && seg.size == 5 && seg[1] == "community" && seg[2] in setOf("posts", "comments", "profiles") && seg[4] == "report" -> withCaller(ex) { a ->
                reports += Report(a.userId.toString(), seg[2].removeSuffix("s"), seg[3], json?.get("reason_id")?.takeIf { !it.isJsonNull }?.asInt)
                send(ex, 200, """{"success":true}""")
            }
            seg.size == 5 && seg[1] == "community" && seg[2] in setOf("posts", "comments") && seg[4] == "hide" && method in setOf("POST", "DELETE") -> withCaller(ex) { a ->
                val hidden = hiddenBy.getOrPut(a.userId.toString()) { mutableSetOf() }
                if (method == "POST") hidden += seg[3] else hidden -= seg[3]
                send(ex, 200, """{"success":true}""")
            }
            method == "GET" && path == "/v1/community/profiles/blocked" -> withCaller(ex) { a ->
                val ids = blockedBy[a.userId.toString()].orEmpty()
                send(ex, 200, gson.toJson(BlockedUsersResponse(ids.mapNotNull { forumProfile(it) }, true)))
            }
            seg.size == 5 && seg[1] == "community" && seg[2] == "profiles" && seg[4] == "block" && method in setOf("POST", "DELETE") -> withCaller(ex) { a ->
                val blocked = blockedBy.getOrPut(a.userId.toString()) { mutableSetOf() }
                if (method == "POST") blocked += seg[3] else blocked -= seg[3]
                send(ex, 200, """{"success":true}""")
            }
            method == "DELETE" && seg.size == 4 && seg[1] == "community" && seg[2] in setOf("posts", "comments") -> withCaller(ex) { a ->
                val mine = { p: UserForumProfile -> p.profileId == a.userId.toString() }
                val removed = if (seg[2] == "posts") posts.removeIf { it.id == seg[3] && mine(it.profile) } else comments.removeIf { (it.id == seg[3] || it.parentId == seg[3]) && mine(it.profile) }
                if (!removed) send(ex, 404, error(404, "NOT_FOUND")) else send(ex, 200, """{"success":true}""")
            }
            method == "POST" && path == "/v1/community/notifications" -> withCaller(ex) {
                val i = notifications.indexOfFirst { it.id == query["id"] }
                if (i >= 0) notifications[i] = notifications[i].copy(isRead = true)
                send(ex, 200, """{"success":true}""")
            }
            // content catalogues
            // A Paddle subscriber gets its management link; any other account an error (the app then hides the link).
            method == "GET" && path == "/v1/subscription/paddle_management_link" -> withCaller(ex) { a ->
                val url = a.paddleManageUrl ?: return@withCaller send(ex, 404, error(404, "NO_PADDLE_SUBSCRIPTION"))
                send(ex, 200, gson.toJson(PaddleLinkResponse(success = true, manageUrl = url)))
            }
            // subscriptions: Paddle upgrade tokens and Play purchases (paywall, billing)
            method == "GET" && path == "/v1/subscription/paddle_upgrade_token" -> withCaller(ex) { a -> paddleUpgradeToken(ex, a) }
            method == "POST" && path == "/v1/subscription/in_app" -> withCaller(ex) { a -> registerPurchase(ex, a, body) }
            method == "GET" && seg.size == 3 && seg[0] == "v1" && seg[1] == "content" -> content(ex, seg[2])
            // video series (issue 17): the series (playlists) and the episodes of one
            method == "GET" && path == "/v1/gibson_tv_service/all-shows" -> withCaller(ex) { send(ex, 200, gson.toJson(AllPlaylistsResponse(true, seriesPlaylists.toList()))) }
            method == "GET" && seg.size == 4 && seg[1] == "gibson_tv_service" && seg[2] == "all-shows" -> withCaller(ex) {
                val playlist = seriesPlaylists.firstOrNull { it.id == URLDecoder.decode(seg[3], "UTF-8") }
                    ?: return@withCaller send(ex, 404, error(404, "PLAYLIST_NOT_FOUND"))
                send(ex, 200, gson.toJson(AllShowsResponse(true, playlist.episodes.orEmpty())))
            }
            method == "GET" && seg.size == 4 && seg[1] == "gibson_tv_service" && seg[2] == "images" ->
                seriesImages[URLDecoder.decode(seg[3], "UTF-8")]?.let { sendImage(ex, it) } ?: send(ex, 404, error(404, "IMAGE_NOT_FOUND"))
            // lessons: the content host's lesson files, the paywall, lesson starts and lesson results
            method == "GET" && seg.size > 1 && seg[0] == "content" -> contentFile(ex, seg.drop(1).joinToString("/"), ex.requestURI.rawQuery)
            method == "GET" && path == "/v1/user/paywall" -> withCaller(ex) { send(ex, 200, gson.toJson(paywall(it))) }
            method == "POST" && path == "/v1/user/lesson_use" -> withCaller(ex) { a ->
                lessonsUsed.merge(a.userId, 1, Int::plus)
                send(ex, 200, "{}")
            }
            method == "POST" && seg.size == 5 && path.startsWith("/v1/user/app_data/events/") -> withCaller(ex) { a ->
                startedLessons.add(Pair(a.userId, URLDecoder.decode(seg[4], "UTF-8")))
                send(ex, 200, "{}")
            }
            method == "POST" && seg.size == 4 && seg[0] == "v4" && seg[1] == "user" && seg[2] == "app_data" -> withCaller(ex) { a ->
                lessonEvent(ex, a, URLDecoder.decode(seg[3], "UTF-8"), json)
            }
            // streamed episodes: the player's progress reports
            method == "POST" && path == "/v1/user/gibson_tv_stream" -> withCaller(ex) { a ->
                streamCounts.add(Pair(a.userId, json ?: JsonObject()))
                send(ex, 200, "{}")
            }
            else -> send(ex, 404, error(404, "no route: $method $path"))
        }
    }

    // ---- identity -----------------------------------------------------------------------------

    private fun signUp(ex: HttpExchange, json: JsonObject?) {
        val email = json?.str("email"); val password = json?.str("password")
        if (email.isNullOrBlank() || password.isNullOrBlank()) return send(ex, 400, error(400, "MISSING_EMAIL_OR_PASSWORD"))
        if (accounts.containsKey(email)) return send(ex, 400, error(400, "EMAIL_EXISTS"))
        if (password.length < 6) return send(ex, 400, error(400, "WEAK_PASSWORD : Password should be at least 6 characters"))
        val a = createAccount(email, password, null)
        val (id, refresh) = issueTokens(a)
        send(ex, 200, gson.toJson(EmailFirebaseAuthResponse(id, a.email, refresh, "3600", a.localId)))
    }

    private fun signInWithPassword(ex: HttpExchange, json: JsonObject?) {
        val a = accounts[json?.str("email")] ?: return send(ex, 400, error(400, "EMAIL_NOT_FOUND"))
        if (a.password != json?.str("password")) return send(ex, 400, error(400, "INVALID_PASSWORD"))
        val (id, refresh) = issueTokens(a)
        send(ex, 200, gson.toJson(EmailFirebaseAuthResponse(id, a.email, refresh, "3600", a.localId)))
    }

    /** A password-reset email for a held account: recorded in [passwordResets], answered with its address. */
    private fun sendOobCode(ex: HttpExchange, json: JsonObject?) {
        if (json?.str("requestType") != "PASSWORD_RESET") return send(ex, 400, error(400, "INVALID_REQ_TYPE"))
        if (json.str("email")?.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) != true) return send(ex, 400, error(400, "INVALID_EMAIL"))
        val a = accounts[json.str("email")] ?: return send(ex, 400, error(400, "EMAIL_NOT_FOUND"))
        passwordResets += a.email
        send(ex, 200, gson.toJson(ResetPasswordFirebaseResponse(a.email)))
    }

    private fun refresh(ex: HttpExchange, json: JsonObject?) {
        if (json?.str("grant_type") != "refresh_token") return send(ex, 400, error(400, "INVALID_GRANT_TYPE"))
        val a = refreshTokens[json.str("refresh_token")] ?: return send(ex, 400, error(400, "INVALID_REFRESH_TOKEN"))
        val id = newToken()
        idTokens[id] = a
        send(ex, 200, gson.toJson(RefreshFirebaseAuthResponse(id, a.localId, json.str("refresh_token")!!, "3600")))
    }

    /** POST /v1/auth: the identity id token (firebase_token) is exchanged for a backend authorization. */
    private fun backendAuth(ex: HttpExchange, json: JsonObject?) {
        val a = idTokens[json?.str("firebase_token")] ?: return unauthorized(ex)
        val authorization = authorize(a)
        val idToken = idTokens.entries.last { it.value === a }.key
        send(ex, 200, gson.toJson(LorsariaAuthResponse(firebaseToken = idToken, authorization = authorization)))
    }

    private fun createAccount(email: String, password: String, username: String?): Account {
        val userId = ids.incrementAndGet()
        val profile = UserProfile(
            id = userId,
            profileUsername = username ?: email.substringBefore('@'),
            userCreated = Instant.now().toString(),
        )
        val a = Account(userId, UUID.randomUUID().toString().replace("-", "").take(28), email, password, profile)
        accounts[email] = a
        return a
    }

    private fun issueTokens(a: Account): Pair<String, String> {
        val id = newToken(); val refresh = newToken()
        idTokens[id] = a; refreshTokens[refresh] = a
        return id to refresh
    }

    private fun authorize(a: Account): String {
        val authorization = newToken()
        authorizations[authorization] = a
        current = a
        return authorization
    }

    /** The account of the Authorization header, else the one that last authorized. */
    private fun caller(ex: HttpExchange): Account? {
        val header = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        if (header != null) return authorizations[header] ?: idTokens[header]
        return current
    }

    private inline fun withCaller(ex: HttpExchange, block: (Account) -> Unit) {
        val a = caller(ex) ?: return unauthorized(ex)
        block(a)
    }

    /**
     * The user service's answer for an account, from what the stand-in holds. An account with a
     * Play purchase registered here is a subscriber (role "Subscriber", subscription_mode
     * "Android") on that purchase's plan: its plan_type (e.g. MONTHLY_PREMIUM_PLUS) gives
     * subscription_plan ("Monthly", "Yearly") and subscription_level ("Premium", "PremiumPlus",
     * "Legacy"). An account with a Paddle management link is a Paddle subscriber (role
     * "Subscriber", subscription_mode "Paddle") on the plan held with that link (paddlePlanType),
     * read the same way. A subscriber has access to famous songs on every level but "Premium" (as
     * the account page marks them: Premium "excl.", the others "incl."). Any other account is free:
     * role "FreeUser", the role the app takes for a free user, plan_type "free" and no access.
     */
    private fun userResponse(a: Account): UserResponse {
        val purchase = registeredPurchases.lastOrNull { it.email == a.email }?.request
        val paddle = a.paddleManageUrl != null
        val subscriber = purchase != null || paddle
        val planType = purchase?.plan_type ?: a.paddlePlanType?.takeIf { paddle }
        val plan = planType?.uppercase()
        val level = plan?.let { p -> listOf("PREMIUM_PLUS" to "PremiumPlus", "PREMIUM" to "Premium", "LEGACY" to "Legacy").firstOrNull { p.endsWith(it.first) }?.second }
        return UserResponse(
            id = a.userId, profileId = a.profile.id ?: a.userId, displayName = a.profile.profileUsername,
            localId = a.localId, uid = a.localId, email = a.email, username = a.profile.profileUsername,
            role = if (subscriber) "Subscriber" else "FreeUser",
            planType = planType ?: "free".takeIf { !subscriber },
            subscriptionPlan = plan?.let { p -> listOf("MONTHLY" to "Monthly", "YEARLY" to "Yearly").firstOrNull { p.startsWith(it.first) }?.second },
            subscriptionLevel = level,
            subscriptionMode = if (purchase != null) "Android" else "Paddle".takeIf { paddle },
            hasAccessToFamousSongs = subscriber && level != "Premium",
            createdAt = 0, azureUserId = a.azureUserId, userGifts = userGifts[a.email]?.toList(),
            isQa = a.isQa,
        )
    }

    // ---- community ----------------------------------------------------------------------------

    private fun addPost(ex: HttpExchange, a: Account, json: JsonObject?) {
        val community = communities.firstOrNull { it.id == json?.str("community_id") }
            ?: return send(ex, 400, error(400, "COMMUNITY_NOT_FOUND"))
        val title = json?.str("title"); val text = json?.str("text")
        if (title.isNullOrBlank() || text == null) return send(ex, 400, error(400, "TITLE_AND_TEXT_REQUIRED"))
        val post = Post(
            id = ids.incrementAndGet().toString(),
            community = community,
            title = title,
            text = text,
            profile = UserForumProfile(a.userId.toString(), a.profile.profileUsername, a.appData.totalXp ?: 0, a.profile.photoUrl, a.profile.communityRole),
            commentCount = 0,
            createdAt = Instant.now().toString(),
            uploads = pictures(json),
        )
        posts += post
        val i = communities.indexOf(community)
        communities[i] = community.copy(postCount = (community.postCount ?: 0) + 1, lastPostedAt = post.createdAt)
        send(ex, 200, gson.toJson(PostResponse(post, true)))
    }

    /** The pictures uploaded so far, by upload id: what the upload answered and the file's bytes. */
    private val uploads = HashMap<Int, Pair<UploadImageData, ByteArray>>()

    /** The held uploads a post request names in upload_ids (null when it names none). */
    private fun pictures(json: JsonObject?): List<UploadImageData>? =
        json?.get("upload_ids")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { uploads[it.asInt]?.first }?.takeIf { it.isNotEmpty() }

    /** Keeps a multipart upload's file part and answers its id and the address it is served under. */
    private fun upload(ex: HttpExchange, raw: ByteArray) {
        val boundary = ex.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return send(ex, 400, error(400, "MULTIPART_REQUIRED"))
        // ISO-8859-1 keeps one char per byte, so the parts' offsets in the text are their offsets in the bytes.
        val text = String(raw, Charsets.ISO_8859_1)
        val parts = text.split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "").takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        }.toMap()
        val file = parts["file"]?.toByteArray(Charsets.ISO_8859_1)?.takeIf { it.isNotEmpty() } ?: return send(ex, 400, error(400, "FILE_REQUIRED"))
        val id = ids.incrementAndGet().toInt()
        val data = UploadImageData(id, parts["media_type"] ?: "image", "${baseUrl}v1/community/uploads/$id", null, Instant.now().toString())
        uploads[id] = data to file
        send(ex, 200, gson.toJson(data))
    }

    private fun addComment(ex: HttpExchange, a: Account, json: JsonObject?) {
        val postId = json?.get("post_id")?.asString
        val i = posts.indexOfFirst { it.id == postId }
        if (i < 0) return send(ex, 400, error(400, "POST_NOT_FOUND"))
        val text = json?.str("text") ?: return send(ex, 400, error(400, "TEXT_REQUIRED"))
        val comment = TopLevelMessage(
            id = ids.incrementAndGet().toString(),
            postId = posts[i].id,
            parentId = json.str("parent_id"),
            text = text,
            profile = UserForumProfile(a.userId.toString(), a.profile.profileUsername, a.appData.totalXp ?: 0, a.profile.photoUrl, a.profile.communityRole),
            createdAt = Instant.now().toString(),
        )
        comments += comment
        posts[i] = posts[i].copy(commentCount = posts[i].commentCount + 1, lastCommentedAt = comment.createdAt)
        send(ex, 200, gson.toJson(AddCommentResponse(comment, true)))
    }

    // ---- community: moderation (issue 18) ------------------------------------------------------

    /** A report the app sent: who sent it, what ("post", "comment" or "profile"), its id and reason. */
    data class Report(val by: String, val kind: String, val id: String, val reasonId: Int?)

    /** The reports received, in order. */
    val reports = mutableListOf<Report>()
    /** The caller's forum notifications; a test or a run adds to them. */
    val notifications = mutableListOf<Notification>()
    private val hiddenBy = HashMap<String, MutableSet<String>>()
    private val blockedBy = HashMap<String, MutableSet<String>>()

    /** Adds or removes the caller's reaction on a post or comment. */
    private fun react(ex: HttpExchange, a: Account, post: Boolean, id: String, name: String?, add: Boolean) {
        if (name.isNullOrBlank()) return send(ex, 400, error(400, "NAME_REQUIRED"))
        val me = a.userId.toString()
        fun List<MessageReaction>.changed() = if (add) filterNot { it.profileId == me } + MessageReaction(name, me) else filterNot { it.profileId == me && it.name == name }
        if (post) {
            val i = posts.indexOfFirst { it.id == id }
            if (i < 0) return send(ex, 404, error(404, "POST_NOT_FOUND"))
            posts[i] = posts[i].copy(reactions = posts[i].reactions.changed())
        } else {
            val i = comments.indexOfFirst { it.id == id }
            if (i < 0) return send(ex, 404, error(404, "COMMENT_NOT_FOUND"))
            comments[i] = comments[i].copy(reactions = comments[i].reactions.changed().toMutableList())
        }
        send(ex, 200, """{"success":true}""")
    }

    /** The forum profile of an author of a held post or comment, or of an account. */
    private fun forumProfile(id: String): UserForumProfile? =
        posts.map { it.profile }.firstOrNull { it.profileId == id }
            ?: comments.map { it.profile }.firstOrNull { it.profileId == id }
            ?: accounts.values.firstOrNull { it.userId.toString() == id }?.let { UserForumProfile(id, it.profile.profileUsername, it.appData.totalXp ?: 0, it.profile.photoUrl, it.profile.communityRole) }

    private fun <T, R> page(all: List<T>, pageParam: String?, path: String, make: (Int, String?, String?, List<T>, ) -> R): R {
        val size = PAGE_SIZE
        val page = pageParam?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val from = ((page - 1) * size).coerceAtMost(all.size)
        val to = (from + size).coerceAtMost(all.size)
        val next = if (to < all.size) "$baseUrl${path.trimStart('/')}?page=${page + 1}" else null
        val previous = if (page > 1) "$baseUrl${path.trimStart('/')}?page=${page - 1}" else null
        return make(all.size, next, previous, all.subList(from, to).toList())
    }

    // ---- content catalogues -------------------------------------------------------------------

    /** The plists: the held catalogues (learnCourses, guideCourses, guidePlaylists, songs) carrying the content host and the current content token. */
    private fun content(ex: HttpExchange, name: String) {
        val host = baseUrl + "content"
        val media = baseUrl + "media/"
        val body: Any = when (name) {
            "token" -> {
                caller(ex) ?: return unauthorized(ex)
                contentToken = newToken()
                contentExpiry = Instant.now().epochSecond + 24 * 3600
                RefreshTokenResponse(host, media, contentToken, contentExpiry)
            }
            // Section's own adapter only reads: each held section is written as its own class.
            "songs_ui" -> gson.toJsonTree(SongUIData(host = host, name = "songs", sections = emptyList(), token = contentToken, sessionExpiry = contentExpiry)).asJsonObject
                .apply { add("sections", JsonArray().apply { songSections.forEach { add(gson.toJsonTree(it, it.javaClass)) } }) }
            "guides" -> GuidesData(host, guideCourses.toList(), contentToken, contentExpiry)
            "guides_ui" -> GuidesUIData(ui = guidePlaylists.toList(), token = contentToken, sessionExpiry = contentExpiry)
            "songs" -> SongsData(host, emptyList(), songs.toList(), contentToken, contentExpiry)
            "learn" -> LearnData(host, media, emptyList(), contentToken, contentExpiry, emptyList(), learnCourses.toList(), 0, 0)
            else -> return send(ex, 404, error(404, "no content $name"))
        }
        send(ex, 200, gson.toJson(body))
    }

    // ---- lessons ------------------------------------------------------------------------------

    /** Files of the content host by path (a lesson's JSON, a song's audio bundle); a test or a run adds them. */
    val contentFiles = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()
    /** Lessons a free account may start before the hard paywall. */
    @Volatile var freeLessons: Int = 3
    private val lessonsUsed = java.util.concurrent.ConcurrentHashMap<Long, Int>()
    /** (user id, lesson id) of each lesson start the app reported, in order. */
    val startedLessons = java.util.concurrent.CopyOnWriteArrayList<Pair<Long, String>>()

    /** (user id, report) of each streamed episode's progress report, in order. */
    val streamCounts = java.util.concurrent.CopyOnWriteArrayList<Pair<Long, JsonObject>>()

    /** A content file, for a request carrying the current content token as its query. */
    private fun contentFile(ex: HttpExchange, path: String, token: String?) {
        if (token != contentToken) return send(ex, 403, error(403, "BAD_CONTENT_TOKEN"))
        val bytes = contentFiles[URLDecoder.decode(path, "UTF-8")] ?: return send(ex, 404, error(404, "no file $path"))
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** A free account hits the hard paywall once it has used its free lessons. */
    private fun paywall(a: Account) = PaywallInfo(hardPaywall = (lessonsUsed[a.userId] ?: 0) >= freeLessons)

    /** The day (this machine's clock) of each lesson event, by account: its daily lesson count. */
    private val lessonEventDays = java.util.concurrent.ConcurrentHashMap<Long, MutableList<java.time.LocalDate>>()

    /** Keeps a lesson's result: its stars (the best so far), skills and the lesson counts (all, and today's). */
    private fun lessonEvent(ex: HttpExchange, a: Account, lessonId: String, json: JsonObject?) {
        val request = gson.fromJson(json, LessonEventRequest::class.java) ?: return send(ex, 400, error(400, "NO_LESSON_EVENT"))
        lessonEvents.add(Pair(lessonId, json!!))
        val today = java.time.LocalDate.now()
        val days = lessonEventDays.getOrPut(a.userId) { java.util.concurrent.CopyOnWriteArrayList() }.apply { add(today) }
        val data = a.appData
        val stars = HashMap(data.grades.orEmpty())
        request.numberOfStars?.forEach { (ref, n) -> stars[ref] = maxOf(n, stars[ref] ?: 0) }
        data.grades = stars
        data.skills = data.skills.orEmpty() + request.skills.orEmpty()
        data.total_lessons_count = (data.total_lessons_count ?: 0) + 1
        send(ex, 200, gson.toJson(
            LessonEventResponse(
                highestStars = stars, xp = request.xp, skills = data.skills, totalLessonsCount = data.total_lessons_count ?: 0,
                dailyLessonsCount = days.count { it == today },
            )
        ))
    }

    // ---- subscriptions ------------------------------------------------------------------------

    /** A Play purchase the backend registered, with the e-mail of the account that sent it. */
    data class RegisteredPurchase(val email: String, val request: PurchaseRequest)

    /** The Play purchases registered so far, in order. */
    val registeredPurchases = mutableListOf<RegisteredPurchase>()
    /** The upgrade tokens issued to Paddle subscribers, by token. */
    val paddleUpgradeTokens = HashMap<String, String>()

    /** A Paddle subscriber (one with a management link) gets a new upgrade token; any other account an error. */
    private fun paddleUpgradeToken(ex: HttpExchange, a: Account) {
        if (a.paddleManageUrl == null) return send(ex, 404, error(404, "NO_PADDLE_SUBSCRIPTION"))
        val token = newToken()
        paddleUpgradeTokens[token] = a.email
        send(ex, 200, gson.toJson(PaddleUpgradeTokenResponse(token)))
    }

    /**
     * Registers a Play purchase for the caller. A request without a purchase token is refused; a
     * token already registered for another account is answered unsuccessful.
     */
    private fun registerPurchase(ex: HttpExchange, a: Account, body: String) {
        val request = runCatching { gson.fromJson(body, PurchaseRequest::class.java) }.getOrNull()
        if (request?.purchaseToken.isNullOrEmpty()) return send(ex, 400, error(400, "MISSING_PURCHASE_TOKEN"))
        val taken = registeredPurchases.any { it.request.purchaseToken == request!!.purchaseToken && it.email != a.email }
        if (!taken && registeredPurchases.none { it.request.purchaseToken == request!!.purchaseToken }) {
            registeredPurchases += RegisteredPurchase(a.email, request!!)
        }
        val data = SubscriptionData(isFreeTrial = false, transactionId = request!!.transactionId, status = if (taken) "rejected" else request.status)
        send(ex, 200, gson.toJson(PurchaseResponse(success = !taken, data = data)))
    }

    // ---- helpers ------------------------------------------------------------------------------

    private fun unauthorized(ex: HttpExchange) = send(ex, 401, error(401, "UNAUTHENTICATED"))

    /** The error body the app's clients read (failure.ErrorBody: {"error":{"code","message"}}). */
    private fun error(code: Int, message: String) = """{"error":{"code":$code,"message":${gson.toJson(message)}}}"""

    private fun send(ex: HttpExchange, status: Int, json: String) {
        val bytes = json.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            val k = it.substringBefore('='); val v = it.substringAfter('=', "")
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        } ?: emptyMap()

    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    private fun newToken() = UUID.randomUUID().toString().replace("-", "")

    // ---- profile and gifts (issue 16) ---------------------------------------------------------

    /** The avatars posted so far, by the file name their URL ends with. */
    private val avatars = HashMap<String, ByteArray>()

    /** The gifts each account holds, by e-mail; archiving one removes it. */
    val userGifts = HashMap<String, MutableList<UserGift>>()

    private fun sendImage(ex: HttpExchange, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", "image/jpeg")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
