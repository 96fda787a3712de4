/*
 * Adapts two composable screens to a two-argument function type so either can be passed where a
 * generic lambda is expected. The first argument is cast to the Composer, the stored fields are
 * cast to the chosen screen's parameter types, and kind selects the screen: 0 renders homeContent
 * and any other value renders PlaygroundControlScreen.
 */
package app.home.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.playground.PlaygroundControlScreen
import app.playground.PlaygroundUiState
import app.session.PlaygroundHost
import com.lorsaria.amped.home.SongDetailClickReference

class ComposableLambdaWrapper(
    private val content: Any,
    private val argument: Any?,
    private val callback: Any?,
    private val host: Any?,
    private val changedFlags: Int,
    private val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(o: Any?, p: Any?) {
        val composer = o as Composer
        // The low bit is set on the stored flags before they are passed on, so both branches
        // receive the same adjusted flags.
        val updatedComposer = updateChangedFlags(changedFlags or 1)
        // Any kind other than 0, negatives included, takes the playground branch; if kind and the
        // stored field types do not match, the casts throw ClassCastException.
        when (kind) {
            0 -> homeContent(
                vm = content as HomeViewModel,
                state = argument as PaddingValues,
                onNavigateToControl = callback as (String) -> Unit,
                host = host as SongDetailClickReference,
                composer = composer,
                changed = updatedComposer
            )

            else -> {
                PlaygroundControlScreen(
                    uiState = content as PlaygroundUiState,
                    onBack = argument as () -> Unit,
                    modifier = callback as Modifier,
                    playgroundHost = host as PlaygroundHost,
                    composer = composer,
                    changed = updatedComposer
                )
            }
        }
    }
}
