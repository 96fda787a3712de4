package settings.support

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lorsaria.amped.ViewDump
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The support screen (settings page 2): it opens with its FAQ list and its links open in a
 * browser.
 */
@RunWith(AndroidJUnit4::class)
class SupportFragmentTest {

    @Test
    fun supportScreenShowsFaqAndOpensPrivacyLink() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val support = SupportFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, support).commitNow()
        repeat(3) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

        val binding = support.binding!!
        // The FAQ list holds every question the screen builds from its string resources.
        assertEquals(support.faqs.size, binding.recyclerView.adapter?.itemCount)
        val texts = ViewDump.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.contains(support.faqs.first().question))

        binding.sortButton.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.company.example/privacy", opened.dataString)
    }
}
