package app.debug

import com.lorsaria.amped.R
import com.lorsaria.amped.SignedInHome
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.session.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Q1: a QA user's tap on home's title opens the QA menu, where a skill level picked in the user
 * profile section is stored as the session's profile; back closes it; another user's tap opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class QaMenuTest {

    @get:Rule
    val home = SignedInHome()

    /** Home for the signed-in user, a QA user or not, with its title tapped (the top-most one). */
    private fun tapHomeTitle(qa: Boolean): HomeActivity {
        val account = home.backend.account("player@example.test")!!
        account.isQa = qa
        runBlocking(Dispatchers.IO) { MyApp.instance.syncDataStoreValue.updateUser(User(id = account.userId, isQa = qa)) }
        val activity = home.start()
        home.click(home.clickables(activity.getString(R.string.lessons)).minBy { it.boundsInRoot.top }, 600)
        return activity
    }

    @Test
    fun aQaUserOpensTheQaMenuAndBackClosesIt() {
        val activity = tapHomeTitle(qa = true)
        home.await { "User Profile (includes updating backend)" in home.texts() && "Campaigns" in home.texts() }
        activity.onBackPressedDispatcher.onBackPressed()
        home.settle()
        assertFalse(activity.qaMenuVisible.value)
        assertFalse("Campaigns" in home.texts())
    }

    /** Taps the clickable node showing [label], then steps the looper task by task (a popup is open). */
    private fun tapInPopup(label: String) {
        home.clickables(label).last().config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        repeat(60) { if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask(); Thread.sleep(10) }
        home.roots().forEach { (it as android.view.View).requestLayout() }
        repeat(60) { if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask(); Thread.sleep(10) }
    }

    @Test
    fun aSkillLevelPickedInTheQaMenuIsStoredAsTheProfile() {
        tapHomeTitle(qa = true)
        home.await { "Skill Level" in home.texts() }
        tapInPopup("Skill Level")
        tapInPopup("beginner")
        home.await { MyApp.instance.syncDataStoreValue.getSession().userProfile?.skillLevel == "beginner" }
        // the picker shows the stored profile's level (Compose lays out changed content on request)
        fun fields(n: SemanticsNode): List<String> = listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) + n.children.flatMap { fields(it) }
        home.await { home.roots().forEach { (it as android.view.View).requestLayout() }; "beginner" in home.roots().flatMap { fields(it.semanticsOwner.unmergedRootSemanticsNode) } }
    }

    @Test
    fun anotherUsersTitleTapOpensNothing() {
        val activity = tapHomeTitle(qa = false)
        assertFalse(activity.qaMenuVisible.value)
        assertEquals(false, "User Profile (includes updating backend)" in home.texts())
    }
}
