/*
 * The dark backdrop the episode screens draw their content on (ZenleNoScreen).
 */
package backdrop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun DynamicBackground(content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) { content() }
}
