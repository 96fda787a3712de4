/*
 * Refreshes two Compose states from the app's sync data store each time the observed lifecycle
 * resumes.
 */
package app.home.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lorsaria.amped.core.MyApp

class LessonLifecycleObserver(
    private val isIntroFinishState: MutableState<Boolean>,
    private val hasLessonCountState: MutableState<Boolean>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Only ON_RESUME writes; every other event leaves both states unchanged.
            Lifecycle.Event.ON_RESUME -> {
                isIntroFinishState.value = MyApp.getInstance().syncDataStore.hasAppDataFlag()
                // A missing userAppData or lesson count is treated as 0, so the flag becomes
                // false; a count of 5 gives true.
                hasLessonCountState.value = (
                    MyApp.getInstance()
                        .syncDataStore.getSession()?.appData?.total_lessons_count
                        ?: 0
                    ) > 0
            }

            else -> { /* ignore */ }
        }
    }
}
