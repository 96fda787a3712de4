/*
 * The communities page's search panel parts that the first commit names but does not hold
 * (CommunityListContent lays them out): the search field, and the clear and search buttons.
 */
package forum.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/** One line of search words. */
@Composable
fun CommunitySearchField(value: TextFieldValue, onValueChange: (TextFieldValue) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        textStyle = TextStyle(color = Color.White),
        placeholder = { Text("Search communities") },
    )
}

/** Clear empties the results; Search starts a search, a spinner showing while one runs. */
@Composable
fun CommunitySearchActions(modifier: Modifier, isSearching: Boolean, onClear: () -> Unit, onSearch: () -> Unit) {
    Row(modifier, horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
        if (isSearching) {
            CircularProgressIndicator(Modifier.size(20.dp))
        }
        TextButton(onClick = onClear) { Text("Clear") }
        Button(onClick = onSearch, enabled = !isSearching) { Text("Search") }
    }
}
