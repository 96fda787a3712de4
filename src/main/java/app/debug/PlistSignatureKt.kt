/*
 * Shows the stored plist signature values as label and value rows under a "plist md5" title.
 * PlistMd5Section draws the title and then calls PlistSignatureSection. That function reads the
 * "plist_signature" JSON string from shared preferences and parses it into a PlistSignature. It
 * then emits one SignatureLines row for each of its five fields.
 */
package app.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.networking.provider.PlistSignature
import app.preferences.PreferenceStore
import com.google.gson.Gson
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color

@Composable fun SignatureLines(first: String, signature: String) {
    // SpaceBetween keeps the label at the start of the row and the value at the end.
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(first, color = Color.White)
        Text(signature, color = Color.White)
    }
}

@Composable fun PlistSignatureSection() {
    val preferences = PreferenceStore.of(MyApp).preferences
    // This is null when the preferences object is missing or the key was never written, and in
    // both cases no rows are drawn.
    val stored = preferences?.getString("plist_signature", null)
    // The result is not remembered, so the preference read and the JSON parse repeat on every
    // recomposition.
    val signature = stored?.let { Gson().fromJson(it, PlistSignature::class.java) }
    if (signature != null) {
        SignatureLines("learn", signature.learn)
        SignatureLines("songs", signature.songs)
        SignatureLines("guides", signature.guides)
        SignatureLines("songs_ui", signature.songs_ui)
        SignatureLines("guides_ui", signature.guides_ui)
    }
}

@Composable fun PlistMd5Section() {
    showTitle(android.R.drawable.ic_dialog_info, "plist md5")
    PlistSignatureSection()
    // The gap comes after the rows, so it still appears when no signature was stored.
    Spacer(Modifier.height(8.dp))
}
