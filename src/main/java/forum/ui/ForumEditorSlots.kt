/*
 * The post/comment editor's fixed composable slots: the field placeholders and the submit button's
 * label (ForumEditorSlots), and the camera trigger, camera button label and camera rationale that
 * PhotoComponents draws (ForumComposables).
 */
package forum.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorsaria.amped.R

object ForumEditorSlots {
    val titlePlaceholder: @Composable () -> Unit = {
        Text(stringResource(R.string.forum_editor_title_hint), color = Color(0xFF9AA0A6))
    }

    val bodyPlaceholder: @Composable () -> Unit = {
        Text(stringResource(R.string.forum_editor_body_hint), color = Color(0xFF9AA0A6))
    }

    val submitButtonContent: @Composable RowScope.() -> Unit = {
        TitleText(stringResource(R.string.forum_editor_submit))()
    }
}

object ForumComposables {
    val fabContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.forum_editor_take_photo), color = Color.White)
    }

    val cameraIconContent: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_forum_camera), stringResource(R.string.forum_editor_take_photo), tint = Color.White)
    }

    /** The camera rationale: the message and a button that asks again. */
    val permissionContent: @Composable (() -> Unit) -> Unit = { askAgain ->
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.camera_permission_title), color = Color.White)
            Text(stringResource(R.string.camera_permission_message), color = Color.White)
            TextButton(onClick = askAgain) { Text(stringResource(R.string.forum_editor_allow)) }
        }
    }
}
