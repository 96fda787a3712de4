/*
 * Inflates the troubleshooting layout through DataBindingUtil as ImageGridBinding2 and checks its
 * fields against the layout's ids. The root must be the container field, and the four icons and
 * the caption must carry the listed ids in that order. It then runs the pending bindings and
 * expects none left.
 */
package app.ui.binding

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lorsaria.amped.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith

/** The troubleshooting layout inflates through DataBindingUtil into ImageGridBinding2 with the views of its id table. */
@RunWith(AndroidJUnit4::class)
class ImageGridBinding2Test {

    @Test
    fun troubleshootingLayoutBindsTheViewsOfItsIdTable() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val binding = DataBindingUtil.inflate<ImageGridBinding2>(
            LayoutInflater.from(context), R.layout.troubleshooting_fragment, null, false
        )
        // assertSame: the container field must be the root view object itself.
        assertSame(binding.root, binding.container)
        assertEquals(
            listOf(R.id.troubleshooting_fragment_0aa, R.id.song_selector_fragment_dialog_fragment_0ab, R.id.troubleshooting_fragment_0ae, R.id.troubleshooting_fragment_0b8, R.id.troubleshooting_fragment_4c2),
            listOf(binding.firstIcon.id, binding.secondIcon.id, binding.thirdIcon.id, binding.fourthIcon.id, binding.caption.id)
        )
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
    }
}
