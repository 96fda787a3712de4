/*
 * A home screen card: its text, with a close button at the top end.
 */
package com.lorsaria.amped.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cards.CardModel
import widgets.CloseButton

@Composable
fun HomeCard(cardModel: CardModel, onClose: () -> Unit) {
    // Dark with white text, so the white close button shows.
    Card(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.DarkGray, contentColor = Color.White),
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(cardModel.text, modifier = Modifier.padding(16.dp).padding(end = 40.dp))
            CloseButton(modifier = Modifier.align(Alignment.TopEnd), onClick = onClose)
        }
    }
}
