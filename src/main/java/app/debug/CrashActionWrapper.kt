package app.debug

/**
 * Wraps a CrashTestAction as a plain function, and invoking it delegates straight to that action.
 */
class CrashActionWrapper(val crashAction: CrashTestAction): () -> Unit {

    override fun invoke() {

        crashAction.invoke()
    }
}
