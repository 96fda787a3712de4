/*
 * Adapts a three-string callback into a no-argument click handler that passes the bundle item's
 * id, detailTitle and detailSubtitle, in that order.
 */
package app.home.ui

import app.ui.sections.BundleUiModel

class ItemClickAction(val callback: (String, String, String) -> Unit, private val item: BundleUiModel) : () -> Unit {
    override fun invoke() {
        callback(item.id, item.detailTitle, item.detailSubtitle)
    }
}
