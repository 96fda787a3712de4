/*
 * Holds the composable slot contents that the search bar reuses: a placeholder text, a leading
 * search icon and a clear icon. Each is a lambda stored once in the object. Callers therefore pass
 * the same instance into TextField and IconButton slots rather than building new lambdas on each
 * recomposition.
 */
package searchbar

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R.color
import com.lorsaria.amped.R.drawable
import com.lorsaria.amped.R.font
import com.lorsaria.amped.R.string
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

object SearchBarDefaults {

    /**
     * SearchBar passes this as the placeholder slot, so it shows only while the field is empty. It
     * is drawn at 14sp in Roboto Medium with colour Color.White.
     */
    val leadingIconLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(string.beta_tag),
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = FontFamily(
                Font(resId = font.robotomedium)
            )
        )
    }

    /**
     * Used as the leading icon; the 8dp start padding spaces it from the field's edge.
     */
    val searchIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(drawable.search_songs),
            contentDescription = "search songs",
            modifier = Modifier.padding(start = 8.dp),
            tint = colorResource(color.primary_text)
        )
    }

    /**
     * Filled in by AnimatedClearButton as IconButton content; the vector comes from d_2.a, and the
     * description is a localised string for screen readers.
     */
    val clearIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(string.clear),
            tint = colorResource(color.secondary_text)
        )
    }
}
