/*
 * Draws two full-screen tuner layouts on a purple background from a TunerViewModel, each stacking
 * a title, back button, meter and info button in a Box. TuningHeader shows the selected note name
 * and sizes its meter from the screen height. TuningGauge puts a gauge area in the top 60% and a
 * note panel below it. It picks the title, status text, colour and icon from manual mode, the
 * detected note and the tuning state. Navigation is left to the onInfo and onBack callbacks.
 */
package app.tuner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.tuner2.TunerState
import app.tuner2.TunerViewModel
import app.tuner2.colorRes
import app.tuner2.textRes
import buttons.InfoButton
import com.lorsaria.amped.R
import com.lorsaria.amped.audioengine.TuningOption
import java.util.Locale

@Composable
fun TuningHeader(vm: TunerViewModel, onInfo: () -> Unit, onBack: () -> Unit) {
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // This is the screen height minus 32dp, so an 800dp screen gives the meter 768dp; the measured
    // size of the Box is not used.
    val contentHeightDp = screenHeight.dp - 32.dp

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.purple_500)),
    ) {
        val tuningOption = vm.tunedNoteName.value
        val subtitle = remember { "CHROMATIC" }
        // Title
        TunerTitle(
            Modifier
                .align(Alignment.TopStart)
                .padding(start = 32.dp, top = 16.dp),
            tuningOption ?: "",
            subtitle,
            stringResource(id = R.string.tuning),
            colorResource(id = R.color.background_color),
        )

        // 🔙 Back Button
        BackButton(
            Modifier
                .align(Alignment.TopEnd)
                .padding(top = 40.dp, end = 32.dp),
        ) { onBack() }

        // Box stacks children in declaration order, so this meter draws over the title and back
        // button, and the info button declared after it sits on top of the meter.
        TunerMeter(Modifier.fillMaxSize(), vm, contentHeightDp)

        // ℹ️ Info Button
        InfoButton(
            Modifier
                .align(Alignment.BottomStart)
                .padding(start = 32.dp, bottom = 40.dp),
        ) { onInfo() }
    }
}

@Composable
fun TuningGauge(
    vm: TunerViewModel,
    selectedTuningOption: TuningOption,
    onInfo: () -> Unit,
    onBack: () -> Unit,
) {
    val screenHeight = LocalConfiguration.current.screenHeightDp
    val detectedNote = vm.tunedNote
    // The value is asserted non-null, so the view model must already hold a mode when this screen
    // composes.
    val isManualMode = !vm.resetTrigger.observeAsState().value!!
    // Measured size of the upper area, used to size the meter
    var gaugeSize by remember { mutableStateOf(IntSize(0, 0)) }
    // This is 0dp on the first frame; onSizeChanged then writes gaugeSize, and that write
    // recomposes the screen with the real height.
    val gaugeHeight = with(LocalDensity.current) { gaugeSize.height.toDp() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.purple_500)),
    ) {
        // Takes the top 60% of the column: in an 800dp column that is 480dp, so the meter gets
        // 448dp after its 32dp reduction.
        Box(
            modifier = Modifier
                .fillMaxHeight(0.6f)
                .fillMaxWidth()
                .onSizeChanged { gaugeSize = it },
        ) {
            // In automatic mode the title is the detected note as named by the selected tuning
            // option, or empty if nothing is detected; manual mode shows the view model's selected
            // note name instead.
            val noteName = detectedNote.value?.let { selectedTuningOption.getNoteName(it) } ?: ""
            val title = if (!isManualMode) noteName else vm.tunedNoteName.value ?: ""
            val subtitle = selectedTuningOption.englishTitle.uppercase(Locale.ROOT)
            var status = stringResource(vm.tuningStatus.value.textRes)
            // IDLE uses the background colour; every other state uses its own colour resource.
            var statusColor = if (vm.tuningStatus.value == TunerState.IDLE) {
                colorResource(id = R.color.background_color)
            } else {
                colorResource(id = vm.tuningStatus.value.colorRes)
            }
            when {
                // These overrides must run after the defaults above. Manual mode keeps the
                // defaults. With no detected note, the status becomes a fixed string resource in
                // the background colour. A detected note in IDLE gives a string resource formatted
                // with the note name, and any other state keeps its own text.
                isManualMode -> Unit
                detectedNote.value == null -> {
                    status = stringResource(2131887461)
                    statusColor = colorResource(id = R.color.background_color)
                }
                else -> {
                    status = if (vm.tuningStatus.value == TunerState.IDLE) stringResource(2131887463, noteName) else status
                }
            }
            // Title
            TunerTitle(
                Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 32.dp, top = 16.dp),
                title,
                subtitle,
                status,
                statusColor,
            )

            // 🔙 Back Button
            BackButton(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 40.dp, end = 32.dp),
            ) { onBack() }

            // The final flag is true only in automatic mode while no note is detected.
            TunerMeter(
                Modifier.fillMaxSize(),
                vm,
                gaugeHeight - 32.dp,
                !isManualMode && detectedNote.value == null,
            )
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // Automatic mode uses the detected note's icon even when that note is null. Manual
            // mode uses a fixed drawable resource in IDLE and the selected note's icon in every
            // other state.
            val iconRes = if (!isManualMode) {
                TunerViewModel.stringIconResource(detectedNote.value)
            } else if (vm.tuningStatus.value == TunerState.IDLE) {
                2131231848
            } else {
                TunerViewModel.stringIconResource(vm.stringSelection.value)
            }
            // The toggle flips the isManualMode value read in this composition; note taps go
            // straight to vm.selectNote.
            NotePanel(
                Modifier.fillMaxSize(),
                isManualMode,
                detectedNote.value,
                vm.stringSelection.value,
                vm.tuningStatus.value,
                selectedTuningOption,
                iconRes,
                { vm.resetTrigger.value = isManualMode },
                forum.ui.MultiActionLambda(vm, 4) as (Int) -> Unit,
            )

            // ℹ️ Info Button
            InfoButton(
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 40.dp, bottom = 32.dp),
            ) { onInfo() }
        }
    }
}
