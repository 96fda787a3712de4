/*
 * Dialog shown when the app cannot reach its servers. The arguments say whether it was a
 * connection problem (connectionErrorKey) and which error code to show (errorCode, may be null).
 * The button runs retryAction, when one is set, and closes the dialog.
 */
package connection

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorsaria.amped.R

class ConnectionErrorFragment : DialogFragment() {

    var retryAction: (() -> Unit)? = null

    /**
     * Shows the dialog in [manager] unless it is already added there.
     */
    fun showIn(manager: FragmentManager) {
        if (!isAdded) show(manager, "ConnectionErrorFragment")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val connectionError = arguments?.getBoolean("connectionErrorKey", false) ?: false
        val errorCode = arguments?.getString("errorCode")
        isCancelable = false
        val title = if (connectionError) R.string.connection_error_title else R.string.server_error_title
        val body = if (connectionError) R.string.connection_error_body else R.string.server_error_body
        val message = if (errorCode != null) {
            getString(body) + "\n" + getString(R.string.error_code_label, errorCode)
        } else {
            getString(body)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.retry) { _, _ ->
                retryAction?.invoke()
                dismiss()
            }
            .create()
    }
}
