/*
 * Sends system back presses to a composable's onBack while enabled is true. It does this through
 * one remembered OnBackPressedCallback. The callback's enabled flag is updated after each
 * recomposition. The callback is added to the nearest back dispatcher for the current lifecycle
 * owner and removed when it leaves composition.
 */
package compose.backhandler

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView

/**
 * Handles back presses.
 * <p>
 * @param enabled Whether the BackHandler should be enabled or not.
 * @param onBack The action you intend to perform when this BackHandler is triggered
 */
@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    // Holds the newest onBack, so the callback remembered once below calls it without being
    // rebuilt.
    val currentOnBack by rememberUpdatedState(onBack)
    val backCallback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                currentOnBack.invoke()
            }
        }
    }
    // SideEffect runs after each successful recomposition, so the callback's enabled flag follows
    // the enabled argument.
    SideEffect(remember(backCallback, enabled) {
        {
            backCallback.isEnabled = enabled
        }
    })

    // Looks up the owner in this order: the composition local, then the view tree, then the
    // context chain; if all three are missing, it throws.
    val backDispatcher = (LocalOnBackPressedDispatcherOwnerHolder.LocalOnBackPressedDispatcherOwner.current
        ?: LocalView.current.findViewTreeOnBackPressedDispatcherOwner()
        ?: LocalContext.current.run<Context, OnBackPressedDispatcherOwner?> {
            var ctx: Context = this
            // Walks through baseContext wrappers, so an activity wrapped in a themed context is
            // still found.
            while (ctx is ContextWrapper) {
                if (ctx is OnBackPressedDispatcherOwner) return@run ctx
                ctx = ctx.baseContext
            }
            null
        }
        ?: error("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"))
        .onBackPressedDispatcher

    val lifecycleOwner = LocalLifecycleOwner.current

    // Re-registers whenever the lifecycle owner or dispatcher changes; tying addCallback to the
    // lifecycle owner keeps the callback active only while that lifecycle is started.
    DisposableEffect(lifecycleOwner, backDispatcher) {
        backDispatcher.addCallback(lifecycleOwner, backCallback)
        onDispose {
            backCallback.remove()
        }
    }
}
