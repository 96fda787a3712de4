package app.domain.user

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.lesson.models.UserAppDataResponse
import app.network.RetrofitProvider
import backend.StandInBackend
import com.emarsys.Emarsys
import com.google.gson.Gson
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.ViewDump.find
import com.lorsaria.amped.ViewDump.findRoot
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.onboard.OnboardActivity
import model.session.UserAppData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * B7: after an email sign-in the user and app data come from the backend; the user's Azure id
 * becomes the marketing contact and the app data (played songs flattened) is stored in the session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SignInSyncTest {

    @Test fun signInStoresTheAppDataAndSetsTheAzureContact() {
        val backend = StandInBackend()
        // start() returns the backend's base URL, and it is set before the activity is built so
        // that clients created afterwards use it.
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = RetrofitProvider.apiBaseUrl
        try {
            TestDevice.setOnline(ApplicationProvider.getApplicationContext())
            backend.seedSignedInAccount("player@example.test", "secret1", "Player")
            // The account seeded above is looked up again to attach the Azure id and the app data
            // that the sign-in should bring back.
            backend.account("player@example.test")!!.apply {
                azureUserId = "azure-42"
                appData = UserAppData(session_count = 7, songs_played = mapOf("s1" to "Slide Away"))
            }
            // The onboarding host as the app opens it: OnboardActivity with its OnboardingFragment.
            val activity = Robolectric.buildActivity(OnboardActivity::class.java).setup().visible().get()
            // Each settle runs 30 rounds, and each round advances the paused main looper by 50 ms
            // and then sleeps 20 ms of real time: 1.5 s of looper time and about 0.6 s of wall
            // time. This lets work on other threads post back to the main thread.
            fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20) }
            // The Compose semantics tree is read fresh on each call because the screen changes
            // between steps.
            fun root() = findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
            // click finds a node with this label that carries an OnClick action, invokes the
            // action directly and then settles; the !! makes a missing node fail the test.
            fun click(label: String) { find(root(), label) { it.config.contains(SemanticsActions.OnClick) }!!.config[SemanticsActions.OnClick].action!!.invoke(); settle() }
            // type works the same way with SetText, which replaces the field's whole text in one
            // call.
            fun type(label: String, text: String) { find(root(), label) { it.config.contains(SemanticsActions.SetText) }!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)); settle() }
            settle()
            // "Log in" is clicked both before and after the fields are filled, and each click acts
            // on whichever matching node the current screen holds.
            click("Log in"); click("Email")
            type("Email", "player@example.test"); type("Password", "secret1"); click("Log in")
            // Polls for up to 10 s of real time until the activity starts another activity. The
            // checks below run either way, so a timeout shows up as their failure.
            val end = System.currentTimeMillis() + 10000
            while (shadowOf(activity).nextStartedActivity == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

            assertEquals(2423, Emarsys.config.contactFieldId)
            // The contact value is the account's Azure id, not its email.
            assertEquals("azure-42", Emarsys.contactFieldValue)
            // The session is read from the app singleton's data store, so this checks what was
            // persisted.
            val appData = MyApp.instance.syncDataStoreValue.getSession().appData
            assertEquals(7, appData?.session_count)
            assertEquals(mapOf("s1" to "Slide Away"), appData?.songs_played)
        } finally {
            backend.stop()
        }
    }

    /** K: played songs come as strings, numbers or objects (the title under the key, else the first string); arrays drop out. */
    @Test fun playedSongsAreFlattenedToOneStringEach() {
        // Keys a to f cover each shape. a is a string and b a number. c is an object whose own key
        // c holds the title. d is an object whose first string is the title. e is an array, and f
        // is an object with no string.
        val json = """{"songs_played":{"a":"Slide Away","b":3,"c":{"c":"Own Title","x":"other"},"d":{"id":4,"title":"First String"},"e":["x"],"f":{"id":5}}}"""
        val parsed = Gson().fromJson(json, UserAppDataResponse::class.java).songsPlayed
        // The number 3 becomes "3". e and f are missing from the map rather than mapped to null.
        assertEquals(mapOf("a" to "Slide Away", "b" to "3", "c" to "Own Title", "d" to "First String"), parsed)
    }
}
