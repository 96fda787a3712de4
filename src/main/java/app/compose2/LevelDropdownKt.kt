/*
 * A read-only dropdown field that shows currentLevel and lists items. Expansion is local state:
 * the box toggles it, and dismissing or choosing an item clears it. The displayed text changes
 * only when the caller passes a new currentLevel.
 */
package app.compose2

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun levelDropdown(
    modifier: Modifier,
    label: String,
    currentLevel: String,
    items: List<String>,
    onChange: (String) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    // Shown value follows currentLevel; it is recreated whenever currentLevel changes.
    val selectedItem by remember(currentLevel) { mutableStateOf(currentLevel) }

    // Tapping the anchor field calls onExpandedChange, which opens or closes the menu.
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }, modifier = modifier) {
        // Edits are ignored, so the text can change only through currentLevel.
        TextField(
            modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable, true),
            value = selectedItem,
            onValueChange = {},
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded) },
            singleLine = true,
            colors = ExposedDropdownMenuDefaults.textFieldColors()
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Items appear in list order, duplicates become separate entries, and an empty list
            // gives an empty menu. Choosing one calls onChange and then closes the menu.
            // selectedItem is not set here, so the old text stays until the caller recomposes with
            // the chosen level.
            items.forEach { level ->
                DropdownMenuItem(
                    text = { Text(level) },
                    onClick = {
                        onChange(level)
                        expanded = false
                    },
                    contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
                )
            }
        }
    }
}
