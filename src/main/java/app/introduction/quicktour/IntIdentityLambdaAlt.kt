package app.introduction.quicktour

/**
 * Returns the value unchanged; it is the backward slide-out offset.
 */
object IntIdentityLambdaAlt : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
