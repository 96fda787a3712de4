package com.lorsaria.amped.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.lorsaria.amped.SignedInHome
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.networking.networking.user.model.UserGift
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.session.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** C18: the profile over home shows the signed-in user; a new username and avatar go to the backend and show. C21: seen gifts are archived. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HomeProfileTest {

    @get:Rule
    val home = SignedInHome()

    private fun root(activity: Activity): SemanticsNode = ViewDump.findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode

    private fun texts(activity: Activity) = ViewDump.texts(activity.window.decorView)

    private fun click(activity: Activity, description: String) {
        // A node counts as described when its content description contains the string, one of its
        // texts equals it, or any descendant does; so a button that only wraps a labelled icon or
        // Text still matches.
        fun described(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true ||
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == description } == true || n.children.any { described(it) }
        // Children are searched before the node itself, so the deepest matching clickable wins;
        // when a row and the button inside it both match, the button is clicked.
        fun find(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { find(it) } ?: n.takeIf { it.config.contains(SemanticsActions.OnClick) && described(it) }
        find(root(activity))!!.config[SemanticsActions.OnClick].action!!.invoke()
        home.settle(300)
    }

    private fun type(activity: Activity, text: String) {
        // Same deepest-first search, here for the node that accepts SetText.
        fun field(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { field(it) } ?: n.takeIf { it.config.contains(SemanticsActions.SetText) }
        field(root(activity))!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        home.settle(300)
    }

    /** Home with its profile open on the signed-in user. */
    private fun openProfile(): HomeActivity {
        val activity = home.start()
        click(activity, "Profile")
        // The profile counts as open once "Player" shows.
        home.await { "Player" in texts(activity) }
        return activity
    }

    @Test
    fun aNewUsernameGoesToTheBackendAndShows() {
        val activity = openProfile()
        click(activity, "Edit profile")
        type(activity, "Rocker42")
        click(activity, "Save")
        home.await { "Rocker42" in texts(activity) }
        // The new name must reach the backend account, not just the screen.
        assertEquals("Rocker42", home.backend.account("player@example.test")!!.profile.profileUsername)
        // A successful save closes the edit panel.
        assertFalse(activity.profileEditVisible.value)
    }

    @Test
    fun anEmptyOrShortUsernameIsRefused() {
        val activity = openProfile()
        click(activity, "Edit profile")
        // Save counts as enabled when its node lacks the Disabled property.
        fun saveEnabled() = !ViewDump.clickable(root(activity), "Save")!!.config.contains(SemanticsProperties.Disabled)
        type(activity, "")
        assertFalse(saveEnabled())
        // Three letters both keep Save disabled and show the too-short message; the empty text
        // above only disables it.
        type(activity, "abc")
        assertTrue(texts(activity).contains("The username is too short"))
        assertFalse(saveEnabled())
        type(activity, "Rocker42")
        assertTrue(saveEnabled())
    }

    @Test
    fun aPickedAvatarGoesToTheBackendAndShows() {
        val activity = openProfile()
        click(activity, "Edit profile")
        // The avatar opens the picture choices; the gallery's pick comes back as a file.
        click(activity, "Avatar")
        // The choices are a dialog: a window of its own, above the activity's.
        val dialog = ViewDump.findRoot(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        ViewDump.clickable(dialog, "Choose from gallery")!!.config[SemanticsActions.OnClick].action!!.invoke()
        home.settle(300)
        val picked = File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "picked.jpg")
        // A real 8×8 JPEG is written to the cache dir so the returned Uri points at a decodable
        // file.
        picked.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The gallery choice starts an activity for result; answering that request with RESULT_OK
        // and the file's Uri stands for the user's pick.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val end = System.currentTimeMillis() + 10_000
        // Polls up to 10 s until the view model holds an avatar URL, which must then equal the one
        // the backend stored.
        while (activity.homeViewModel.userProfile.value?.avatarUrl == null && System.currentTimeMillis() < end) home.settle(200)
        val url = home.backend.account("player@example.test")!!.profile.avatarUrl!!
        assertEquals(url, activity.homeViewModel.userProfile.value?.avatarUrl)
        assertFalse(activity.profileEditVisible.value)
    }

    @Test
    fun aGiftWhoseAccessEndedIsArchived() {
        val gift = UserGift(3, "access_to_famous_songs", "expired", "7", "2024-01-01T00:00:00Z", "2024-01-08T00:00:00Z", "2024-01-07T00:00:00Z")
        // The gift is seeded on the backend and in the local user record; the loop below waits
        // until the data store reports it before home starts.
        home.backend.userGifts["player@example.test"] = mutableListOf(gift)
        runBlocking(Dispatchers.IO) { MyApp.instance.syncDataStoreValue.updateUser(User(id = home.backend.account("player@example.test")!!.userId, userGifts = listOf(gift))) }
        val end = System.currentTimeMillis() + 10_000
        while (MyApp.instance.syncDataStoreValue.getSubscriptionGifts().isNullOrEmpty() && System.currentTimeMillis() < end) home.settle(100)
        home.start()
        // The deadline is the first one plus 10 s, so both waits share at most about 20 s counted
        // from before the first loop.
        while (home.backend.userGifts.getValue("player@example.test").isNotEmpty() && System.currentTimeMillis() < end + 10_000) home.settle(200)
        assertTrue(home.backend.userGifts.getValue("player@example.test").isEmpty())
    }
}
