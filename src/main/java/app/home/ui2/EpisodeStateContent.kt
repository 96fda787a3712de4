/*
 * Switches what is drawn on the Int phase it receives: 0 draws nothing, 1 animates the title alone
 * and 2 animates title and subtitle as a column. Any other phase also draws nothing, because the
 * when has no else branch. Each phase reads the states' .value inside the composable lambda, so an
 * edit to either state recomposes the block.
 */
package app.home.ui2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/*
 * AnimatedContent block that renders nothing, the title, or title + subtitle.
 * It observes the title and subtitle MutableStates.
 */
fun EpisodeStateContent(
    titleState: MutableState<String>,
    subtitleState: MutableState<String>,
): @Composable AnimatedContentScope.(Int) -> Unit = { phase ->
    when (phase) {
        0 -> {
            // Nothing to show
        }
        1 -> {
            // Show only the title
            AnimatedContent(
                targetState = titleState.value,
                transitionSpec = ContentSlideTransitionLambda,
            ) { title ->
                Text(text = title)
            }
        }
        2 -> {
            // Show title and subtitle together
            val content = Pair(titleState.value, subtitleState.value)
            // The Pair compares both strings, so a change to either the title or the subtitle runs
            // the 400/200 ms fade of ContentTransitionSpec on the whole column.
            AnimatedContent(
                targetState = content,
                transitionSpec = ContentTransitionSpec,
            ) { (title, subtitle) ->
                Column {
                    Text(text = title)
                    Text(text = subtitle)
                }
            }
        }
    }
}
