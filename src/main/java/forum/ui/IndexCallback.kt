/*
 * No-argument callback that passes its captured index to the wrapped callback; every kind value
 * calls it the same way.
 */
package forum.ui

class IndexCallback(
    private val index: Int,
    private val kind: Int,
    private val callback: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                callback(index)
            }
            else -> {
                callback(index)
            }
        }
    }
}
