/*
 * Draws the profile edit dialog and, on top of it, any dialog produced by handling the profile
 * picture. pictureState is shared: OnUriSelected and UsernameChangeHandler write to it, and the
 * dialog actions clear it. Setting it to null hides the result dialog on the next recomposition.
 */
package app.home.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.dialog.DialogContent
import app.home.ui2.HomeViewModel
import app.ui.dialog.ContentDialog
import com.lorsaria.amped.networking.networking.user.model.UserProfile

class UserProfileEditContent(
    private val profile: UserProfile,
    private val editor: HomeViewModel
) {

    @Composable
    operator fun invoke(onRequestCloseEdit: () -> Unit) {

        // Dialog shown after the profile picture has been handled
        val pictureState = remember { mutableStateOf<DialogContent?>(null) }
        val margin = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp)
        // Keyed on onRequestCloseEdit, so the wrapper changes only when the caller passes a new
        // function.
        val dismissProfileWrap = remember(onRequestCloseEdit) {
            CallbackAction(onRequestCloseEdit)
        }

        UserProfileComposable(
            margin,
            profile,
            UsernameChangeHandler(editor, onRequestCloseEdit, pictureState),
            dismissProfileWrap,
            OnUriSelected(
                editor,
                onRequestCloseEdit,
                pictureState
            ),
            0
        )()

        val dialogContent = pictureState.value
        // The result dialog appears only while pictureState holds content.
        if (dialogContent != null) {
            // The primary and secondary actions both clear pictureState, so either button
            // dismisses the dialog the same way.
            val dialogPrimary = remember { ClearValueAction(pictureState) }
            val dialogSecondary =
                remember { ClearAndFalseAction.ClearAction(pictureState) }
            ContentDialog(
                content = dialogContent,
                onPrimary = dialogPrimary,
                onSecondary = dialogSecondary
            )
        }
    }
}
