/*
 * Toggles a like locally and reports the new value, unless the action is disabled.
 */
package forum.ui

/**
 * Hành động toggle like:
 * Nếu [disabled] -> chỉ gọi [onDisabledClick].
 * Ngược lại -> đảo isLiked + cập nhật likeCount, sau đó notify [onToggle] với giá trị like mới.
 * @param disabled true thì không cho like
 * @param onToggle Callback nhận giá trị like mới
 * @param onDisabledClick gọi khi bị disabled
 * @param isLiked trạng thái like hiện tại
 * @param likeCount số like: +1 khi like, -1 khi bỏ like
 */
class ReplyToggleAction( private val disabled: Boolean, private val onToggle: (liked: Boolean) -> Unit,
    private val onDisabledClick: () -> Unit, private val isLiked: androidx.compose.runtime.MutableState<Boolean>,
    private val likeCount: androidx.compose.runtime.MutableState<Int> ): () -> kotlin.Unit {

    override fun invoke() {
        // When disabled, neither state changes; only onDisabledClick runs.
        if (disabled) { onDisabledClick(); return }
        isLiked.value = !isLiked.value
        // The count follows the already flipped flag. Example: liked false with count 5 becomes
        // liked true with count 6, then onToggle(true) is called.
        likeCount.value = if (!isLiked.value) likeCount.value - 1 else likeCount.value + 1
        onToggle(isLiked.value)
    }
}
