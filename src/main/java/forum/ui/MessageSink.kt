/*
 * A string consumer that silently discards every message it receives.
 */
package forum.ui

object MessageSink : (String) -> Unit {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") message: String
    ) { }
}
