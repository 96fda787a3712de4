/*
 * Opens SettingsActivity, finds its single SettingsFragment and the account fragment within it,
 * then taps the blocked-users text. The test lets the main looper settle before and after the tap,
 * then checks which fragment sits in the account container.
 */
package app.conduct

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.settings.SettingsFragment
import app.settings.account.AccountSettingsFragment
import com.lorsaria.amped.R
import com.lorsaria.amped.settings.ui.SettingsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Settings → account → the blocked-users entry pushes the blocked-users screen. */
@RunWith(AndroidJUnit4::class)
class BlockedUsersFromSettingsTest {

    @Test
    fun blockedUsersEntryOpensBlockedUsers() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Five rounds of idling plus a 100 ms sleep let fragment transactions and posted work
        // finish before the fragments are looked up.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        val settings = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        val account = settings.accountFragment as AccountSettingsFragment

        account.binding!!.blockedUsersText.performClick()
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

        // The screen is placed in the account fragment's child manager, not the activity's.
        assertTrue(account.childFragmentManager.findFragmentById(R.id.account_fragment_container) is BlockedUsersFragment)
    }
}
