/*
 * Session stats for the progress pager's first page: the daily-lesson and weekly-session goals
 * from the app preferences, and today's lessons and this week's sessions from the stored user
 * session (written there from each lesson event response).
 */
package app.pager

import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.launch

class SessionViewModel : ViewModel() {
    private val prefs = MyApp.AppAccessor.instance.coreComponent.appPrefs
    val lessonsPerDay: Int = prefs.getInt("streak_lessons_per_day", 7)
    val sessionsPerWeek: Int = prefs.getInt("streak_sessions_per_week", 3)

    val userState = mutableIntStateOf(0)
    val dailyLessonsState = mutableIntStateOf(0)
    val sessionsPerWeekState = mutableIntStateOf(0)

    init {
        viewModelScope.launch {
            MyApp.appContainer().userSessionRepository().userSessionCache.collect { session ->
                userState.intValue = session.appData?.daily_lesson_count ?: 0
                sessionsPerWeekState.intValue = session.appData?.session_count ?: 0
            }
        }
    }
}
