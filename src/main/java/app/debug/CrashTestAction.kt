package app.debug

/**
 * A singleton function object that always throws a RuntimeException when invoked, to trigger a
 * test crash.
 */
object CrashTestAction : () -> Unit {
    override fun invoke() {
        throw RuntimeException("This is a Test Crash")
    }
}
