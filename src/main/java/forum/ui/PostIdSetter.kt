/*
 * Stores a received post id in postIdState and sets visibleState to true, identically for either
 * kind.
 */
package forum.ui

import androidx.compose.runtime.MutableState

class PostIdSetter(
    private val postIdState: MutableState<String?>,
    private val visibleState: MutableState<Boolean>,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(postId: String) {
        when (kind) {
            0 -> {
                // The id is written first, so code that reacts to visibility reads the new id.
                postIdState.value = postId
                visibleState.value = true
            }
            else -> {
                postIdState.value = postId
                visibleState.value = true
            }
        }
    }
}
