/*
 * Done on the share sheet clears the start flag, removes the final file through the view model and
 * then dismisses the sheet.
 */
package app.lesson2

import android.content.Context
import logging.Logger
import android.view.View

class DoneClickListener(
    private val fragment: ShareVideoSheet, private val context: Context
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(fragment) {
            Logger.d("DONE clicked")

            isStartClicked.setValue(false)

            viewModel.removeFinalFile(this@DoneClickListener.context)

            dismissSheet()
        }
    }

}
