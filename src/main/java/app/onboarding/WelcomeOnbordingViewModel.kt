/*
 * State of the welcome part of onboarding: the device class measured once by the fragment, the
 * one-off welcome events, and the questionnaire answers stored per answer type (guitar type,
 * skill level ...), which the quick tour and the onboarding lesson read.
 */
package app.onboarding

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.imageloading.DeviceType
import kotlin.reflect.KClass

class WelcomeOnbordingViewModel : ViewModel() {
    val deviceScreenType = mutableStateOf(DeviceType.PHONE)

    val events = MutableLiveData<Any>()

    private val answers = mutableMapOf<KClass<*>, List<Any>>()

    /** The stored answers of the given type, or null when none were given. */
    fun answersOf(type: KClass<*>): List<Any>? = answers[type]
}
