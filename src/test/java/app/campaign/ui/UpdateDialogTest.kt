/*
 * Opens SplashActivity with the required-update flag already stored and checks that the dialog
 * tagged "update_app" shows the update title. Firebase and the online state are prepared first.
 * The flag is written with commit(), so it is stored before the activity is built. The main looper
 * is then idled in short rounds before the fragment is looked up, so posted work has run.
 */
package app.campaign.ui

import com.lorsaria.amped.TestDevice
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.splash2.UPDATE_REQUIRED_KEY
import app.ui.binding.ListItemBinding
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.lorsaria.amped.R
import com.lorsaria.amped.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A required update on the splash shows the update dialog: SettingsDialogFragment inflates
 * amped_dialog_fragment through DataBindingUtil, which the app's mapper turns into ListItemBinding.
 */
@RunWith(AndroidJUnit4::class)
class UpdateDialogTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun requiredUpdateShowsTheUpdateDialog() {
        TestDevice.firebase(context)
        TestDevice.setOnline(context)
        // The file name is the package name with "auth_config" appended directly, with no
        // separator.
        context.getSharedPreferences(context.packageName + "auth_config", Context.MODE_PRIVATE)
            .edit().putBoolean(UPDATE_REQUIRED_KEY, true).commit()

        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Ten rounds of a 50 ms sleep followed by idling the main looper, about half a second, let
        // work from other threads post back before the lookup.
        repeat(10) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val dialog = activity.supportFragmentManager.findFragmentByTag("update_app") as SettingsDialogFragment
        // The cast holds only when the dialog's binding is a ListItemBinding, as the class comment
        // describes.
        val binding = dialog.binding as ListItemBinding
        assertEquals(View.VISIBLE, binding.TitleText2.visibility)
        assertEquals(context.getString(R.string.update_title), binding.TitleText2.text.toString())
        assertTrue(binding.root.isAttachedToWindow)
    }
}
