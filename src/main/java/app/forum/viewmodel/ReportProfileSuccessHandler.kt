/*
 * Passes a fixed success message to the given callback when invoked, and does nothing else.
 */
package app.forum.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class ReportProfileSuccessHandler(private val onResult: (statusMessage: String) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onResult("reportProfile success")
    }
}
