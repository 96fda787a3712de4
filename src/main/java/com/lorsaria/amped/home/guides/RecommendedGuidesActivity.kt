/*
 * Shows recommended guide cards in one horizontal row, built from a playlist carried by the
 * launching intent. The lazily read playlist feeds PlaylistViewModelInitializer, which the
 * ViewModelProvider factory uses to build a GuidesViewModel. The first access to viewModel happens
 * when onCreate sets the Compose content, and its items then yield one GuideCard each.
 */
package com.lorsaria.amped.home.guides

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.gridscreen.GuidesViewModel
import com.lorsaria.amped.R
import com.lorsaria.amped.plist_models.models.AfterChapter

class RecommendedGuidesActivity : ComponentActivity() {
    /**
     * Read on first access, and null when the intent has no extra under this key; that null
     * reaches the view model unchanged.
     */
    val playlist by lazy {
        intent.getParcelableExtra<AfterChapter>("guides_playlist")
    }
    /**
     * The initializer runs only when the provider holds no GuidesViewModel for this activity, so
     * one that survives a configuration change keeps its original playlist.
     */
    private val viewModel: GuidesViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory {
                initializer { PlaylistViewModelInitializer(this@RecommendedGuidesActivity).invoke() }
            })[GuidesViewModel::class.java]
    }

    @Composable
    private fun ScreenContent(viewModel: GuidesViewModel) {
        // Read once and kept across recompositions, so the row keeps using the list reference seen
        // at first composition.
        val chapters = remember { viewModel.items }
        val context = LocalContext.current
        Column(modifier = Modifier.fillMaxSize()) {
            // Tapping the arrow calls finish(); Color.Unspecified draws the drawable in its own
            // colours.
            Icon(
                painter = painterResource(id = R.drawable.left_arrow),
                contentDescription = "backButton",
                modifier = Modifier
                    .padding(start = 32.dp, top = 32.dp)
                    .clickable { finish() },
                tint = Color.Unspecified)
            Text(
                text = "RECOMMENDED GUIDES",
                modifier = Modifier.padding(start = 32.dp, top = 24.dp, bottom = 10.dp),
                color = colorResource(id = R.color.nunito_gold_text),
                fontFamily = FontFamily(Font(R.font.poppins_gold_regular)),
                fontSize = 24.sp
            )
            LazyRow(
                state = rememberLazyListState(), modifier = Modifier.padding(start = 32.dp, bottom = 16.dp)
            ) {
                // Keys are chapter titles, so titles must be distinct because LazyRow rejects
                // duplicate keys.
                items(count = chapters.size, key = GuideItemKeyProvider(chapters)) {
                    GuideItemContent(chapters, viewModel, context).Item(this, it)
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ScreenContent(viewModel)
        }
    }
}
