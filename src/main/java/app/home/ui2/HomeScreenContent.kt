/*
 * Lays out a full-width row of two text buttons pushed to the end and centered vertically: a
 * confirm-labelled button whose click goes to a LessonCallback built from lessonsVisible, and a
 * cancel-labelled button that runs the given action.
 */
package app.home.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorsaria.amped.home.OpenAppSettingsAction

@Composable
fun HomeScreenContent(
    lessonsVisible: MutableState<Boolean>,
    activityState: OpenAppSettingsAction
) {
    Row(
        Modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextButton(
            onClick = remember(lessonsVisible) {
                // remember keyed on lessonsVisible reuses one callback across recompositions,
                // building a new one only when another state object is passed.
                { lessonsVisible.value = false }
            },
            content = DialogComposables.textButtonLambda
        )
        Spacer(Modifier.width(20.dp))
        TextButton(
            onClick = activityState,
            content = DialogComposables.cancelButtonLambda
        )
    }
}
