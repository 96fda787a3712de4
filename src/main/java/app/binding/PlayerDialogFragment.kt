/*
 * Dialog fragment that shows a full-screen, untitled dialog with a transparent background and an
 * empty RelativeLayout as its content. Back presses go to backPressedCallback when it is set,
 * otherwise to the default handling. updateSystemBars runs when the view is created and in the A
 * override, and it adjusts the dialog window through a platform-specific controller. Dismissal
 * runs dismissAction, and the dialog's onDismiss runs onDismissCallback.
 */
package app.binding

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.fragment.app.i_2
import logging.Logger
import r2.T_2
import r2.Y_2
import r2.Z_2
import r2.v_2

open class PlayerDialogFragment : i_2() {
    var backPressedCallback: (() -> Unit)? = null

    val onDismissCallback: () -> Unit = {}

    var dismissAction: () -> Unit = {}

    override fun A() {
        R = true
        updateSystemBars()
    }

    override fun E(view: View, savedInstanceState: Bundle?) {
        updateSystemBars()
    }

    override fun U() {
        // V is called only when p() is true and N is false, and dismissAction runs in both cases.
        if (p() && !N) {
            V()
        }
        Logger.debug("dismiss")
        dismissAction()
    }

    final override fun X(): Int {
        return 2131951955
    }

    final override fun Y(savedInstanceState: Bundle?): Dialog {
        val layout = RelativeLayout(g())
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val dialog: Dialog = object : Dialog(N(), X()) {
            override fun onBackPressed() {
                Logger.debug("onBackPressed")
                // A set callback returns Unit, never null, so the default back handling is skipped
                // whenever a callback exists.
                backPressedCallback?.invoke() ?: super.onBackPressed()
            }
        }.apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }

        dialog.setContentView(layout)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Full-size layout and a transparent background make the content cover the whole screen.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        return dialog
    }

    fun updateSystemBars() {
        t0?.window?.let { window ->
            T_2.a(window, false)
            val c = v_2(window.decorView)
            // From API 30 the controller is built from the window's insets controller, and older
            // versions use the window directly.
            val controller = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Z_2(window.insetsController, c).also { it.b = window }
            } else {
                Y_2(window, c)
            }
            controller.f()
            controller.n()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.debug("onDismiss")
        onDismissCallback()
    }
}
