/*
 * One restart lambda shared by four screens: kind picks which composable is re-invoked, and the
 * untyped first, second and third fields are cast to that screen's parameter types. Kind 0 is the
 * notifications screen, 1 is lesson content, 2 is the sticky header, and any other value is the
 * tuner.
 */
package forum.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.ComposableLambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.forum.viewmodel.ForumViewModel
import com.lorsaria.amped.navigation.data.LessonActivityData
import header.HeaderState
import header.StickyHeaderContent
import lesson.LessonContent
import viewmodels.LoadingViewModel
import app.tuner.StopTunerAction
import app.tuner.TunerScreens
import app.tuner2.TunerViewModel

class DispatchingComposableLambda(val first: Any?, val second: Any?, val third: Function<*>?, val flags : Int, val kind : Int) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        // Nothing is checked when the lambda is built, so a kind paired with the wrong arguments
        // throws only when invoked; third is cast to a nullable type in every branch except kind
        // 2.
        when(kind){
            0 -> forum.ui.NotificationsScreen(
                first as ForumViewModel,
                second as PaddingValues,
                third as Function1<Int, Unit>?,
                p1,
                updateChangedFlags(flags or 1)
            )

            1 -> LessonContent(first as LoadingViewModel, second as LessonActivityData, third as Function0<Unit>?, p1, updateChangedFlags(flags or 1))
            2 -> StickyHeaderContent(first as HeaderState, second as Modifier, third as ComposableLambda, p1, updateChangedFlags(flags or 1))
            else -> TunerScreens.showTuner(first as TunerViewModel, second as Modifier, third as StopTunerAction?, p1, updateChangedFlags(flags or 1))
        }
    }

}
