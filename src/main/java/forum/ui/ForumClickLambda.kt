/*
 * Packs several unrelated zero-argument actions into one function object. The integer kind picks a
 * branch, and the two stored Any values are cast to whatever that branch expects. A mismatched
 * kind and argument pair fails with ClassCastException when invoked, not when constructed. Every
 * branch returns Unit. (Kinds 2 and 3, a lazy grid's item provider and a text field's value sync,
 * are a library's own lambdas that R8 merged in; the library provides them.)
 */
package forum.ui

import androidx.compose.runtime.MutableState
import app.forum.viewmodel.ForumViewModel
import logging.Logger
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
     * Any kind other than 0 or 1, including negative values, falls through to the campaign branch.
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
            else -> {
                val message = "onClick dismiss: IAM id=${(p1 as Campaign).id}"
                Logger.log(message)
                (p2 as () -> Unit).invoke()
                Unit
            }
        }
}
