/*
 * The playground's Compose menu, which the activity sets as its content: the level meter
 * (PlaygroundScaffold), then the two settings lists that populateSettings fills, inputDevices and
 * outputDevices, each row inflated from its item's layout and bound to the item by
 * DataBoundRecyclerAdapter. The lists are empty until RECORD_AUDIO is granted.
 */
package com.lorsaria.amped.audioplayground

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carousel.DataBoundRecyclerAdapter

@Composable
fun PlaygroundActivity.PlaygroundMainMenu() {
    Column(Modifier.fillMaxSize()) {
        PlaygroundScaffold(this@PlaygroundMainMenu)()
        for (list in listOf(viewModel.inputDevices, viewModel.outputDevices)) {
            val items by list.observeAsState()
            AndroidView(
                factory = { context ->
                    RecyclerView(context).apply {
                        layoutManager = LinearLayoutManager(context)
                        adapter = DataBoundRecyclerAdapter(this@PlaygroundMainMenu, false, null, null)
                    }
                },
                modifier = Modifier.weight(1f).fillMaxWidth(),
                update = { (it.adapter as DataBoundRecyclerAdapter).submitList(items) },
            )
        }
    }
}
