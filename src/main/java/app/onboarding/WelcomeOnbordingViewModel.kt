/*
 * State of the welcome part of onboarding: the device class measured once by the fragment, the
 * one-off welcome events, and the questionnaire's answers. The answers fill the app's profile poll
 * (MyApp.defaultProfilePoll), which goes to the backend once signed in; answersOf reads them back
 * per answer type (skill level, guitar type ...) for the questionnaire's branches, the quick tour
 * and the onboarding lesson.
 */
package app.onboarding

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.imageloading.DeviceType
import app.onboarding2.AgeGroup
import app.onboarding2.Goal
import app.onboarding2.GuitarType
import app.onboarding2.LabelProvider
import app.onboarding2.MusicGenre
import app.onboarding2.PracticeFrequency
import app.onboarding2.SkillLevel
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.introduction2024.data.UserProfilePoll
import kotlin.reflect.KClass

class WelcomeOnbordingViewModel : ViewModel() {
    val deviceScreenType = mutableStateOf(DeviceType.PHONE)

    val events = MutableLiveData<Any>()

    val userProfile: UserProfilePoll = MyApp.getInstance().defaultProfilePoll

    /** The stored answers of the given type, or null when none were given. */
    fun answersOf(type: KClass<*>): List<LabelProvider>? {
        val values: List<String?> = when (type) {
            AgeGroup::class -> listOf(userProfile.ageSpan)
            SkillLevel::class -> listOf(userProfile.skillLevel)
            GuitarType::class -> listOf(userProfile.guitarType)
            Goal::class -> userProfile.guitarGoals
            PracticeFrequency::class -> listOf(userProfile.practiceFrequency)
            MusicGenre::class -> userProfile.favouriteGenres
            else -> emptyList()
        }
        val answers = type.java.enumConstants.orEmpty().filterIsInstance<LabelProvider>()
        return values.mapNotNull { value -> answers.firstOrNull { it.value == value } }.takeIf { it.isNotEmpty() }
    }
}
