/*
 * Card under the step row of the session page: today's lessons against the daily goal and the
 * weekly session goal.
 */
package app.pager

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun StreakCard(dailyCompleted: Int, numberOfSteps: Int, dailyLessonsState: Int, sessionsPerWeek: Int) {
	Card(modifier = Modifier.padding(16.dp)) {
		Column(modifier = Modifier.padding(16.dp)) {
			Text(text = "$dailyCompleted / $numberOfSteps")
			Text(text = "${sessionsPerWeek - dailyLessonsState} / $sessionsPerWeek")
		}
	}
}
