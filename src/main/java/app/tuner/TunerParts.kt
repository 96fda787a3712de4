/*
 * The tuner's drawn parts: the note title block, the cents meter and the string panel. The meter
 * shows the view model's cents offset as a needle over a -50..+50 cent scale (clamped at the ends),
 * coloured by the tuner state; the panel lists the tuning's string notes, highlights the string
 * being tuned and switches between automatic and manual string choice.
 */
package app.tuner

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tuner2.TunerState
import app.tuner2.TunerViewModel
import app.tuner2.colorRes
import com.lorsaria.amped.R
import com.lorsaria.amped.audioengine.TuningOption
import kotlin.math.cos
import kotlin.math.sin

/** Cents shown at either end of the meter; readings beyond are pinned to the end. */
const val METER_RANGE_CENTS = 50f

/** Largest needle swing from upright, in degrees. */
const val METER_MAX_DEGREES = 60f

/** Needle angle in degrees from upright for a cents offset: -50 -> -60, 0 -> 0, +25 -> +30. */
fun meterAngle(cents: Float): Float =
    cents.coerceIn(-METER_RANGE_CENTS, METER_RANGE_CENTS) / METER_RANGE_CENTS * METER_MAX_DEGREES

@Composable
fun TunerTitle(modifier: Modifier, title: String, subtitle: String, status: String, statusColor: Color) {
    Column(modifier) {
        Text(title, color = Color.White, fontSize = 56.sp, fontWeight = FontWeight.Bold)
        Text(subtitle, color = Color.White.copy(alpha = 0.7f), fontSize = 14.sp)
        Text(status, color = statusColor, fontSize = 18.sp)
    }
}

/** inactive draws the scale only (no reading to show). */
@Composable
fun TunerMeter(modifier: Modifier, vm: TunerViewModel, height: Dp, inactive: Boolean = false) {
    val angle = meterAngle(vm.centsOffset.floatValue)
    val scaleColor = colorResource(R.color.finger_none)
    val needleColor = colorResource(vm.tuningStatus.value.colorRes)
    Box(modifier, contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxWidth().height(height.coerceAtLeast(0.dp))) {
            val pivot = Offset(size.width / 2, size.height)
            val radius = minOf(size.width / 2, size.height) * 0.9f
            fun at(r: Float, degrees: Float): Offset {
                val rad = Math.toRadians(degrees.toDouble())
                return Offset(pivot.x + r * sin(rad).toFloat(), pivot.y - r * cos(rad).toFloat())
            }
            for (c in -50..50 step 10) {
                val a = meterAngle(c.toFloat())
                drawLine(scaleColor, at(radius * 0.85f, a), at(radius, a), strokeWidth = if (c == 0) 6f else 3f)
            }
            if (!inactive) {
                drawLine(needleColor, pivot, at(radius, angle), strokeWidth = 8f, cap = StrokeCap.Round)
            }
        }
    }
}

/**
 * The tuned string is selectedNote in manual mode and detectedNote otherwise; tapping a note
 * selects that string, tapping the mode label toggles manual mode.
 */
@Composable
fun NotePanel(
    modifier: Modifier,
    isManualMode: Boolean,
    detectedNote: Int?,
    selectedNote: Int?,
    state: TunerState,
    option: TuningOption,
    iconRes: Int,
    onToggle: () -> Unit,
    onSelect: (Int) -> Unit,
) {
    val current = if (isManualMode) selectedNote else detectedNote
    val highlight = colorResource(state.colorRes)
    Column(
        modifier,
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(72.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            option.noteNames.forEachIndexed { i, name ->
                Text(
                    name,
                    color = if (i == current) highlight else Color.White,
                    fontSize = 22.sp,
                    modifier = Modifier.clickable { onSelect(i) }.padding(8.dp),
                )
            }
        }
        Text(
            stringResource(if (isManualMode) R.string.tuner_manual else R.string.tuner_auto),
            color = Color.White,
            modifier = Modifier.clickable { onToggle() }.padding(8.dp),
        )
    }
}
