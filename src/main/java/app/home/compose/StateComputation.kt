/*
 * Evaluates one of eleven no-argument computations on a single nullable target, chosen by kind. It
 * returns the computed value, or Unit for branches that only cause effects. Each branch casts
 * target to the type it needs, so kind and target must be paired correctly when the object is
 * built.
 */
package app.home.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.onboarding.AgeSpanNavigationAction
import app.calibration.TunerRouteAction
import app.lesson2.LessonFragment
import com.airbnb.lottie.compose.LottieAnimationState
import com.lorsaria.amped.home.ui_models.BundleSectionUIModel
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import widgets.RecordingCallback

class StateComputation(
    val target: Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // A null profile or a null username becomes an empty string before the call.
        0 -> mutableStateOf(
            (target as UserProfile?)?.profileUsername.orEmpty(),
            structuralEqualityPolicy(),
        )
        1 -> {
            (target as (Boolean) -> Unit)(false)
        }
        3 -> target as BundleSectionUIModel
        4 -> {
            (target as AgeSpanNavigationAction).invoke()
        }
        5 -> {
            (target as TunerRouteAction).invoke()
        }
        7 -> {
            (target as MutableState<Boolean>).value = false
        }
        8 -> {
            val fragment = target as LessonFragment
            LessonFragment.logDebugInfoAndRecord(fragment, RecordingCallback(fragment, 2))
        }
        // Any Number held in the value is returned as a Float.
        9 -> ((target as LottieAnimationState).value as Number).toFloat()
        else -> {
            Unit
        }
    }
}
