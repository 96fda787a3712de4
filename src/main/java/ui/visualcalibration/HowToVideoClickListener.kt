/*
 * Opens the calibration how-to video on click by resolving its manifest path against the blob base
 * URL and handing a video intent to the fragment.
 */
package ui.visualcalibration

import android.content.Intent
import android.view.View
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.VideoData
import com.lorsaria.amped.navigation.data.VideoUrls
import images.ImageUrlResolver

class HowToVideoClickListener(val fragment: VisualCalibrationFragment) :
        View.OnClickListener {
    override fun onClick(v: View) {
        val video = ImageUrlResolver.resolve(MyApp.blobBaseUrl, "HowToCalibrate/HowToCalibrate.mpd")
        val videoUrls = VideoUrls(video)
        val data = VideoData(videoUrls, null)
        // setPackage limits the action to handlers inside this app's own package.
        val intent = Intent("action.video.open").setPackage(MyApp.getInstance().packageName)
        intent.putExtra("VIDEO_KEY", data)
        fragment.launchIntent(intent)
    }
}
