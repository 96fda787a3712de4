/*
 * Opens home with Robolectric, idles the main looper and checks that the rendered texts include
 * all four bottom-bar tab labels. On failure, the assertion message prints every text found.
 */
package com.lorsaria.amped.home

import android.os.Looper
import com.lorsaria.amped.ViewDump
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HomeActivityTest {

    @Test
    fun homeShowsTheFourBottomBarTabs() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = ViewDump.texts(activity.window.decorView)

        // Bottom bar (HomeSections): Lessons, Songs, Guides and Forum.
        assertTrue(texts.toString(), texts.containsAll(listOf("Lessons", "Songs", "Guides", "Forum")))
    }
}
