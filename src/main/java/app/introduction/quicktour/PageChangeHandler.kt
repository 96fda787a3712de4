/*
 * Stores the selected page as an Int, marks the change as manual, then notifies onPageSelected. A
 * page that is not an Int throws.
 */
package app.introduction.quicktour

import androidx.compose.runtime.MutableState

class PageChangeHandler(
    private val pageState: MutableState<Int>,
    private val onPageSelected: () -> Unit,
    private val isManualChange: MutableState<Boolean>
) : (Any?) -> Unit {
    override fun invoke(page: Any?) {
        pageState.value = page as Int
        isManualChange.value = true
        onPageSelected()
    }
}
