/*
 * Renders a debug panel with a title and two rows of buttons labelled for forcing failures. The
 * first button gets a CrashActionWrapper around CrashTestAction. The second receives the coroutine
 * scope, both result states and the context through StartRefreshAction, and shows networkResult as
 * its current value.
 */
package app.debug

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.post.ui.TriStateOutlinedButton

@Composable fun ForceErrors() {
    // Remembered but never read.
    val errorForced = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Not shown by any button here; it only reaches StartRefreshAction.
    val crashResult = remember { mutableStateOf(false) }
    // Starts as null, so the refresh button begins in its third, unset state.
    val networkResult = remember { mutableStateOf<Boolean?>(null) }

    showTitle(2131231400, "Force Errors")

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 8.dp)
        .padding(bottom = 12.dp)) {

        // Remembered so the same wrapper instance survives recompositions.
        TriStateOutlinedButton("Force a crash", onClick = remember { CrashActionWrapper(CrashTestAction) })
    }

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 8.dp)
        .padding(bottom = 12.dp)) {

        // Unlike the crash handler, a new StartRefreshAction is built on every recomposition.
        TriStateOutlinedButton("Force a tokenRefresh with handleHttpFlow", networkResult.value,
            StartRefreshAction(coroutineScope, networkResult, crashResult, context))
    }
}
