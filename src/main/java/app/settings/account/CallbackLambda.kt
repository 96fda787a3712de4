/*
 * A single Function1 that serves as one of two callbacks, chosen by clickType, with fragment
 * holding whatever that branch needs. Branch 0 takes a Boolean; on true it relaunches the splash
 * action in this app and finishes the current activity. Branch 1 passes a non-empty list of picked
 * URIs to ForumViewModel. Both return Unit; any other value returns null.
 */
package app.settings.account

import android.content.Intent
import android.net.Uri
import app.forum.viewmodel.ForumViewModel
import com.lorsaria.amped.core.MyApp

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
                // An empty list is ignored, so addImages never sees one.
                if (!list.isEmpty()) {
                    val forumViewModel = fragment as ForumViewModel
                    forumViewModel.addImages(list as List<Uri>)
                }
                Unit
            }
            // The merged class also held two library callbacks (a registry registration and a
            // scrollable-container search of Compose's node traversal); the libraries keep their
            // own.
            else -> null
        }
        return kotlinUnit
    }
}
