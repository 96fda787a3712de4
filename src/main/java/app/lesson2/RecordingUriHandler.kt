/*
 * For each observed URI, logs it, stores it as the settings sheet's video URI, and rewires the
 * sheet's action button to SubscriptionClickListener kind 2. A null URI throws at uri!!, and the
 * sheet's binding must exist.
 */
package app.lesson2

import android.net.Uri
import logging.Logger
import app.settings.account.SubscriptionClickListener

class RecordingUriHandler(private val fragment: LessonFragment) : (Any?) -> Unit
{
    override fun invoke(value: Any?)
    {
        val uri = value as Uri?
        Logger.getInstance().log("VTC has uri " + uri)
        val sheet = fragment.settingsSheet
        sheet.settingsViewModel.videoUri = uri!!
        val sheetBinding = sheet.binding!!
        sheetBinding.actionButton.setOnClickListener(SubscriptionClickListener(2, sheet))
    }
}
