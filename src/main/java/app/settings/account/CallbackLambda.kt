/*
 * A single Function1 that serves as one of four callbacks, chosen by clickType, with fragment
 * holding whatever that branch needs. Branch 0 takes a Boolean; on true it relaunches the splash
 * action in this app and finishes the current activity. Branch 1 passes a non-empty list of picked
 * URIs to ForumViewModel. Branch 2 registers a Marker with the given Registry and returns null.
 * Any other value visits traversal nodes, using a shared BooleanRef. Branches 0 and 1 return Unit.
 */
package app.settings.account

import android.content.Intent
import androidx.compose.foundation.gestures.ScrollableContainerNode
import androidx.compose.ui.node.TraversableNode
import app.annotations.Marker
import app.forum.viewmodel.ForumViewModel
import app.registry.Registry
import com.lorsaria.amped.core.MyApp
import kotlin.jvm.internal.Ref

class CallbackLambda(
    val fragment: Any,
    val clickType: Int
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val kotlinUnit = when (clickType) {
            0 -> {
                val booleanResult = obj as Boolean
                if (booleanResult) {
                    val accountFragment = fragment as AccountSettingsFragment
                    val intent = Intent("action.splash.open")
                    intent.setPackage(MyApp.getInstance().getPackageName())
                    // The splash intent is limited to this app's package and carries these launch
                    // flags. The activity is then finished, but only if the fragment is still
                    // attached.
                    intent.addFlags(0x14008000)
                    accountFragment.launchIntent(intent)
                    val activity = accountFragment.getActivity()
                    if (activity != null) {
                        activity.finish()
                    }
                }
                Unit
            }
            1 -> {
                val list = obj as List<*>
                // An empty list is ignored, so onUrisPicked never sees one.
                if (!list.isEmpty()) {
                    val forumViewModel = fragment as ForumViewModel
                    forumViewModel.onUrisPicked(list)
                }
                Unit
            }
            2 -> {
                val registry = obj as Registry
                val marker = fragment as Marker
                registry.register(marker)
                null
            }
            else -> {
                val node = obj as TraversableNode
                val booleanRef = fragment as Ref.BooleanRef
                // Remembers whether an enabled scrollable container was found; traversal stops once one is
                val element = booleanRef.element || (node as ScrollableContainerNode).enabled
                booleanRef.element = element
                // The return value says whether to keep traversing, and it turns false once the
                // ref is set. For example, nodes whose container is not enabled return true. The
                // first enabled one sets the ref and returns false. Because || short-circuits, the
                // cast to ScrollableContainerNode runs only while the ref is still false.
                !element
            }
        }
        return kotlinUnit
    }
}
