/*
 * Wraps the clear icon in a tappable IconButton. As an AnimatedVisibilityScope extension it
 * compiles only inside an AnimatedVisibility content block.
 */
package searchbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
fun AnimatedVisibilityScope.AnimatedClearButton(
    onClear: () -> Unit
) {
    IconButton(
        onClick = { onClear() },
        content = SearchBarDefaults.clearIconLambda
    )
}
