/*
 * Checks when VisualCalibrationViewModel's playSoundCoroutine plays its sound by running it on a
 * test scheduler and reading the virtual time at which it ends. The expected delay is half of 3800
 * ms less lastPlaybackPosition. A view model built for bluetooth starts with lastPlaybackPosition
 * at AudioEngine's default latency for that route.
 */
package ui.visualcalibration

import com.lorsaria.amped.audioengine.AudioEngine
import com.lorsaria.amped.audioengine.engine.OperationalMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Visual calibration plays its sound half a cycle after the circle starts, earlier by the offset. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class VisualCalibrationSoundTest {

    private fun viewModel(bluetooth: Boolean) =
        VisualCalibrationViewModel(AudioEngine.create(48000, 192, OperationalMode.PLAYBACK, 15), bluetooth)

    /** Virtual milliseconds until the sound is played. */
    private fun soundDelay(vm: VisualCalibrationViewModel): Long {
        // advanceUntilIdle runs every delay in virtual time, so currentTime ends as the sum of the
        // coroutine's delays.
        val scheduler = TestCoroutineScheduler()
        CoroutineScope(StandardTestDispatcher(scheduler)).launch { playSoundCoroutine(vm) }
        scheduler.advanceUntilIdle()
        return scheduler.currentTime
    }

    @Test
    fun soundWaitsHalfACycleLessTheOffset() {
        val vm = viewModel(bluetooth = false)
        vm.lastPlaybackPosition.value = 300
        // 3800 / 2 - 300 = 1600 ms.
        assertEquals(3800L / 2 - 300, soundDelay(vm))
    }

    @Test
    fun offsetStartsAtTheRoutesDefaultLatency() {
        val vm = viewModel(bluetooth = true)
        val latency = AudioEngine.getDefaultLatency(true).toInt()
        assertEquals(latency, vm.lastPlaybackPosition.value)
        // The same half cycle of 1900 ms, less the default latency.
        assertEquals(1900L - latency, soundDelay(vm))
    }
}
