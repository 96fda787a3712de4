/*
 * The state of a forum view's form: SUBMITTED once what it holds has been sent (SwitchLambda).
 */
package forum.ui2

enum class ForumViewState { SUBMITTED }
