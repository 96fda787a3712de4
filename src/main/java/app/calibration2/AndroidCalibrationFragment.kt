/*
 * The last step of audio calibration, added on top of the result once; isFinished reports whether
 * it is already shown. Its one button ends calibration through ResultActionClickListener's last
 * action, which finishes the activity.
 */
package app.calibration2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.audio.ui.BaseFragment
import app.result.ResultActionClickListener
import com.lorsaria.amped.R

class AndroidCalibrationFragment : BaseFragment() {
    fun isFinished(): Boolean = isAdded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.calibration_finish, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<View>(R.id.calibration_finish_button).setOnClickListener(ResultActionClickListener(this, 4))
    }
}
