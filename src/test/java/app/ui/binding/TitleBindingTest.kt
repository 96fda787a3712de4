/*
 * Builds TitleBinding by hand over a view inflated from text_list_item, sets an InfoItem as a
 * binding variable, and runs the pending bindings to see the shown text. Variable id 16 is
 * accepted and its text shown. Id 8 is refused and leaves the text empty.
 */
package app.ui.binding

import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import app.playground2.InfoItem
import com.lorsaria.amped.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** TitleBinding inflated with its layout (text_list_item) shows the bound item's text. */
@RunWith(RobolectricTestRunner::class)
class TitleBindingTest {

    private fun inflate(): TitleBinding {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val root = LayoutInflater.from(context).inflate(R.layout.text_list_item, null, false)
        return TitleBinding(null, root)
    }

    @Test
    fun boundItemTextIsShown() {
        val binding = inflate()
        assertTrue(binding.setVariable(16, InfoItem("Standard tuning")))
        binding.executePendingBindings()
        assertEquals("Standard tuning", binding.textView.text.toString())
        // The binding cleared the tags data binding put on the views.
        assertEquals(null, binding.textView.tag)
    }

    @Test
    fun onlyVariableSixteenIsAccepted() {
        val binding = inflate()
        // setVariable returns false for an id it doesn't handle, and nothing gets bound.
        assertEquals(false, binding.setVariable(8, InfoItem("x")))
        binding.executePendingBindings()
        assertEquals("", binding.textView.text.toString())
    }
}
