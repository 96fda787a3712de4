/*
 * One click listener serves three views, and kind decides how target is cast and used. Kind 0
 * opens visual calibration from a MixerFragment, kind 1 shows an image hint on a
 * PreScreenFragment, and any other value toggles password masking in a DropdownEditor's text
 * field. If the target type does not match the kind, a ClassCastException is thrown when the view
 * is clicked.
 */
package app.lesson2

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import logging.Logger
import app.media.RouteMonitor
import app.media.RouteType
import app.tasks.LogHelper
import com.google.android.material.textfield.TextInputLayout
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.CalibrationData

class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as MixerFragment
                LogHelper.log(Logger.getInstance(), "onClick visual calibration", arrayOfNulls<Any?>(0), "onClick visual calibration")
                // RouteMonitor's instance and its selected route must both be present, or
                // checkNotNull and !! throw before the intent is built.
                val calibrationData = CalibrationData(isBluetoothMode = checkNotNull(RouteMonitor.instance).state.value.type.let { it == RouteType.BT_CALIBRATED || it == RouteType.BT_UNCALIBRATED })
                val intent = Intent("action.visualcalibration.open")
                // Limiting the intent to this app's package keeps the implicit action from
                // resolving to another app's activity.
                intent.setPackage(MyApp.AppAccessor.getInstance().getPackageName())
                intent.putExtra("calibrationdata", calibrationData)
                fragment.startActivity(intent, null)

            }
            1 -> (target as PreScreenFragment).showImageHint("occl8_2_1_dm_c_em_g")
            else -> {
                val editor = target as TextInputLayout
                val textView = editor.editText
                if (textView != null) {

                    // The cursor position is saved before the swap and restored after it, so the
                    // cursor stays in place; a value of -1 (no selection) skips the restore.
                    val end = textView.selectionEnd
                    val textMethod = editor.editText
                    // Masked text becomes plain and anything else becomes masked, so repeated
                    // clicks alternate between the two.
                    if (textMethod != null && textMethod.transformationMethod is PasswordTransformationMethod) {
                        textView.transformationMethod = null
                    } else {
                        textView.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (end >= 0) {
                        textView.setSelection(end)
                    }
                    editor.refreshEndIconDrawableState()
                }
            }
        }
    }
}
