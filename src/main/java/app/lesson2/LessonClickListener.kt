/*
 * One click handler serves three owners, chosen by kind, and the owner is cast to match. Kind 0
 * toggles a pre-screen content layout. Kind 1 finishes the close screen's activity. Any other kind
 * logs and adds the guide document fragment inside the guide saga activity.
 */
package app.lesson2

import android.view.View
import app.guide.GuideDocFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.guidesaga.GuideSagaActivity
import logging.Logger
import androidx.fragment.app.Fragment

class LessonClickListener(
    private val owner: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // A mismatched owner and kind throws on this cast.
                val screen = owner as PreScreenFragment
                // VISIBLE becomes INVISIBLE, while INVISIBLE or GONE becomes VISIBLE; hiding keeps
                // the layout's space.
                if (screen.binding!!.contentLayout.visibility == View.VISIBLE) {
                    screen.binding!!.contentLayout.visibility = View.INVISIBLE
                } else {
                    screen.binding!!.contentLayout.visibility = View.VISIBLE
                }
            }
            // Does nothing if the fragment is no longer attached to an activity.
            1 -> (owner as Fragment).activity?.finish()
            else -> {
                val activity = owner as GuideSagaActivity
                Logger.instance.i("onClick guide saga copyright button")
                // The click is written to both the app logger and the Crashlytics log.
                FirebaseCrashlytics.getInstance().log("onClick guide saga copyright button")
                // Adds the guide document fragment on top and keeps it on the back stack
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.add(2131362084, activity.guideDocFragment as GuideDocFragment)
                // The fragment's tag names the back-stack entry.
                transaction.addToBackStack((activity.guideDocFragment as GuideDocFragment).tag)
                transaction.commit()
            }
        }
    }
}
