/*
 * Packs several unrelated zero-argument actions into one function object. The integer kind picks a
 * branch, and the two stored Any values are cast to whatever that branch expects. A mismatched
 * kind and argument pair fails with ClassCastException when invoked, not when constructed. Every
 * branch returns Unit except kind 2, which returns a new item provider.
 */
package forum.ui

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import app.forum.viewmodel.ForumViewModel
import logging.Logger
import com.lorsaria.amped.home.HomeActivity
import com.lorsaria.amped.networking.networking.user.model.Campaign
import forum.ui2.ForumPostsAndCommentsUIModel

/**
 * Lambda không tham số dùng chung cho nhiều trường hợp, chọn theo [actionKind].
 * @param actionKind loại hành động (0..4)
 * @param target tham số thứ nhất
 * @param argument tham số thứ hai
 */
@Suppress("UNCHECKED_CAST")
class ForumClickLambda( actionKind: Int, target: Any, argument: Any ) : () -> Any? {
    private val kind: Int = actionKind
    private val p1: Any = target
    private val p2: Any = argument
    /**
     * Any kind other than 0 to 3, including negative values, falls through to the campaign branch.
     */
    override fun invoke(): Any? = when (kind) {
            0 -> { // gọi viewmodel với id của model
                val applicationName = (p2 as ForumPostsAndCommentsUIModel).id
                (p1 as ForumViewModel).clearCache(applicationName)
                Unit
            }
            1 -> { // tắt state thứ nhất, bật state thứ hai
                (p1 as MutableState<Boolean>).value = false
                (p2 as MutableState<Boolean>).value = true
                Unit
            }
            2 -> { // dựng item provider cho lazy grid
                val intervalContent = (p1 as State<*>).value as LazyGridIntervalContent
                val state = p2 as LazyGridState
                // The key map is built from the grid state's current nearestRange, so each call
                // reflects the range at that moment.
                LazyGridItemProviderImpl(state, intervalContent, NearestRangeKeyIndexMap(state.nearestRange, intervalContent))
            }
            3 -> { // chỉ cập nhật khi selection hoặc composition thay đổi
                val newValue = p1 as TextFieldValue
                val valueState = p2 as MutableState<TextFieldValue>
                // newValue is written when its selection differs, or when the selection matches
                // but the composition differs. Otherwise the state is left untouched.
                if (newValue.selection == valueState.value.selection) {
                    if (newValue.composition != valueState.value.composition) valueState.value = newValue
                } else {
                    valueState.value = newValue
                }
                Unit
            }
            else -> {
                val message = "onClick dismiss: IAM id=${(p1 as Campaign).id}"
                Logger.log(message)
                (p2 as HomeActivity.CampaignSelectAction).invoke()
                Unit
            }
        }
}
