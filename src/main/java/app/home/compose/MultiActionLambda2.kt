/*
 * Packs nine unrelated one-argument callbacks into one function, picking the behaviour by kind and
 * casting both owner and the argument to the types that branch expects. A kind paired with the
 * wrong owner throws ClassCastException at the first cast. Every branch returns Unit except kind
 * 6, which builds and returns a navigation controller.
 */
package app.home.compose

import actions.ActionItem
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import app.forum.viewmodel.ForumViewModel
import app.lesson2.LessonFragment
import app.playground2.PlaygroundViewModel
import app.ui.binding.ScreenBinding
import java.io.IOException
import onboard.login.LoginOnboardViewModel
import navhost.createNavigationHelper
import navigation.NavBackStackEntryState
import navigation.NavigationHelper
import storage.CacheStore

private class MultiActionLambda2(private val kind: Int, private val owner: Any) : Function1<Any?, Any?> {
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
            2 -> {
                owner as CacheStore
                val ex = p as IOException
                // Any IOException, whatever its message, raises the store's hasIoErrors flag.
                owner.hasIoErrors = true
            }
            3 -> {
                owner as ForumViewModel
                val uris = p as List<Uri>
                // An empty selection is skipped, so addImages only ever receives at least one Uri.
                if (uris.isNotEmpty()) owner.addImages(uris)
            }
            4 -> {
                p as BackEventCompat
                owner as OnBackPressedDispatcher
                // Looks up the topmost enabled callback while no back gesture is in progress
                if (owner.inProgressCallback == null) {
                    owner.onBackPressedCallbacks.lastOrNull { it.isEnabled }
                }
            }
            5 -> {
                owner as LessonFragment
                p as String
                // The !! throws NullPointerException if the binding has already been cleared, so
                // this must run only while the fragment's view exists.
                val binding: ScreenBinding = owner.binding!!
                binding.footerText.text = p
            }
            6 -> {
                // Creates the controller and restores its saved navigation state
                val bundle = p as Bundle?
                val controller: NavigationHelper = createNavigationHelper(owner as Context)
                // With a null bundle, the controller is returned as created, with nothing
                // restored.
                if (bundle != null) {
                    // The class loader is set first so that the parcelable arrays read below can
                    // rebuild the app's own state classes.
                    bundle.classLoader = controller.context.classLoader
                    controller.navigatorStateToRestore = bundle.getBundle("android-support-nav:controller:navigatorState")
                    controller.backStackToRestore = bundle.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = controller.backStackStates
                    // The map is cleared before refilling so that no earlier saved-state entry
                    // survives the restore.
                    backStackStates.clear()
                    val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                    if (destIds != null && backStackIds != null) {
                        // The two arrays are paired by position, so a destination at index 0 maps
                        // to the first id. The id list must be at least as long as the destination
                        // array, or the indexing throws.
                        destIds.forEachIndexed { index, destId ->
                            controller.backStackMap[destId] = backStackIds[index]
                        }
                    }
                    bundle.getStringArrayList("android-support-nav:controller:backStackStates")?.forEach { id ->
                        val states = bundle.getParcelableArray("android-support-nav:controller:backStackStates:$id")
                        if (states != null) {
                            // The deque is sized to the saved array and filled with addLast, so it
                            // keeps the saved entries in their original order.
                            val deque = ArrayDeque<NavBackStackEntryState>(states.size)
                            for (state in states) {
                                deque.addLast(state as NavBackStackEntryState)
                            }
                            backStackStates[id] = deque
                        }
                    }
                    controller.deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                return controller
            }
            7 -> {
                owner as PlaygroundViewModel
                p as ActionItem
                // The rate set is 48000 whichever item was passed, and the info is refreshed
                // afterwards so it reports the new rate.
                owner.audioEngine.setSampleRate(48000)
                owner.updateSampleRateInfo()
            }
            8 -> {
                owner as LoginOnboardViewModel
                val ex = p as Throwable
                owner.loginState.progressVisibility.postValue(8)
                // Clears the loading flag and posts the throwable as an error event.
                owner._isLoading.value = false
                owner._errorEvents.postValue(ex)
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
