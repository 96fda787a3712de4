/*
 * A zero-argument Int provider, usable wherever a () -> Int is expected.
 */
package forum.ui

/**
 * Always returns 3.
 */
private object ReturnThreeLambda : () -> Int {
    override fun invoke(): Int = 3
}
