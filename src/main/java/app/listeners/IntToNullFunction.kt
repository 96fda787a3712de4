/*
 * Supplies a shared function that ignores its Int argument and always returns null.
 */
package app.listeners

object IntToNullFunction : Function1<Int, Unit?> {
    override fun invoke(id: Int): Unit? {
        return null
    }
}
