/*
 * Makes a callback that resets the posts state to empty and then marks loading as true.
 */
package forum.ui

import androidx.compose.runtime.MutableState

fun clearStateLambda(loadingState: MutableState<Boolean>,stateVar: MutableState<PostsUiState>): (String) -> Unit = {
    stateVar.value = PostsUiState.Empty
    setState(loadingState,true)
}
