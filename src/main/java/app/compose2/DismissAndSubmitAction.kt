/*
 * A no-argument action that hides its target first and then submits the email captured at
 * construction, so later edits to the text are not sent.
 */
package app.compose2

import androidx.compose.runtime.MutableState

class DismissAndSubmitAction(
    private val onSubmit: (String) -> Unit,
    private val email: String,
    private val visible : MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        visible.value = false
        onSubmit.invoke(email)
    }
}
