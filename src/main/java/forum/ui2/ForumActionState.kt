/*
 * Where a forum action (a report) stands: COMPLETED once the server accepted it; a null state means
 * none has completed yet.
 */
package forum.ui2

enum class ForumActionState {
    COMPLETED
}
