/*
 * The post dialog state of a forum screen; Empty when no post dialog is open.
 */
package forum.ui

sealed interface PostsUiState {
    object Empty : PostsUiState
}
