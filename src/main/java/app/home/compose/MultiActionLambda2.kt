/*
 * Packs nine unrelated one-argument callbacks into one function, picking the behaviour by kind and
 * casting both owner and the argument to the types that branch expects. A kind paired with the
 * wrong owner throws ClassCastException at the first cast. Every branch returns Unit.
 */
package app.home.compose

import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import app.forum.viewmodel.ForumViewModel
import app.lesson2.LessonFragment
import app.playground2.ActionItem
import app.playground2.PlaygroundViewModel
import app.ui.binding.ScreenBinding
import onboard.login.LoginOnboardViewModel
import com.lorsaria.amped.audioengine.AudioCommand

internal class MultiActionLambda2(private val owner: Any, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                // Only the first picked Uri is passed on, and an empty list leaves the callback
                // uncalled.
                val uri = (p as List<Uri>).firstOrNull()
                if (uri != null) (owner as (Uri) -> Unit)(uri)
            }
            1 -> {
                owner as () -> Unit
                p as Float
                owner()
            }
            3 -> {
                owner as ForumViewModel
                val uris = p as List<Uri>
                // An empty selection is skipped, so addImages only ever receives at least one Uri.
                if (uris.isNotEmpty()) owner.addImages(uris)
            }
            5 -> {
                owner as LessonFragment
                p as String
                // The !! throws NullPointerException if the binding has already been cleared, so
                // this must run only while the fragment's view exists.
                val binding: ScreenBinding = owner.binding!!
                binding.footerText.text = p
            }
            7 -> {
                owner as PlaygroundViewModel
                p as ActionItem
                // The rate set is 48000 whichever item was passed, and the info is refreshed
                // afterwards so it reports the new rate.
                owner.audioEngine.sendCommand(AudioCommand.SetSampleRate(48000, "setSampleRate"))
                owner.updateSampleRateInfo()
            }
            8 -> {
                owner as LoginOnboardViewModel
                val ex = p as Throwable
                owner.viewState.loadingView.postValue(8)
                // Clears the loading flag and posts the throwable as an error event.
                owner.isLoading.value = false
                owner.errorEvents.postValue(ex)
            }
            else -> {
                owner as MutableIntState
                // Stores the node's measured height in pixels: a layout 120 pixels tall sets
                // intValue to 120.
                val index = (p as LayoutCoordinates).size.height
                owner.intValue = index
            }
        }
        return Unit
    }
}
