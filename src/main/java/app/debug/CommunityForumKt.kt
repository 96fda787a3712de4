/*
 * Shows a debug section with two switches for the top-level flags forceFeedLoadFailure and
 * forcePostsLoadFailure. Each LabeledSwitch keeps its own remembered state seeded from the flag.
 * On a toggle it updates that state and then calls the matching setter object.
 */
package app.debug

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color

/**
 * These are plain top-level vars rather than Compose state, so writing them never triggers
 * recomposition.
 */
var forceFeedLoadFailure = false
var forcePostsLoadFailure = false

@Composable fun CommunityForumSection() {
    showTitle(android.R.drawable.ic_dialog_info, "Community forum")
    LabeledSwitch("force post feed load page failure", forceFeedLoadFailure, SetForceFeedFailure)
    LabeledSwitch("force posts load page failure", forcePostsLoadFailure, SetForcePostsFailure)
}

@Composable fun LabeledSwitch(text: String, initialValue: Boolean, onChange: (Boolean) -> Unit) {
    // initialValue is read only on first composition, so later changes to the flag made elsewhere
    // do not move the switch.
    val switchState = remember { mutableStateOf(initialValue) }

    Row(Modifier
        .fillMaxWidth()
        .padding(horizontal = 28.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = text,
            color = Color.White,
        )

        Spacer(Modifier.width(24.dp))

        Switch(
            checked = switchState.value,
            onCheckedChange = {
                switchState.value = it
                onChange(it)
            }
        )
    }
}
