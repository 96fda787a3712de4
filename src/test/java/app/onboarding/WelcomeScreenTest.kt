/*
 * Shows the welcome content by itself, with the onboarding host left out, and counts how often
 * each button's callback fires. The screen is set on a bare ComponentActivity, the looper is idled
 * to compose it, and then its texts are read and each button is clicked once.
 */
package app.onboarding

import com.lorsaria.amped.ViewDump.findRoot
import com.lorsaria.amped.ViewDump.clickable
import com.lorsaria.amped.ViewDump.hasText
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lorsaria.amped.ViewDump
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The WELCOME destination's content: logo, the three-line headline and the two buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class WelcomeScreenTest {
    @Test
    fun introScreenShowsHeadlineAndBothButtons() {
        // A bare ComponentActivity holds only IntroScreen, so the only texts and callbacks are the
        // screen's own.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Each callback only increments its counter, so the counters record exactly which button
        // fired.
        var primary = 0
        var secondary = 0
        activity.setContent { IntroScreen(secondaryAction = { secondary++ }, primaryAction = { primary++ }) }
        shadowOf(Looper.getMainLooper()).idle()

        val texts = ViewDump.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("BECOME THE", "GUITARIST YOU", "DREAM OF")))
        assertTrue(texts.toString(), texts.containsAll(listOf("Log in", "Sign up")))
        // Composing alone must not fire either callback.
        assertEquals(0, primary + secondary)

        // "Log in" is the primary button and "Sign up" the secondary one.
        click(activity, "Log in")
        // After "Log in" the pair reads (1, 0), and after "Sign up" it reads (1, 1), so each label
        // maps to one callback.
        assertEquals(1 to 0, primary to secondary)
        click(activity, "Sign up")
        assertEquals(1 to 1, primary to secondary)
    }

    /**
     * Looks the button up through the clickable helper on the unmerged tree, runs its OnClick,
     * then idles the main looper so the click is handled before the next assertion.
     */
    private fun click(activity: ComponentActivity, label: String) {
        val root = findRoot(activity.window.decorView)!!
        val button = clickable(root.semanticsOwner.unmergedRootSemanticsNode, label)!!
        button.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
