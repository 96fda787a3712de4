/*
 * Checks LessonPlaybackViewModel's mapping of seconds onto the 0..10000 scale, clamped by minLevel
 * and maxLevel, and which kind recordJump and recordSpeedChange leave in lastAdjustment. It also
 * checks how the guide and hint visibilities toggle. JUnit builds a new test instance for each
 * test, so vm starts fresh with a 200 s duration every time.
 */
package viewmodels

import android.view.View
import com.lorsaria.amped.core.MyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The practice-mixer rules: the 0..10000 position scale and which adjustment a lesson records. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class LessonPlaybackViewModelTest {

    private val vm = LessonPlaybackViewModel().apply { durationSeconds = 200f }

    @Test
    fun secondsMapOntoTheScaleAndAreClampedToTheLoop() {
        // 50 s of 200 s is a quarter of the scale, 2500. With minLevel 3000 that value is raised
        // to 3000; 150 s maps to 7500 and is lowered to maxLevel 4000.
        assertEquals(2500, vm.clampToRange(50f))
        vm.minLevel.value = 3000
        assertEquals(3000, vm.clampToRange(50f))
        vm.maxLevel.value = 4000
        assertEquals(4000, vm.clampToRange(150f))
        // Back to seconds: 3000 / 10000 × 200 = 60, and 4000 gives 80.
        assertEquals(60f, vm.getMinScaledLevel(), 0.001f)
        assertEquals(80f, vm.getMaxScaledLevel(), 0.001f)
    }

    @Test
    fun onlyTheFirstJumpRecordsScrolling() {
        vm.recordJump(120)
        assertEquals(AdjustmentKind.SCROLLING, vm.lastAdjustment.value)
        vm.lastAdjustment.value = null
        // Once lastAdjustment has been cleared, a later jump still moves jumpPosition but records
        // no kind.
        vm.recordJump(300)
        assertEquals(300, vm.jumpPosition.value)
        assertNull(vm.lastAdjustment.value)
    }

    @Test
    fun slowingDownRecordsSpeedChangeUnlessAnotherAdjustmentCameFirst() {
        // Full speed records nothing; only a slower speed records SPEED_CHANGE, and on other the
        // earlier jump's SCROLLING is kept.
        vm.recordSpeedChange(1.0f)
        assertNull(vm.lastAdjustment.value)
        vm.recordSpeedChange(0.75f)
        assertEquals(AdjustmentKind.SPEED_CHANGE, vm.lastAdjustment.value)

        val other = LessonPlaybackViewModel()
        other.recordJump(1)
        other.recordSpeedChange(0.5f)
        assertEquals(AdjustmentKind.SCROLLING, other.lastAdjustment.value)
    }

    @Test
    fun guideTogglesAndHintHides() {
        vm.hintVisibility.value = View.VISIBLE
        vm.toggleGuideVisibility()
        assertEquals(View.VISIBLE, vm.guideVisibility.value)
        assertEquals(View.GONE, vm.hintVisibility.value)
        vm.toggleGuideVisibility()
        assertEquals(View.GONE, vm.guideVisibility.value)
    }
}
