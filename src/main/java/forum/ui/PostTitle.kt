/*
 * Shows a dialog content's title string resource as centered, full-width 24sp text in color
 * Y0.L_2.f, using a font loaded from a numeric resource id.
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
 * Styled like PostBody except for the title resource, the larger size and the font id.
 */
@Composable
fun PostTitle(post: DialogContent) =
    Text(
        text = stringResource(post.titleRes),
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        fontSize = 24.sp,
        fontFamily = FontFamily(Font(2131296273)),
        textAlign = TextAlign.Center
    )
