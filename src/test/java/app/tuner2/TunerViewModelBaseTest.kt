/*
 * Tests TunerViewModelBase through an empty subclass by feeding TargetDistance readings into
 * tunerResults. It then reads the derived note number, name, symbol, cents offset and tuning
 * status. It also checks that resetTrigger clears the string selection. Every test starts from
 * observed(), which attaches no-op observers to both sources before any value is set.
 */
package app.tuner2

import androidx.lifecycle.Observer
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.playground.TargetDistance
import com.lorsaria.amped.audioengine.AudioDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class TunerViewModelBaseTest {

    /**
     * An empty subclass, used only to get an instance of the base.
     */
    private class Tuner : TunerViewModelBase()

    /** The mediators only derive state while observed, as the tuner screen does. */
    private fun observed(): Tuner = Tuner().also { vm ->
        vm.tunerResults.observeForever(Observer { })
        vm.resetTrigger.observeForever(Observer { })
    }

    /**
     * Builds a reading for E2 with note number 4; ordinal indexes AudioDevice.entries for the
     * fourth field, or leaves it null. The tests pair entry 0 with TOO_LOW, 1 with GOOD, 2 with
     * TOO_HIGH, and null with IDLE.
     */
    private fun reading(cents: Float, ordinal: Int?) =
        TargetDistance("E2", "-", cents, ordinal?.let { AudioDevice.entries[it] }, 4)

    @Test
    fun readingGivesNoteNameAndCents() {
        val vm = observed()
        vm.tunerResults.value = reading(-12.5f, 0)
        assertEquals(4, vm.tunedNote.value)
        assertEquals("E2", vm.tunedNoteName.value)
        assertEquals("-", vm.noteSymbol.value)
        assertEquals(-12.5f, vm.centsOffset.floatValue)
        assertEquals(TunerState.TOO_LOW, vm.tuningStatus.value)
    }

    @Test
    fun directionOrdinalPicksTheState() {
        val vm = observed()
        vm.tunerResults.value = reading(0.5f, 1)
        assertEquals(TunerState.GOOD, vm.tuningStatus.value)
        vm.tunerResults.value = reading(20f, 2)
        assertEquals(TunerState.TOO_HIGH, vm.tuningStatus.value)
        // No direction means no usable reading.
        vm.tunerResults.value = reading(20f, null)
        assertEquals(TunerState.IDLE, vm.tuningStatus.value)
    }

    @Test
    fun noReadingResetsCentsAndGoesIdle() {
        val vm = observed()
        vm.tunerResults.value = reading(7f, 2)
        vm.tunerResults.value = null
        assertEquals(0f, vm.centsOffset.floatValue)
        assertNull(vm.tunedNote.value)
        assertEquals(TunerState.IDLE, vm.tuningStatus.value)
    }

    @Test
    fun resetTriggerClearsTheStringSelection() {
        val vm = observed()
        vm.stringSelection.value = 3
        // false must leave the selection as it is; only true clears it.
        vm.resetTrigger.value = false
        assertEquals(3, vm.stringSelection.value)
        vm.resetTrigger.value = true
        assertNull(vm.stringSelection.value)
    }
}
