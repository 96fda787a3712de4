/*
 * A small search/close icon whose tint follows the toggled state.
 */
package app.home.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lorsaria.amped.R

@Composable
fun showSearchIcon(toggled:Boolean){

    // The toggled state swaps the search icon for a close icon and changes the tint with it.
    val icon=if(toggled) R.drawable.close_ic  else R.drawable.search_ic
    val colorID= if(toggled) R.color.primary_mid else R.color.dark_primary

    Icon(
        painter = painterResource(icon),
        contentDescription = "search songs",
        modifier = Modifier.size(15.dp).padding(start = 3.dp),
        tint = colorResource(colorID)
    )
}
