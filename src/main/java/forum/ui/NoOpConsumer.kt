/*
 * The cast is this class's only effect, so an argument of the wrong type throws
 * ClassCastException. The companion object holds one shared instance for each kind.
 */
package forum.ui

// Callbacks that ignore their argument: kind 0 takes a number, any other kind takes a string.
class NoOpConsumer(val kind: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            // The converted number is discarded.
            0 -> (value as Number).toInt()
            else -> value as String
        }
    }

    companion object {
        @JvmField
        val ignoreNumber = NoOpConsumer(0)

        @JvmField
        val ignoreText = NoOpConsumer(1)
    }
}
