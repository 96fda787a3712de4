package app.playground2

import android.os.Looper
import com.lorsaria.amped.audioengine.AudioEngine
import com.lorsaria.amped.audioengine.engine.OperationalMode
import com.lorsaria.amped.core.MyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The audio playground's view model, as its screen drives it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class PlaygroundViewModelTest {

    private fun viewModel() =
        PlaygroundViewModel(AudioEngine.create(48000, 192, OperationalMode.GAME_NO_BACKING_TRACK, 15))

    @Test
    fun choosingAnInputDeviceIsExclusive() {
        val vm = viewModel()
        // Two input devices, as the screen lists them: the built-in mic checked, a USB headset not.
        val mic = ToggleItem("mic", true, DeviceInputToggleHandler(15, true, vm)).also { vm.bufferSizeToggles[15] = it }
        val usb = ToggleItem("usb", false, DeviceInputToggleHandler(22, false, vm)).also { vm.bufferSizeToggles[22] = it }

        usb.onChange(true)
        assertEquals(22, vm.desiredAudioConfig.inputDeviceId)
        assertEquals(false, mic.value.value)
        assertEquals(false, mic.enabled)

        usb.onChange(false)
        assertNull(vm.desiredAudioConfig.inputDeviceId)
    }

    @Test
    fun subscriptionTestStateFollowsTheChosenToggle() {
        val vm = viewModel()
        SubscriptionUiLambda(vm, 1)(true)
        assertEquals(Pair(true, flags.SubscriptionTestState.Unsubscribed), MyApp.pendingState)
        SubscriptionUiLambda(vm, 1)(false)
        assertEquals(Pair(false, flags.SubscriptionTestState.Unsubscribed), MyApp.pendingState)
    }

    @Test
    fun aCalibrationResultWithoutARecordingClearsTheUploadFlag() {
        val vm = viewModel()
        // A calibration under way (the flag the calibrate button sets), whose result comes without
        // a recording, as the apply button's calibration does.
        vm.uploadInProgress = true
        vm.audioEngine.calibrate()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(vm.uploadInProgress)
    }
}
