/*
 * Builds the tuner screen from TunerViewModel state: the selected string, chromatic mode, tuner
 * state and detected notes. TunerLayout splits the width into a left half and a right half. The
 * left half holds a note header and a gauge, and the right half is TunerContent, with an options
 * button above the string selector. A bottom row overlays an action button. TunerLayout works out
 * the header text and status colour from the view model, measures the left half to size the gauge,
 * and passes selection and click callbacks down. TuningControls is a full-screen chromatic layout
 * whose gauge height comes from the screen height instead.
 */
package app.tuner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lorsaria.amped.R
import com.lorsaria.amped.audioengine.TuningOption
import buttons.InfoButton as ActionButton
import components.OptionsButton
import util.needsExtraBottomPadding
import app.tuner2.TunerState
import app.tuner2.TunerViewModel
import app.tuner2.colorRes
import app.tuner2.textRes

@Composable
fun TunerContent(
    modifier: Modifier,
    vm: TunerViewModel,
    isSelected: Boolean,
    selectedIndex: Int?,
    tunerState: TunerState,
    selectedTuningOption: TuningOption,
    onOptionChanged: (Int) -> Unit,
    onClick: () -> Unit
) {
    // Reading the delegated state here means a change in the tuned note recomposes this content,
    // so the icon and TuningStrings both follow it.
    val tunedNote by vm.tunedNote
    Column(
        modifier = modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The weights 1 and 2 give the options button the top third of the column and the strings
        // the lower two thirds.
        Box(
            Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            OptionsButton(Modifier.padding(top = 8.dp), { onClick() })
        }

        Box(
            Modifier
                .fillMaxWidth()
                .weight(2f)
        ) {
            // The icon is chosen in three cases: not selected uses the chosen string index,
            // selected while IDLE uses a fixed drawable, and otherwise it follows the tuned note.
            // TunerLayout passes chromatic mode as isSelected.
            val iconRes = if (!isSelected) {
                TunerViewModel.stringIconResource(selectedIndex)
            } else if (tunerState == TunerState.IDLE) {
                R.drawable.three
            } else {
                TunerViewModel.stringIconResource(tunedNote)
            }
            NotePanel(
                Modifier.align(Alignment.BottomCenter),
                isSelected,
                selectedIndex,
                tunedNote,
                tunerState,
                selectedTuningOption,
                iconRes,
                { vm.resetTrigger.value = isSelected },
                onOptionChanged
            )
        }
    }
}

@Composable
fun TuningControls(
    vm: TunerViewModel,
    onClick: () -> Unit,
    onOptionChanged: () -> Unit
) {
    // The gauge height is the screen height minus 32dp, so an 800dp-tall screen gives 768dp,
    // whatever the real size of the box.
    val gaugeHeight = LocalConfiguration.current.screenHeightDp.dp - 32.dp
    Box(Modifier.fillMaxSize()) {
        // A null chromatic note is shown as an empty header.
        val note = vm.tunedNoteName.value ?: ""
        val label = remember { "CHROMATIC" }
        TunerTitle(
            Modifier
                .align(Alignment.TopStart)
                .align(Alignment.TopStart)
                .padding(start = 16.dp),
            note,
            label,
            stringResource(2131887437),
            colorResource(2131099798)
        )
        TunerMeter(
            Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            vm,
            gaugeHeight
        )
        ActionButton(
            Modifier
                .align(Alignment.BottomStart)
                .padding(start = 32.dp, bottom = 32.dp),
            { onClick() }
        )
        OptionsButton(
            Modifier
                .align(Alignment.TopEnd)
                .padding(top = 32.dp, end = 32.dp),
            { onOptionChanged() }
        )
    }
}

@Composable
fun TunerLayout(
    vm: TunerViewModel,
    selectedTuningOption: TuningOption,
    isSelected: Boolean,
    onClick: () -> Unit,
    onOptionChanged: () -> Unit
) {
    // observeAsState turns the LiveData into Compose state, which is null until the first value is
    // posted.
    val selectedString = vm.selectedString.observeAsState()
    val isChromaticMode = !vm.resetTrigger.observeAsState().value!!
    // Measured size of the left half; the gauge height follows it
    var boxSize by remember { mutableStateOf(IntSize(0, 0)) }
    // The height is derived from the measured left half. For example, 600px at density 2 is 300dp,
    // minus 32dp gives 268dp. The first composition uses the zero starting size.
    val gaugeHeight = with(LocalDensity.current) { boxSize.height.toDp() } - 32.dp
    // Keyed on isSelected, so the view model is told again only when that flag changes, not on
    // every recomposition.
    LaunchedEffect(isSelected) {
        ResetTunerCoroutine(isSelected, vm, null).invokeSuspend(Unit)
    }
    // Runs again each time the selected string index changes, including when it changes to null.
    LaunchedEffect(selectedString.value) {
        StringIndexLogCoroutine(selectedString, null).invokeSuspend(Unit)
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Row(
            Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
                .background(colorResource(2131099687), RectangleShape),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Center
        ) {
            // onSizeChanged writes boxSize after layout, which recomposes with a new gaugeHeight
            // that matches this half's real height.
            Box(
                Modifier
                    .fillMaxWidth(0.5f)
                    .fillMaxHeight()
                    .onSizeChanged { boxSize = it }
            ) {
                // With no string selected the note name is empty.
                val noteName = selectedString.value?.let { selectedTuningOption.getNoteName(it) } ?: ""
                // String mode shows the selected string's note name; chromatic mode shows the
                // detected note instead.
                val noteText = if (!isChromaticMode) {
                    noteName
                } else {
                    vm.tunedNoteName.value ?: ""
                }
                val title = selectedTuningOption.englishTitle.uppercase()
                // The default status is the tuner state's label and colour, except that IDLE uses
                // a fixed colour instead of the state's own.
                var status = stringResource(vm.tuningStatus.value.textRes)
                var statusColor = if (vm.tuningStatus.value == TunerState.IDLE) {
                    colorResource(2131099798)
                } else {
                    colorResource(vm.tuningStatus.value.colorRes)
                }
                when {
                    // Chromatic mode keeps the default status unchanged.
                    isChromaticMode -> {}
                    // In string mode with no string chosen, a prompt text and the fixed colour
                    // replace the state label.
                    selectedString.value == null -> {
                        status = stringResource(2131887461)
                        statusColor = colorResource(2131099798)
                    }
                    else -> {
                        // With a string chosen and the tuner IDLE, the status is a formatted
                        // resource with the note name as its argument; otherwise the state label
                        // stays.
                        status = if (vm.tuningStatus.value == TunerState.IDLE) {
                            stringResource(2131887463, noteName)
                        } else {
                            status
                        }
                    }
                }
                TunerTitle(
                    Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 16.dp),
                    noteText,
                    title,
                    status,
                    statusColor
                )
                // The last argument is true only in string mode when no string is selected.
                TunerMeter(
                    Modifier
                        .fillMaxSize()
                        .align(Alignment.Center),
                    vm,
                    gaugeHeight,
                    !isChromaticMode && selectedString.value == null
                )
            }

            // isSelected receives chromatic mode, so TunerContent's icon choice and selection
            // depend on that mode.
            TunerContent(
                modifier = Modifier.fillMaxWidth(),
                vm = vm,
                isSelected = isChromaticMode,
                selectedIndex = selectedString.value,
                tunerState = vm.tuningStatus.value,
                selectedTuningOption = selectedTuningOption,
                onOptionChanged = { index: Int ->
                    if (!isChromaticMode) {
                        // String taps change the selection only outside chromatic mode; in
                        // chromatic mode they do nothing.
                        vm.selectStringIfIdle(index)
                    }
                },
                onClick = onOptionChanged
            )
        }

        // Declared after the main Row inside the Box, so this row is drawn over it along the
        // bottom edge.
        Row(
            Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // The button sits 76dp above the bottom when needsExtraBottomPadding is true, and 8dp
            // otherwise.
            val bottomPadding = if (needsExtraBottomPadding()) 76.dp else 8.dp
            // Four equal weights place the action button in the third quarter of the width.
            Spacer(Modifier.weight(1f))
            Spacer(Modifier.weight(1f))
            ActionButton(
                Modifier
                    .weight(1f)
                    .padding(bottom = bottomPadding),
                { onClick() }
            )
            Spacer(Modifier.weight(1f))
        }
    }
}
