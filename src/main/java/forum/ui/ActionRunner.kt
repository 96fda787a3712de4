/*
 * Packs eight callbacks into one function type. The constructor's kind picks a branch, and owner
 * and payload are cast to the types that branch expects, so a kind paired with the wrong arguments
 * fails with ClassCastException when invoked. Every branch returns Unit except kind 3, which
 * returns true.
 */
package forum.ui

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.ImeOptions
import androidx.core.content.ContextCompat
import app.forum.viewmodel.ForumViewModel
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import forum.model.Post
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
                (owner as ForumViewModel).openUserProfile(value.userId)
                Unit
            }
            1 -> {
                (owner as ForumViewModel).toggleCommunity(payload as String, false)
                Unit
            }
            2 -> {
                // The result of j on the payload is passed to saveSelectedString unchanged.
                val page = (payload as o0.b_2).j()
                (owner as TunerViewModel).saveSelectedString(page)
                Unit
            }
            3 -> {
                val state = owner as s0.n0_2
                // Passes the imeAction from the payload's ImeOptions to the owner's u callback.
                state.u.invoke((payload as ImeOptions).imeAction)
                true
            }
            4 -> {
                (owner as d.j_2).a(payload as String)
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
                ContextCompat.startActivity(owner as i.e_2, intent, null)
                Unit
            }
            6 -> {
                (payload as w0.V_2).b(false)
                (owner as g0.m_2).a.value = g0.m_2.a_2.a_3.a
                Unit
            }
            else -> {
                val update = payload as x0.K0_2
                val current = update.a
                val target = owner as x0.U1_2
                // When the owner differs from update.a, every entry equal to the owner is removed
                // from update.b, and update.c is invalidated if it exists. When they are equal,
                // nothing changes.
                if (target != current) {
                    update.b.removeAll { it == target }
                    update.c?.invalidate()
                }
                Unit
            }
        }
}
