/*
 * Loads the learn courses once when the ViewModel is created and sorts their chapter UI models by
 * course type into Compose snapshot lists, so observers recompose as chapters arrive. Per-user
 * values come from the session repository and app preferences. Token refresh runs apart from this
 * on its own IO scope.
 */
package app.home.lessons

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contenttoken.TokenRepository
import concurrency.defaultCoroutineContext
import app.gamedata.sync.contentHost
import app.preferences.appPreferences
import app.repository.UserSessionRepository
import app.parsing.utils.createUserSessionRepository
import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.plist_models.models.ChapterUI
import com.lorsaria.amped.plist_models.models.Course
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class LessonsViewModel : ViewModel() {

    private val userRepository: UserSessionRepository = createUserSessionRepository(MyApp)
    /**
     * Plus merges the two contexts; any element of defaultCoroutineContext() sharing a key with
     * the left side, such as a dispatcher, replaces it.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO) + defaultCoroutineContext()
    private val isFirstLaunch = userRepository.hasAppDataFlag()
    private val hasLevelProgress =
        userRepository.getSession().appData?.total_lessons_count ?: 0 > 0

    private val extraChapters = mutableStateListOf<ChapterUI>()
    val leadChapters = mutableStateListOf<ChapterUI>()
    val rhythmChapters = mutableStateListOf<ChapterUI>()
    val otherChapters = mutableStateListOf<ChapterUI>()

    private lateinit var learnDataCourses: List<Course>
    val preferencesHolder: AppPreferences by lazy {
        appPreferences(MyApp)
    }
    val userId by lazy { userRepository.getTimestamp().toString() }

    private val userName by lazy { userRepository.isEnabled() }
    /**
     * For user id 123 this reads the key "123_FIRST_TIME_2", defaulting to true; neverEqualPolicy
     * makes every write notify readers even when the value is unchanged.
     */
    val firstTimeState = mutableStateOf(
        value = preferencesHolder.appPrefs
            .getBoolean(userId.plus("_FIRST_TIME_2"), true) && !userRepository.hasAppDataFlag(),
        policy = neverEqualPolicy()
    )

    /**
     * While set (the debug unlock, MyApp.unlockAllLevels), every chapter card takes taps.
     */
    val unlockAllChapters = mutableStateOf(MyApp.unlockAllLevels)

    init {
        if (!::learnDataCourses.isInitialized) {
            viewModelScope.launch {
                learnDataCourses = MyApp.getInstance().userDataStore.courseFlow.first()
                val contentHost = contentHost()

                // Clearing first keeps a rerun from adding the same chapters twice.
                rhythmChapters.clear()
                leadChapters.clear()
                otherChapters.clear()

                // Deprecated courses are dropped; lead and rhythm courses fill their own lists,
                // and any type other than intro lands in otherChapters.
                learnDataCourses.filter { !it.isDeprecated() }.forEach {
                    when (it.type) {
                        "intro" -> it.getChapterUI(contentHost)
                        "lead" -> leadChapters.add(it.getChapterUI(contentHost))
                        "rhythm" -> rhythmChapters.add(it.getChapterUI(contentHost))
                        else -> otherChapters.add(it.getChapterUI(contentHost))
                    }
                }
            }
        }
    }

    fun maybeRefreshToken() {
        // Launched on ioScope rather than viewModelScope.
        ioScope.launch {
            TokenRepository.runInIoContext()
        }
    }
}
