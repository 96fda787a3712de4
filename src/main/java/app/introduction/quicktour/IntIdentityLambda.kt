package app.introduction.quicktour

/**
 * Returns the value unchanged; it is the forward slide-in offset.
 */
object IntIdentityLambda : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
