/*
 * Wraps a function as a callable object that passes each call through unchanged.
 */
package app.home.compose

class CallbackAction(private val fn:()-> Unit):()-> Unit{
    override fun invoke() = fn.invoke()
}
