package app.introduction.quicktour

/**
 * Negates the value; it is the backward slide-in offset.
 */
object NegativeIntLambdaAlt : (Int) -> Int {
    override fun invoke(value: Int): Int = -value
}
