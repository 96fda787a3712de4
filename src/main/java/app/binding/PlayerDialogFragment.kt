/*
 * Dialog fragment that shows a full-screen, untitled dialog with a transparent background and an
 * empty RelativeLayout as its content. Back presses go to backPressedCallback when it is set,
 * otherwise to the default handling. updateSystemBars runs when the view is created and in
 * onResume, and it adjusts the dialog window through a platform-specific controller. Dismissal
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
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import logging.Logger

open class PlayerDialogFragment : DialogFragment() {
    var backPressedCallback: (() -> Unit)? = null

    val onDismissCallback: () -> Unit = {}

    var dismissAction: () -> Unit = {}

    /** Whether this fragment's dialog is currently on screen. */
    val isShowing: Boolean get() = dialog?.isShowing == true

    /**
     * True while this dialog is being removed, so a show() during its dismissal is skipped.
     */
    val isDismissed: Boolean get() = isRemoving

    override fun onResume() {
        super.onResume()
        updateSystemBars()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateSystemBars()
    }

    override fun dismiss() {
        // The dialog is dismissed only while added and before its state is saved; dismissAction
        // runs in every case.
        if (isAdded && !isStateSaved) {
            super.dismiss()
        }
        Logger.debug("dismiss")
        dismissAction()
    }

    final override fun getTheme(): Int {
        return 2131951955
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = RelativeLayout(requireContext())
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val dialog: Dialog = object : Dialog(requireContext(), getTheme()) {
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
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // From API 30 the controller works through the window's insets controller, and older
            // versions use the window directly.
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.debug("onDismiss")
        onDismissCallback()
    }
}
