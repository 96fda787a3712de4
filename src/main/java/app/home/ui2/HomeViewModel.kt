/*
 * Backs the home screen with Compose state mirrored from the user session, along with campaign
 * popups, weekly league rankings and score and achievement totals. The init block starts
 * coroutines that copy each session update into the state holders and load courses and famous
 * songs once. The courses feed updateLessonStats, which fills scoreState. Campaign selection reads
 * the analytics tracker and shared preferences. markInAppMessageSeen and forcedCampaignId together
 * steer which in-app message getInappMessageCampaign picks. fetchWeeklyLeagueData drives the
 * private loading, error and data states for the league.
 */
package app.home.ui2

import androidx.compose.runtime.mutableStateOf
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as androidxViewModelScope
import app.auth.AuthInteractor
import app.domain.user.UserRepository
import forceupdate.ForceUpdateChecker
import app.campaign.CampaignRepository
import app.parsing.utils.PlistUtils
import app.flow.HttpErrorFlows
import app.livedata.SingleEventLiveData
import app.logging.AppLogger
import app.network.RetrofitProvider
import app.repository.UserSessionRepository
import app.repository.UserSessionRepositoryFactory
import app.score.ScoreData
import app.score.ScoreState
import app.splash2.UpdateSessionInteractor
import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.introduction2024.data.UserProfilePoll
import com.lorsaria.amped.leagues.data.LeagueRankingsResponse
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.networking.networking.user.model.Campaign
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import domain.leagues.LeaguesApi
import domain.leagues.LeaguesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.session.User
import network.InternetHelper

class HomeViewModel(
    val updateSessionInteractor: UpdateSessionInteractor,
    private val internetHelper: InternetHelper,
    private val authInteractor: AuthInteractor,
): ViewModel() {
    val event = SingleEventLiveData<Boolean>()
    val httpErrorFlows = HttpErrorFlows
    private val userSession: UserSessionRepository = UserSessionRepositoryFactory.create(MyApp)

    private val appPrefs: AppPreferences by lazy {
        com.lorsaria.amped.core.MyApp.getInstance().coreComponent
    }
    val homeController = HomeController()
    /**
     * Seeded from the repository at construction, then overwritten by the session collector in
     * init, which treats only role "FreeUser" as free.
     */
    val isFreeUser = mutableStateOf(userSession.isFreeUser())
    val scoreState = ScoreState()
    /**
     * Lazy, so the id is read once on first access and does not follow later session changes.
     */
    val userIdText: String by lazy { userSession.getUserId().toString() }
    private val analyticsTracker: CampaignRepository =
        com.lorsaria.amped.core.MyApp.getInstance().analyticsTracker
    /**
     * Evaluated once at construction, so dismissing the popup later does not clear this state on
     * its own.
     */
    val competitionCampaign = mutableStateOf(getCompetitionCampaign())
    /**
     * Lazy, so a forcedCampaignId set before the first read decides the initial value.
     */
    val inAppMessageCampaign by lazy { mutableStateOf(getInappMessageCampaign()) }
    val pendingState = mutableStateOf<Any?>(null)
    private val userProfilePoll: UserProfilePoll =
        com.lorsaria.amped.core.MyApp.getInstance().defaultProfilePoll
    private val viewModelScope = CoroutineScope(PlistUtils.newEmptyState() + Dispatchers.IO)
    val userProfile = mutableStateOf<UserProfile?>(null)
    val userRole = mutableStateOf<User?>(null)
    val totalXp = mutableStateOf(0)
    /**
     * Holds the opt-in flag as read from preferences at construction, and preferencesFlow points
     * to this same flow instance.
     */
    val currentPreferences = MutableStateFlow<Boolean>(
        getPreferenceManager().pref.getBoolean("user_opted_in_to_war_tribe" + AppPreferences.currentUserId(), false)
    )
    val preferencesFlow = currentPreferences
    /**
     * Lazy, so the Retrofit service is only created on the first league fetch.
     */
    private val weeklyLeagueRepository: LeaguesRepository by lazy {
        LeaguesRepository(
            internetHelper = internetHelper,
            leaguesApi = RetrofitProvider().apiRetrofit.create(LeaguesApi::class.java),
            authInteractor = authInteractor
        )
    }
    val environmentLabel: String? by lazy { if (userSession.isProdQa()) "Prod QA" else null }

    /**
     * Whether this build must update first (CheckAppVersionAction posts it; HomeActivity shows
     * the update dialog for true).
     */
    val refreshSignal = MutableLiveData<Boolean>()
    val updateChecker = ForceUpdateChecker()

    /**
     * Opens what an app or notification link names (NavigateFromIntentCoroutine).
     */
    val userSessionStore = DeepLinkNavigator()

    /**
     * The user service behind the session interactor (profile, gifts).
     */
    val userRepository: UserRepository get() = updateSessionInteractor.userRepository

    /**
     * The session's settings; isEnabled() is true for a QA user, whose profile is not edited.
     */
    val appSettings: UserSessionRepository get() = userSession

    fun getViewModelScope(): CoroutineScope = androidxViewModelScope

    fun checkAppVersion() {
        androidxViewModelScope.launch(block = CheckAppVersionAction(this))
    }

    /**
     * Archives the subscription gifts whose access has ended: their end has been seen.
     */
    fun checkSubscriptionGift() {
        userSession.getSubscriptionGifts()?.filter { it.hasExpired() }?.forEach { gift ->
            androidxViewModelScope.launch(block = GiftArchiveCoroutine(gift, this, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    fun fetchUserProfile() {
        androidxViewModelScope.launch(Dispatchers.IO, block = FetchUserProfileAction(this))
    }

    /** Sends the onboarding questionnaire's answers (the profile poll) to the backend, when there are any. */
    fun uploadUserProfile(onSuccess: () -> Unit = {}) {
        if (userProfilePoll != UserProfilePoll()) viewModelScope.launch { UploadUserProfileJob(this@HomeViewModel, userProfilePoll, onSuccess)() }
    }

    fun setUserOptedInToWarTribe(optedIn: Boolean) {
        WarTribeOptInJob(this, optedIn)()
        currentPreferences.value = optedIn
    }

    fun getPreferenceManager() = appPrefs
    fun getCompetitionCampaign(): Campaign? {
        // Returns the campaign only while its flag, keyed by prefix, id and keySuffix, is missing
        // or false; once that flag is true the result is null.
        return analyticsTracker.getVideoRecordingCampaign()?.takeIf {
            !getPreferenceManager().pref.getBoolean(
                "competition_popup_seen" + it.id + AppPreferences.keySuffix(),
                false
            )
        }
    }


    /**
     * When set, getInappMessageCampaign prefers the valid message with this id over the normal
     * seen-date rules.
     */
    var forcedCampaignId: String? = null

    fun getInappMessageCampaign(): Campaign? {
        val validInAppMessages = analyticsTracker.validInAppMessages
        // A forced id that is not among validInAppMessages falls back to the normal scan, which
        // returns the first eligible campaign in list order.
        val campaign = forcedCampaignId?.let { id -> validInAppMessages.firstOrNull { it.id == id } } ?: validInAppMessages.firstOrNull { campaign ->
            val lastSeen = getPreferenceManager().pref.getLong("in_app_message_popup_seen_date" + campaign.id + AppPreferences.keySuffix(), 0L)
            when {
                // Link-only campaigns are never picked by the scan, but they can still be returned
                // through forcedCampaignId. Non-daily campaigns that were seen once fall to the
                // else branch and are not shown again.
                campaign.data?.openOnLinkClickOnly == true -> false
                // A seen date of 0 means the campaign was never seen, so it qualifies at once.
                lastSeen == 0L -> true
                // Daily campaigns are shown again once more than 16 hours have passed
                campaign.data?.showDaily == true -> {
                    // Integer division floors the hours. Seen 16.9 hours ago gives 16 and is not
                    // shown; seen 17 hours ago gives 17 and is shown.
                    val hours = (System.currentTimeMillis() - lastSeen) / (1000 * 60 * 60)
                    hours > 16L
                }
                else -> false
            }
        }
        AppLogger.d("getInappMessageCampaign got id=${campaign?.id}, forceShow id=${forcedCampaignId}")
        return campaign
    }

    fun markInAppMessageSeen(id: String) {
        // Clearing the forced id makes the next selection go back to the seen-date rules.
        forcedCampaignId = null
        getPreferenceManager().apply {
            pref.edit {
                // Stores the current epoch milliseconds under a per-campaign key that includes the
                // id and keySuffix.
                putLong(
                    "in_app_message_popup_seen_date" + id + AppPreferences.keySuffix(),
                    System.currentTimeMillis()
                )
            }
        }
    }
    /**
     * Stays null until the first famous-songs emission arrives from init.
     */
    var famousSongs: List<VeldeVia>? = null

    /**
     * Private league state, written only by fetchWeeklyLeagueData.
     */
    private val _weeklyLeagueData = mutableStateOf<LeagueRankingsResponse?>(null)
    private val _isLeagueLoading = mutableStateOf(false)
    private val _leagueError = mutableStateOf<String?>(null)

    init {
        // collectLatest cancels work for a stale session when a newer one arrives, so the four
        // states always reflect the latest session.
        androidxViewModelScope.launch {
            userSession.userSessionCache.collectLatest { session ->
                AppLogger.d("userSession Collected: ${session.userProfile} ")
                isFreeUser.value = session.user.role == "FreeUser"
                userProfile.value = session.userProfile
                userRole.value = session.user
                // Falls back to 0 when the session has no appData.
                totalXp.value = session.appData?.totalXp ?: 0
            }
        }
        androidxViewModelScope.launch {
            // Runs on Default because updateLessonStats walks every course. Only the first courses
            // emission is used, so later course changes do not recompute the stats.
            withContext(Dispatchers.Default) {
                scoreState.courses = MyApp.getInstance().userDataStore.courseFlow.first()
                updateLessonStats()
            }
        }
        androidxViewModelScope.launch {
            famousSongs = MyApp.getInstance().dataSources.songs.first()
        }
    }

    fun fetchWeeklyLeagueData() {
        // Prevents overlapping fetches. The flag is cleared on each emission, in the catch
        // operator, or in the outer catch.
        if (_isLeagueLoading.value) return

        _isLeagueLoading.value = true
        _leagueError.value = null

        androidxViewModelScope.launch {
            try {
                // The catch operator handles errors from the upstream flow, while the surrounding
                // try/catch covers exceptions from the collect body or the call itself.
                weeklyLeagueRepository.getWeeklyRankings()
                    .catch { e ->
                        _leagueError.value = "Failed to load league data: ${e.message}"
                        _isLeagueLoading.value = false
                        AppLogger.e("Error fetching weekly league data: ${e.message}")
                    }
                    .collect { leagueData ->
                        _weeklyLeagueData.value = leagueData
                        _isLeagueLoading.value = false
                        val participantCount = leagueData.participants?.size ?: 0
                        AppLogger.d("Weekly league data updated: $leagueData level: ${leagueData.level}, participants: $participantCount")

                        // Handle null participants
                        if (leagueData.participants == null) {
                            AppLogger.w("League data received but participants list is null")
                        }

                        // Handle UserPreviousLeagueData
                        leagueData.userPreviousLeagueData?.let { previousData ->
                            AppLogger.d("Previous league data: level=${previousData.level}, rank=${previousData.rank}, xp=${previousData.xp}, id=${previousData.id}")
                        }

                        // Log participant data
                        leagueData.participants?.forEach { participant ->
                            AppLogger.d("Participant: id=${participant.id}, username=${participant.username}, " +
                                    "rank=${participant.userRank}, points=${participant.points}, " +
                                    "lastUpdate=${participant.lastPointUpdate}")
                        }
                    }
            } catch (e: Exception) {
                _leagueError.value = "Error: ${e.message}"
                _isLeagueLoading.value = false
                AppLogger.e("Exception in fetchWeeklyLeagueData: ${e.message}")
            }
        }
    }

    /**
     * Derives score and achievement totals from scoreState.courses and progressController, and
     * does nothing if courses is null.
     */
    private fun updateLessonStats() {
        val stats = scoreState
        stats.courses?.apply {
            // Collects every lesson across courses, chapters, levels and songs, including
            // deprecated ones.
            val lessons = this.flatMap { it.chapters }.flatMap { it.levels }.flatMap { it.songs }.flatMap {
                it.lessons
            }
            // Keeps only lessons whose course and chapter do not have isDeprecated set to true;
            // null counts as not deprecated.
            val unVesstedChapters =
                this.filter { !it.isDeprecated() }.flatMap { it.chapters }.filter { !it.isDeprecated }
                    .flatMap { it.levels }.flatMap { it.songs }.flatMap { it.lessons }
            // Sets of starRef values remove duplicates, so a lesson reached through several paths
            // is scored once.
            val completedMasked = unVesstedChapters.filter { it.hasScore == true }.map { it.starRef }.toSet()
            val competedLwef = lessons.filter { it.hasScore == true }.map { it.starRef }.toSet()
            // Scored lessons that only exist in deprecated content
            val competedParetrs = competedLwef.filter { !completedMasked.contains(it) }

            var completedMaskedScore = 0
            completedMasked.forEach {
                completedMaskedScore += stats.progressController.getStars(it)
            }
            var competedParreStufScore = 0
            competedParetrs.forEach {
                competedParreStufScore += stats.progressController.getStars(it)
            }
            val totalpossibleScore =
                completedMasked.size * 3 + competedParreStufScore
            stats.completedScore.value = completedMaskedScore + competedParreStufScore
            stats.totalScore.value = totalpossibleScore
            // Only the first achievement id of each lesson is counted; any further achievements on
            // that lesson are ignored.
            val completedachievementsHasId = unVesstedChapters.filter {
                !it.achievements.isNullOrEmpty()
            }.map {
                it.achievements!!.first().id
            }.toSet()

            val numberofAchievemetsEr = lessons.filter {
                !it.achievements.isNullOrEmpty()
            }.map {
                it.achievements!!.first().id
            }.toSet()

            // Holds achievement ids that appear only in deprecated content.
            val numberofUnvetedAchievements =
                numberofAchievemetsEr.filter { !completedachievementsHasId.contains(it) }

            var commpltedAchievers = 0
            completedachievementsHasId.forEach {
                if(stats.progressController.isAchievementUnlocked(it)) {
                    commpltedAchievers += 1
                }
            }

            var completedUnvetedAchievers = 0
            numberofUnvetedAchievements.forEach {
                if(stats.progressController.isAchievementUnlocked(it)) {
                    completedUnvetedAchievers += 1
                }
            }

            // Achievements only found in deprecated content count towards the total once completed
            stats.totalAchievements.value = completedachievementsHasId.size + completedUnvetedAchievers
            // For example, 10 current ids with 6 completed and 3 deprecated-only ids with 2
            // completed give a total of 12 and completed of 8.
            stats.completedAchievements.value = commpltedAchievers + completedUnvetedAchievers

            // Reads back the four values just written, so the snapshot matches the individual
            // states.
            stats.scoreData.value = ScoreData(
                score = stats.completedScore.value,
                achievements = stats.completedAchievements.value,
                totalScore = stats.totalScore.value,
                totalAchievements = stats.totalAchievements.value,
            )
        }
    }
}
