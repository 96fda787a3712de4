/*
 * Draws a search row: a single-line text field beside a clickable label. The caller owns the
 * field's text, and edits go back through onQueryChange. Focus is tracked in local state so the
 * trailing button animates in only while the field is focused. A coroutine watches the list's
 * scroll flag and hides the soft keyboard once scrolling begins. This works only if the caller
 * passes the same LazyListState the list uses.
 */
package searchbar

import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R.color
import com.lorsaria.amped.R.font
import com.lorsaria.amped.R.string
import androidx.compose.foundation.layout.Arrangement
import logging.Logger

@Composable
fun SearchBar(
        query: String,
        lazyState: ScrollableState,
        onQueryChange: (String) -> Unit,
        onSearch: () -> Unit,
        onClear: () -> Unit
) {
    // Remembered so focus survives recomposition. onFocusChanged writes it and the trailing
    // AnimatedVisibility reads it, so every focus change animates the button in or out.
    val isSearchFocused = remember { mutableStateOf(false) }
    // Null when no keyboard controller is available, hence the safe calls wherever it is used.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so the same requester stays attached to the TextField across recompositions.
    val focusRequester = remember { FocusRequester() }

    // Keyed on lazyState: passing a new list state cancels this coroutine and starts one that
    // watches the new state.
    LaunchedEffect(lazyState) {
        // snapshotFlow emits isScrollInProgress whenever the snapshot read sees it change, and the
        // flow passes through distinctUntilChanged before collection. Only true values act, so the end of a
        // scroll does nothing.
        snapshotFlow { lazyState.isScrollInProgress }.distinctUntilChanged()
                .collect { isScrolling ->
                    if (isScrolling) {
                        // Runs at every scroll start, even when the keyboard is already hidden.
                        keyboardController?.hide()
                        Logger.log(
                                "User started scrolling, hiding keyboard"
                        )
                    }
                }
    }

    // Fixed at a height of 75dp with uneven side padding, 16dp at the start and 8dp at the end;
    // children are placed by e_2.f and b_2.k.
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .height(75.dp)
                    .padding(start = 16.dp, end = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
    ) {
        // Controlled field: it shows query exactly as passed, so a keystroke appears only after
        // the caller feeds the new value back in. Setting singleLine with maxLines 1 stops Enter
        // from adding lines. Matching focused and unfocused indicator colours keep the underline
        // unchanged on focus.
        TextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.onFocusChanged({ focusState -> isSearchFocused.value = focusState.isFocused }).focusRequester(focusRequester),

            placeholder = SearchBarDefaults.leadingIconLambda,
            leadingIcon = SearchBarDefaults.searchIconLambda,
            trailingIcon = {
                AnimatedVisibility(visible = isSearchFocused.value) {
                    AnimatedClearButton(onSearch)
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            singleLine = true,
            maxLines = 1,
            shape = RoundedCornerShape(20),
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.White,
                backgroundColor = colorResource(2131100550),
                cursorColor = colorResource(2131099798),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                placeholderColor = Color.White
            )
        )
        // Tapping this label calls onClear. It shares the placeholder's 14sp Roboto Medium but
        // uses the main button colour.
        Text(
            text = stringResource(
                id = string.type_to_search
            ),
            modifier = Modifier.clickable(

                onClick = {
                    onClear()
                }
            ),
            color = colorResource(
                color.main_buttons
            ),
            fontSize = 14.sp,
            fontFamily = FontFamily(
                Font(resId = font.robotomedium)
            )
        )

        }
}
