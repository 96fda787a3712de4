/*
 * A callable wrapper whose invoke runs the stored action and nothing else.
 */
package app.compose2

class SingleActionWrapper(val action: () -> Unit, val kind: Int) : () -> Unit {
    override fun invoke() {
        action()
    }
}
