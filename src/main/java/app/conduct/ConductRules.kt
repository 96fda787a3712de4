/*
 * Shows ten titled rules of conduct in a scrolling list under a "< Forum" back link and a heading.
 * The titles and bodies are resolved during composition into an ordered list of (title, body)
 * pairs. The local rulesContent wraps that list in a LazyListScope lambda that emits one item per
 * pair. LazyColumn then runs that lambda. System back and the link both call onBack.
 */
package app.conduct

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R

@Composable
fun ConductRules(
    onBack: () -> Unit,
){
    // The order of the pairs sets the display order. first is the title and second is the body.
    // Adding a rule means adding a pair here, because rulesContent sizes its items from
    // rulesList.size.
    val rulesList = listOf(
        Pair(stringResource(R.string.rule1_title), stringResource(R.string.rule1)),
        Pair(stringResource(R.string.rule2_title), stringResource(R.string.rule2)),
        Pair(stringResource(R.string.rule3_title), stringResource(R.string.rule3)),
        Pair(stringResource(R.string.rule4_title), stringResource(R.string.rule4)),
        Pair(stringResource(R.string.rule5_title), stringResource(R.string.rule5)),
        Pair(stringResource(R.string.rule6_title), stringResource(R.string.rule6)),
        Pair(stringResource(R.string.rule7_title), stringResource(R.string.rule7)),
        Pair(stringResource(R.string.rule8_title), stringResource(R.string.rule8)),
        Pair(stringResource(R.string.rule9_title), stringResource(R.string.rule9)),
        Pair(stringResource(R.string.rule10_title), stringResource(R.string.rule10)),
    )

    // Returns a lambda instead of emitting UI itself. LazyColumn invokes it with its own scope,
    // and the lambda captures rulesList from the enclosing composition.
    fun rulesContent(
    ): LazyListScope.() -> Unit = {
        items(rulesList.size) { index ->
                Text(
                    text = rulesList[index].first,
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = Color.White,
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(2131296273)),
                    ),
                )

                // Only 4dp separates a title from its body inside one item. Separate rules are
                // 12dp apart because of spacedBy on the LazyColumn.
                Spacer(modifier = Modifier.height(4.dp))

                // The body is indented 28dp against the title's 20dp, so it sits 8dp further right
                // than its heading.
                Text(
                    text = rulesList[index].second,
                    modifier = Modifier.padding(horizontal = 28.dp),
                    color = Color.White,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(2131296286)),
                    ),
                )
        }
    }

    // Wrapped in a lambda so the current onBack is called when back is pressed.
    BackHandler(onBack = { onBack() })

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        SmallText(
            text = "< Forum",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp)
                .clickable(onClick = { onBack() }),
        )

        LargeText(
            text = "Rules of conduct",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )

        Spacer(modifier = Modifier.height(8.dp))

        // fillMaxSize takes the height left after the header. contentPadding adds 16dp above the
        // first rule and below the last one when scrolled.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = rulesContent(),
        )
    }
}
