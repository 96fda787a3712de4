/*
 * Small view helpers.
 */
package util

import android.view.View

object ViewUtils {
    /**
     * Marks the view as selected or not, so selector backgrounds and text colours follow.
     */
    @JvmStatic
    fun setSelectedState(view: View, selected: Boolean) {
        view.isSelected = selected
    }
}
