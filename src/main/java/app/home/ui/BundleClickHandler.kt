/*
 * Click handler that logs the bundle's id and name, then passes its id, detail title and detail
 * subtitle unchanged to the callback.
 */
package app.home.ui

import logging.Logger
import app.ui.sections.BundleUiModel

class BundleClickHandler(  private val callback: (String, String, String) -> Unit,  private val bundle: BundleUiModel) : () -> Unit {
    override fun invoke() {
        Logger.debug("bundle id ${bundle.id} ${bundle.name}")
        callback.invoke(bundle.id, bundle.detailTitle, bundle.detailSubtitle)
    }
}
