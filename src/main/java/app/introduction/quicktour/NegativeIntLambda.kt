package app.introduction.quicktour

/**
 * Negates the value; it is the forward slide-out offset.
 */
object NegativeIntLambda : (Int) -> Int {
    override fun invoke(value: Int): Int = -value
}
