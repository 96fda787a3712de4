/*
 * Supplies a new SwapRepositoryHolder for the fragment's lazy swapRepositoryHolder property.
 */
package app.solberix

internal object DataProviderFactory : () -> WebDocumentFragment {
    override fun invoke(): WebDocumentFragment = WebDocumentFragment()
}
