/*
 * The calibration choice before a lesson: over the level-complete background it offers visual and
 * audio calibration and a button (endText) that goes on without calibrating. Visual calibration is
 * opened for Bluetooth when the current output variant routes to Bluetooth. A calibration that
 * comes back with RESULT_OK also goes on, through onFinish.
 */
package app.calibration

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.RouteType
import app.media.Variant
import app.media.toRouteType
import app.persistence.HostUrlFlow
import app.persistence.PlistsDatastore
import app.persistence.recoverDataStoreError
import com.lorsaria.amped.R
import kotlinx.coroutines.flow.catch

@Composable
fun LevelCompleteScreen(
    providerVariant: Variant,
    visualCalibrationIntentBuilder: (Boolean) -> Intent,
    audioCalibrationIntentBuilder: () -> Intent,
    endText: String = "Start the lesson",
    onFinish: () -> Unit
) {
    // One launcher serves both calibration buttons. Only a RESULT_OK result moves on through
    // onFinish; any other result code leaves this screen open, so the user can try the other
    // calibration or skip it.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) onFinish()
    }
    // This one flag picks the description text and is also passed to the visual calibration intent
    // builder, so the wording and the calibration mode always agree.
    val isBluetooth = providerVariant.toRouteType() == RouteType.BT_CALIBRATED
    // The catch sends read failures from the datastore to recoverDataStoreError, so they do not
    // reach collectAsState. Until the flow's first value arrives, PlistsDatastore.baseUrl stands
    // in as the host, so the first frame already has a full image URL.
    val host: String by HostUrlFlow(PlistsDatastore.dataStoreLazy.value.data.catch { recoverDataStoreError(it) })
        .collectAsState(initial = PlistsDatastore.baseUrl)
    Box(modifier = Modifier.fillMaxSize()) {
        // The path starts with a slash, so the host is expected to have no trailing slash.
        AnimatedSongImage(imageUrl = host + "/app-ui/levels/level-complete_1.png")
        Column(
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 64.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SectionTitle(title = stringResource(R.string.level_complete_title), fontSize = 40.sp)
            DescriptionText(
                description = stringResource(if (isBluetooth) R.string.for_calibrating_the else R.string.level_complete_wired_text),
                scale = 1f,
                textAlign = TextAlign.Center
            )
            // This launches through the same launcher as audio calibration. A successful visual
            // calibration therefore also ends in onFinish.
            PillButton(Modifier, stringResource(R.string.level_complete_visual_calibration), 1f) {
                launcher.launch(visualCalibrationIntentBuilder(isBluetooth))
            }
            PillButton(Modifier, stringResource(R.string.level_complete_audio_calibration), 1f) {
                launcher.launch(audioCalibrationIntentBuilder())
            }
            // Skipping calls onFinish directly. Skipping and a successful calibration lead to the
            // same next step.
            PillButton(Modifier, endText, 1f, onFinish)
        }
    }
}
