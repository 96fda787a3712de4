/*
 * A composable that emits nothing, for slots that need content but should show none.
 */
package app.compose2

import androidx.compose.runtime.Composable

@Composable
fun EmptyContent() {
}
