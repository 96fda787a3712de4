/*
 * Lays out a width-capped, vertically scrolling column holding a step row, a streak card and the
 * week PageIndicator, all fed from SessionViewModel. `lessonsPerDay` and `sessionsPerWeek` are
 * copied into remembered state on first composition, so later changes to those properties don't
 * reach the children. The `intValue` states, by contrast, are read every time the screen composes.
 */
package app.pager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PagerScreen(viewModel: SessionViewModel) {
	val previousUserState by remember { mutableIntStateOf(viewModel.lessonsPerDay) }

	val sessionsPerWeek by remember { mutableIntStateOf(viewModel.sessionsPerWeek) }
	
	Column(
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.CenterHorizontally,
			modifier = Modifier
					.widthIn(max = 450.dp)
					.verticalScroll(rememberScrollState())
	) {
	
		StepProgressRow(
				dailyCompleted = viewModel.userState.intValue,
				numberOfSteps = previousUserState,
		)
	
		StreakCard(
				dailyCompleted = viewModel.userState.intValue,
				numberOfSteps = previousUserState,
				dailyLessonsState = viewModel.dailyLessonsState.intValue,
				sessionsPerWeek = sessionsPerWeek
		)
		// Example: `sessionsPerWeek` 5 minus `dailyLessonsState` 2 passes a total of 3; with a
		// nonzero `completed`, that selects the indicator's last description branch.
		PageIndicator(
				completed = viewModel.sessionsPerWeekState.intValue,
				total = sessionsPerWeek - viewModel.dailyLessonsState.intValue
		)
	}
}
