/*
 * Shows LevelStartFragment, constructed with true, in a bare FragmentActivity under the tag
 * unlockDialog, and checks its title text and its OK button. Each show or click is followed by an
 * idle of the main looper, which runs the pending fragment transaction before the lookup.
 */
package app.home.lessons

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lorsaria.amped.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * The level start dialog shown for the ear trainer swaps in the welcome texts, and OK closes it.
 */
@RunWith(AndroidJUnit4::class)
class LevelStartDialogTest {

    @Test
    fun earTrainerDialogShowsWelcomeAndOkClosesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LevelStartFragment(true).show(activity.supportFragmentManager, "unlockDialog")
        ShadowLooper.idleMainLooper()

        val dialog = activity.supportFragmentManager.findFragmentByTag("unlockDialog") as LevelStartFragment
        // The !! fails the test if the layout has no such title view. The expected text is read
        // from the string resource, not written as a literal.
        val title = dialog.requireView().findViewById<TextView>(R.id.lesson_text_title)!!
        assertEquals(activity.getString(R.string.welcome_to_ear_trainer), title.text.toString())

        // performClick runs the OK listener at once, but the fragment's removal only shows after
        // the looper idles.
        dialog.requireView().findViewById<TextView>(R.id.ok_button)!!.performClick()
        ShadowLooper.idleMainLooper()
        // A null lookup shows that the dialog fragment was removed from the manager.
        assertNull(activity.supportFragmentManager.findFragmentByTag("unlockDialog"))
    }
}
