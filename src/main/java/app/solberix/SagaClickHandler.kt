/*
 * One click listener shared by three screens, with type choosing both the owner's expected class
 * and the action: 0 closes the saga, 1 plays a clip, and anything else shows an image hint.
 */
package app.solberix

import android.app.Activity
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.R
import app.lesson2.PreScreenFragment
import logging.Logger
import player.PlayerController

class SagaClickHandler(val owner: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // The owner must match the class expected for its type, or the cast throws
                // ClassCastException on click.
                val veldeViaSagaFragment = owner as VeldeViaSagaFragment
                Logger.error("onClick song saga close button")
                FirebaseCrashlytics.getInstance().log("onClick song saga close button")
                val activity: Activity? = veldeViaSagaFragment.activity
                if (activity != null) {
                    activity.finish()
                }
            }
            1 -> {
                val controller = owner as PlayerController
                // Stopping everything first means only one clip plays; a view id other than the
                // two listen items just stops playback.
                controller.stopAll()
                when(v.id) {
                    R.id.saga_item_listen_you -> controller.firstClip.start()
                    R.id.saga_item_listen -> controller.secondClip.start()
                }
            }
            else -> {
                val preScreenFragment = owner as PreScreenFragment
                preScreenFragment.showImageHint("occl2_2_1_em_a")
            }
        }
    }
}
