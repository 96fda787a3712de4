package app.home.ui2

/** No-op action helper. */
object EmptyAction2 : () -> Unit { override fun invoke() = Unit }
