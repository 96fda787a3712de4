/*
 * Shows a dialog content's confirm-text string resource as centered, full-width 14sp text in color
 * Y0.L_2.f, with a font loaded from a numeric resource id.
 */
package forum.ui

import app.dialog.DialogContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Shares PostTitle's color and centering but uses a smaller size and a different font id.
 */
@Composable
fun PostBody(post: DialogContent) =
    Text(
        text = stringResource(post.confirmTextRes),
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(2131296286)),
        textAlign = TextAlign.Center
    )
