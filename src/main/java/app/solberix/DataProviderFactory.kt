/*
 * Supplies a new SwapRepositoryHolder for the fragment's lazy swapRepositoryHolder property.
 */
package app.solberix

internal object DataProviderFactory : () -> SwapRepositoryHolder {
    override fun invoke(): SwapRepositoryHolder = SwapRepositoryHolder()
}
