/*
 * No-argument click handler that reports a bundle or an item by kind. Kind 0 sends the bundle's id
 * with its detail title and subtitle uppercased in the root locale. Any other kind sends only the
 * item's id.
 */
package app.home.ui

import app.models.ItemModel
import app.ui.sections.BundleUiModel
import com.lorsaria.amped.home.SongDetailClickReference
import java.util.Locale

class SongScreenCallbacks(private val kind: Int, private val callback: Any?, private val item: Any?) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            val bundle = item as BundleUiModel
            val id = bundle.id
            val locale = Locale.ROOT
            val title = bundle.detailTitle.uppercase(locale)
            val subtitle = bundle.detailSubtitle.uppercase(locale)
            (callback as SongDetailClickReference).invoke(id, title, subtitle)
        }
        else {
            val id = (item as ItemModel).id
            (callback as ItemClickReference).invoke(id)
        }
    }
}
