/*
 * Writes playground settings through the shipped writers and reads them back from the first value
 * of PlaygroundDataStore's flow. The tests cover a float written by ApplyFloatSettingCoroutine and
 * overwritten, and an int key that writing null removes.
 */
package app.playground2

import app.playground.PlaygroundDataStore
import app.playground.PlaygroundDataStore.PreferenceKeys
import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Playground settings written to the playground store come back from its flow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class PlaygroundSettingsTest {

    @Test
    fun liveReviewGainRoundTrip() = runBlocking {
        // run() must complete before first() is read, or the flow could still show the earlier
        // value.
        ApplyFloatSettingCoroutine(-6.5f).run()
        assertEquals(-6.5f, PlaygroundDataStore.dataStoreFlow().first()[PreferenceKeys.lessonLiveReviewGainDb])

        // A second write replaces the first value; the key does not keep both.
        ApplyFloatSettingCoroutine(2f).run()
        assertEquals(2f, PlaygroundDataStore.dataStoreFlow().first()[PreferenceKeys.lessonLiveReviewGainDb])
    }

    @Test
    fun intSettingIsStoredAndNullRemovesIt() = runBlocking {
        PlaygroundDataStore.setPreference(PreferenceKeys.inputDeviceId, 3)
        assertEquals(3, PlaygroundDataStore.dataStoreFlow().first()[PreferenceKeys.inputDeviceId])

        // Passing null removes the key, so the later read finds no entry at all.
        PlaygroundDataStore.setPreference(PreferenceKeys.inputDeviceId, null)
        assertNull(PlaygroundDataStore.dataStoreFlow().first()[PreferenceKeys.inputDeviceId])
    }
}
