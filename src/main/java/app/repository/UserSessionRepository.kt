/*
 * Keeps the signed-in user's session as an app-scoped state built from the DAO's observed session,
 * and answers account and subscription queries from it. Every read goes through getSession, which
 * returns the state's current value without suspending, so a read shows only what the DAO flow has
 * emitted so far. The writes follow one pattern: compare the new piece with the cached one and
 * call the DAO only when they differ. Each change then reaches the state through the observed
 * flow. updateAuthorization also waits for that round trip to show up.
 */
package app.repository

import app.dao.UserSessionDao
import app.lesson.models.GiftState
import app.lesson.models.GiftType
import app.lesson.models.LessonEventResponse
import app.telemetry.AnalyticsTracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.forum.data.UserForumProfile
import com.lorsaria.amped.networking.networking.user.model.UserGift
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import com.lorsaria.amped.model.session.SessionState
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import model.session.FirebaseAuth
import auth.model.AuthData
import model.session.User
import model.session.UserAppData
import model.session.UserSession

/**
 * Constructing the repository starts collection in appScope right away, because every derived
 * state below uses SharingStarted.Eagerly.
 */
class UserSessionRepository(
    val dao: UserSessionDao,
) : SessionFlowProvider {
    private var scope: CoroutineScope? = null
    private val appScope = MyApp.getInstance().appScope
    /**
     * Value that getTimestamp returns when the session has no user id.
     */
    private val defaultTimestamp = -1L
    /**
     * Built from its own call to dao.observeSession, separate from the one behind sessionState.
     */
    val userSessionCache: Flow<UserSession> = UserSessionFlow(dao.observeSession(), this)

    override fun getFlow(): Flow<UserSession> = userSessionCache

    /**
     * Every stored session change as a SessionState; its session is null while nobody is signed
     * in.
     */
    val sessionFlow: Flow<SessionState> get() = dao.observeSession().map { SessionState(it) }
    /**
     * One shared instance that stands in for a null session and serves as the initial value, so
     * distinctUntilChanged sees the same object each time.
     */
    internal val emptySession: UserSession = UserSession()

    /**
     * A null session from the DAO becomes emptySession, so the value is never null, and getSession
     * returns emptySession until the DAO first emits.
     */
    private val sessionState: StateFlow<UserSession> = dao.observeSession()
        .map { session -> session ?: emptySession }
        .distinctUntilChanged()
        .stateIn(
            scope = appScope,
            started = SharingStarted.Eagerly,
            initialValue = emptySession
        )

    /**
     * Not shared with stateIn, so each collector maps sessionState again; distinctUntilChanged
     * drops emissions where only other session fields changed.
     */
    @Suppress("UNCHECKED_CAST")
    private val userProfileFlow = (SessionFlowMapper(sessionState, 0) as Flow<UserProfile?>)
        .distinctUntilChanged()
    private val appDataFlow = flow { sessionState.collect(UserCountsMapper(this)) }
        .distinctUntilChanged()
    /**
     * Starts as true before the first session arrives, so early readers see an active user.
     */
    val activeFlow = sessionState
        .map { it.user.isActive }
        .distinctUntilChanged()
        .stateIn(
            scope = appScope,
            started = SharingStarted.Eagerly,
            initialValue = true
        )

    /**
     * The user's forum profile, built from the stored user profile (id, username, avatar, role) and
     * the sum of the scores (ForumProfileMapper); before a session arrives, a placeholder with an
     * empty name.
     */
    @Suppress("UNCHECKED_CAST")
    val forumProfileFlow : StateFlow<UserForumProfile> =
        (SessionFlowFilter(sessionState, 0) as Flow<UserForumProfile>)
            .distinctUntilChanged()
            .stateIn(
                scope = appScope,
                started = SharingStarted.Eagerly,
                initialValue = UserForumProfile("", null, 0, null, null)
            )

    /**
     * Starts as null and stays null while the profile has no username.
     */
    @Suppress("UNCHECKED_CAST")
    val forumUsernameFlow =
        (SessionFlowTransformer(forumProfileFlow, 0) as Flow<String?>)
            .distinctUntilChanged()
            .stateIn(
                scope = appScope,
                started = SharingStarted.Eagerly,
                initialValue = null
            )

    init {
        appScope.launch {
            UserSessionInitializer(this@UserSessionRepository)()
        }
    }

    /**
     * Passes null, so a stored authorization is cleared; when it is already null,
     * updateAuthorization returns without writing.
     */
    suspend fun refreshAuthorization() {
        updateAuthorization(null)
    }

    /** Reads the stored session from the database (null when nobody is signed in). */
    suspend fun loadSession(): UserSession? = dao.loadSession()

    suspend fun clearSession() {
        Logger.d("clearData")
        dao.saveLogin()
        // The logged session may still be the old value, since the DAO change has not yet come
        // back through the observed flow.
        Logger.d("userSession cleared: ${getSession()}")

    }

    /**
     * Picks the subscription gift with the greatest accessEndDateTimestamp; for example, with
     * gifts ending at 100 and 200 it returns the one ending at 200. Returns null when there are no
     * user gifts or the filtered list is empty.
     */
    fun getLatestGift(): UserGift? {
        return getSubscriptionGifts()?.maxByOrNull {
            it.accessEndDateTimestamp
        }
    }

    /**
     * Needs mode "Paddle" and either level Premium or PremiumPlus on a Monthly plan; PremiumPlus
     * on Yearly under Paddle gives false.
     */
    fun isPaddlePremium(): Boolean {
        return getSession()?.user?.subscriptionMode == "Paddle" && (isPremium() || isPremiumMonthly())
    }

    /**
     * Returns null when userGifts is null, and an empty list when no gift has the SUBSCRIPTION
     * type.
     */
    fun getSubscriptionGifts(): ArrayList<UserGift>? {
        return getSession()?.user?.userGifts?.filter { gift -> gift.getType() == GiftType.SUBSCRIPTION } as ArrayList<UserGift>?
    }

    /**
     * Returns the user id, or -1 when it is null.
     */
    fun getTimestamp(): Long {
        return getSession()?.user?.id ?: defaultTimestamp
    }

    /**
     * The signed-in user's id, or -1 when there is none.
     */
    fun getUserId(): Long = getTimestamp()

    /**
     * True once a signed-in user with an id is stored.
     */
    fun hasActiveSession(): Boolean = getSession().user.id != null

    /**
     * Reads the current snapshot without suspending.
     */
    fun getSession(): UserSession {
        return sessionState.value
    }

    /** The stored session's identity tokens and backend authorization, as the auth preferences keep them. */
    fun getAuthData(): AuthData = getSession().let {
        AuthData(it.isAnonymousUser ?: false, it.firebase?.idToken, it.firebase?.refreshToken, it.authorization)
    }

    fun isActive(): Boolean {
        return getSession()?.user?.hasAccessToFamousSongs == true
    }

    /**
     * False when the gift list is null or no subscription gift is ACTIVE.
     */
    fun hasActiveGift(): Boolean {
        return getSubscriptionGifts()
            ?.any { gift ->
                gift.getState() == GiftState.ACTIVE
            } == true
    }

    fun isFreeUser(): Boolean {
        return getSession()?.user?.role == "FreeUser"
    }

    fun isFree(): Boolean = isFreeUser()

    fun hasAppDataFlag(): Boolean {
        // False when appData is missing or introFinished is unset.
        return getSession()?.appData?.introFinished ?: false
    }

    fun isLegacyPlan(): Boolean {
        return getSession()?.user?.subscriptionLevel == "Legacy"
    }

    /**
     * True only for level PremiumPlus combined with plan Monthly.
     */
    fun isPremiumMonthly(): Boolean {
        return isPremiumPlus() && isMonthly()
    }

    fun isMonthly(): Boolean {
        return getSession()?.user?.subscriptionPlan == "Monthly"
    }
    fun isPremiumPlus(): Boolean {
        return getSession()?.user?.subscriptionLevel == "PremiumPlus"
    }

    /**
     * True when the stored user has a paid subscription level, Premium or PremiumPlus.
     */
    fun hasSubscription(): Boolean = isPremium() || isPremiumPlus()

    fun isPremium(): Boolean {
        return getSession()?.user?.subscriptionLevel == "Premium"

    }

    fun isEnabled(): Boolean {
        // Returns the user's isQa flag, or false when it is null.
        return getSession()?.user?.isQa ?: false
    }

    fun isProdQa(): Boolean = isEnabled()

    fun isYearly(): Boolean {
        return getSession()?.user?.subscriptionPlan == "Yearly"
    }


    suspend fun updateAppData(appData: UserAppData) {
        val current = getSession()?.appData

        // Compared with equals; an unchanged value causes no DAO write.
        if (current != appData) {
            Logger.d("updateAppData in dao from signin (start app)")
            dao.updateAppData(appData)
        } else {
            Logger.i("updateAppData in dao from signin (start app) skipped: no changes")
        }
    }

    suspend fun updateAuthorization(authorization: String?) {
        // Returns early when the values are equal, including when both are null.
        if (sessionState.value?.authorization == authorization) {
            Logger.i("updateAuthorization skipped: no change ($authorization)")
            return
        }

        Logger.d("updateAuthorization in dao: $authorization")

        // The returned row count is only logged.
        val rows = dao.updateAuthorization(authorization)
        Logger.d("rows updated=$rows")

        // Waits up to one second for the written value to show up in the observed session.
        val confirmed = withTimeoutOrNull(1000L) {
            sessionState
                .map { it.authorization }
                .first { it == authorization }
            // Gives the block a non-null result, so a null confirmed means the timeout expired.
            true
        }

        // On timeout the exception is only logged, not thrown; the method returns normally in both
        // cases.
        if (confirmed == null) {
            val ex = IllegalStateException(
                "authorization write not observed within timeout; " +
                        "current=${sessionState.value?.authorization} expected=$authorization"
            )
            Logger.logException("setHandleCrashToCrashlytics: $ex", emptyArray(), ex)
        } else {
            Logger.d("confirmed authorization=${sessionState.value?.authorization}")
        }
    }

    suspend fun updateFirebaseAuthData(firebaseAuth: FirebaseAuth) {
        val session = loadSession() ?: UserSession()
        // Sets the field on a freshly loaded copy of the stored session (a new empty session if
        // none is stored) before upserting it.
        session.firebase = firebaseAuth

        Logger.d("dao insertSession from updateFirebaseAuthData")
        dao.upsertSession(session)
    }

    suspend fun updateAppDataFromLessonEvent(id: String, lessonEventResponse: LessonEventResponse) {
        // Builds a UserAppData from the current fields, or a default one when the session has no
        // appData.
        val appData =
            getSession()?.appData?.let {
                UserAppData(
                    introFinished = it.introFinished,
                    chords_scores = it.chords_scores?.toMutableMap(),
                    grades = it.grades,
                    notes_scores = it.notes_scores?.toMutableMap(),
                    rhythm_scores = it.rhythm_scores,
                    scores = it.scores?.toMutableMap(),
                    accuracyScores = it.accuracyScores?.toMutableMap(),
                    skills = it.skills,
                    grades_detail = it.grades_detail,
                    total_lessons_count = it.total_lessons_count,
                    weekly_rate = it.weekly_rate,
                    session_count = it.session_count,
                    daily_lesson_count = it.daily_lesson_count,
                    video_progress = it.video_progress?.toMutableMap(),
                    totalXp = it.totalXp,
                    songs_played = it.songs_played,
                )
            } ?: UserAppData()
        Logger.d("update appData with ${appData.accuracyScores} and from ${lessonEventResponse.highestTotalPercentage}")
        lessonEventResponse.introFinished?.let { appData.introFinished = it }
        // Each score writes into the existing map under id, or creates a one-entry map; for
        // example, a null chordsScores and id "L1" give a map holding only "L1".
        lessonEventResponse.highestChordsPercentage?.let {
            (appData.chords_scores as MutableMap<String, Int>?)?.set(id, it.toInt()) ?: run {
                appData.chords_scores = mutableMapOf(id to it.toInt())
            }
        }
        lessonEventResponse.highestNotesPercentage?.let {
            (appData.notes_scores as MutableMap<String, Int>?)?.set(id, it.toInt()) ?: run {
                appData.notes_scores = mutableMapOf(id to it.toInt())
            }
        }
        lessonEventResponse.highestTotalPercentage?.let {
            (appData.accuracyScores as MutableMap<String, Int>?)?.set(id, it.toInt()) ?: run {
                appData.accuracyScores = mutableMapOf(id to it.toInt())
            }
        }
        // Grades are replaced only by a non-empty value; an empty or missing one keeps the old
        // grades.
        lessonEventResponse.highestStars?.takeIf { it.isNotEmpty() }?.let {
            appData.grades = it
        }
        lessonEventResponse.xp?.let {
            (appData.scores as MutableMap<String, Int>?)?.set(id, it.toInt()) ?: run {
                appData.scores = mutableMapOf(id to it.toInt())
            }
        }

        // These four counters are always taken from the response, unlike the guarded fields above.
        appData.daily_lesson_count = lessonEventResponse.dailyLessonsCount
        appData.total_lessons_count = lessonEventResponse.totalLessonsCount
        appData.weekly_rate = lessonEventResponse.weeklyRate
        appData.session_count = lessonEventResponse.sessionCount

        lessonEventResponse.skills?.takeIf { it.isNotEmpty() }?.let {
            appData.skills = it
        }
        lessonEventResponse.videoProgress?.let {
            (appData.video_progress as MutableMap<String, Float>?)?.set(id, it.toFloat()) ?: run {
                appData.video_progress = mutableMapOf(id to it.toFloat())
            }
        }

        val current = getSession()?.appData

        // Writes only when the rebuilt data differs from the cached appData by equals.
        if (current != appData) {
            Logger.d("updateAppData in dao from lessonEventResponse (Backend)")
            dao.updateAppData(appData)
        } else {
            Logger.i("updateAppData in dao from lessonEventResponse (Backend) skipped: no changes")
        }
    }

    suspend fun updateUser(user: User) {
        val analytics = AnalyticsTracker.analytics
        // The uid property is set only when uid is non-null; the analytics and Crashlytics user
        // ids are set on every call, even when the store is skipped.
        user.uid?.let {
            analytics?.setUserProperty("uid", it)
        }
        analytics?.setUserId(user.id.toString())

        FirebaseCrashlytics.getInstance().setUserId(user.id.toString())

        val current = getSession()?.user
        if (current != user) {
            Logger.d("updateUser in dao: $user")
            // The user is stored through saveAppData, and only when it differs from the cached
            // user.
            dao.saveAppData(user)
        } else {
            Logger.i("updateUser in dao skipped: no changes user=$user")
        }
    }

    suspend fun updateUserProfile(profile: UserProfile) {
        val current = getSession()?.userProfile
        // The profile write is skipped when it equals the cached userProfile.
        if (current != profile) {
            Logger.d("updateUserProfile in dao: $profile")
            dao.saveProfile(profile)
        } else {
            Logger.i("updateUserProfile in dao skipped: no changes")
        }
    }
}
