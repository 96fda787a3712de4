/*
 * Packs four callbacks into one function type. The constructor's kind picks a branch, and owner
 * and payload are cast to the types that branch expects, so a kind paired with the wrong arguments
 * fails with ClassCastException when invoked. Every branch returns Unit. (The other kinds R8
 * merged in are libraries' own lambdas, a text field's IME action, a pager's scroll and a
 * snapshot observer's removal, which the libraries provide.)
 */
package forum.ui

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.forum.viewmodel.ForumViewModel
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import forum.ui2.ForumPostsAndCommentsUIModel as Post
import app.tuner2.TunerViewModel

// Several unrelated no-argument actions sharing one class; [kind] selects the action.
class ActionRunner(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                // The post is read from the state when the action runs, not when it is built. A
                // null value throws NullPointerException through the !! operator.
                val value = ((payload as MutableState<*>).value as Post?)!!
                (owner as ForumViewModel).reportProfile(value.profile.profileId) {}
                Unit
            }
            1 -> {
                (owner as ForumViewModel).setLiked(payload as String, false)
                Unit
            }
            2 -> {
                // The pager's current page is passed to saveSelectedString unchanged.
                val page = (payload as androidx.compose.foundation.pager.PagerState).currentPage
                (owner as TunerViewModel).saveSelectedString(page)
                Unit
            }
            5 -> {
                val song = payload as VeldeVia
                // setPackage limits the intent to this app's own package, so only a component
                // inside the app can receive the action. The song travels as the famous_song
                // extra, and the owner serves as the Context that starts the activity.
                val intent = Intent("action.famoussongsaga.open")
                intent.setPackage(MyApp.getInstance().packageName)
                intent.putExtra("famous_song", song)
                ContextCompat.startActivity(owner as androidx.appcompat.app.AppCompatActivity, intent, null)
                Unit
            }
            else -> Unit
        }
}
