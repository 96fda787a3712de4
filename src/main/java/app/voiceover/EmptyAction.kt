package app.voiceover

/**
 * Shared no-op callback for places that need a Function0 but have nothing to run.
 */
object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
