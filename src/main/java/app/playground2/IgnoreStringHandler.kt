/*
 * String callback that discards its argument, for calls that require a listener.
 */
package app.playground2

class IgnoreStringHandler : (String?) -> Unit {
    override fun invoke(p1: String?) {}
}
