/*
 * Builds a full-screen profile editor on a black Scaffold: its top bar is ActionButtonContent and
 * its body ProfileScreenContent (the avatar, the hint lines and a username field). The username
 * text lives in EditProfileDialog and is passed down to UsernameField. The top bar's header button
 * calls onCancel, and its save label calls onDone with the name. Save is enabled only by the same
 * change-and-length rule that UsernameField uses to colour its border. Tapping the avatar raises
 * ImageCaptureDialog, whose gallery and camera paths both end in onImageSelected with the
 * picture's Uri; the gallery path goes through an activity-result launcher registered in the
 * editor.
 */
package app.home.compose

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import androidx.compose.runtime.MutableState
import forum.ui.photoPicker

@Composable
fun EditProfileDialog(
    contentPadding: PaddingValues,
    profile: UserProfile?,
    onDone: UsernameChangeHandler,
    onCancel: () -> Unit,
    onImageSelected: OnUriSelected
) {
    // Seeded once from the profile and kept across recreation by rememberSaveable, which has no
    // key. A later profile change therefore leaves the typed text alone, while initialUsername
    // below is recomputed whenever profileUsername changes.
    val usernameState = rememberSaveable { mutableStateOf(profile?.profileUsername ?: "") }
    var username by usernameState
    val initialUsername = remember(profile?.profileUsername) { profile?.profileUsername ?: "" }

    val showImageCaptureState = remember(calculation = FalseStateFactory)
    var showImageCapture by showImageCaptureState

    val scrollState = rememberScrollState()
    // GetContent returns a nullable Uri, null when nothing is picked; PickerResultHandler closes
    // the dialog and hands the Uri to onImageSelected. The launcher lives here rather than in
    // ImageCaptureDialog because the dialog leaves composition as soon as the picker is launched.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let(PickerResultHandler(0, onImageSelected, showImageCaptureState))
    }

    // Raw text is compared with initialUsername, but the length check uses trimmed text. With
    // initial "alice", "bob" (3) keeps Check disabled, while " bob12 " (5 after trimming) enables
    // it and onDone receives "bob12".
    val isSaveEnabled = username.isNotBlank() &&
            username != initialUsername &&
            username.trim().length >= 5

    // Avatar diameter in dp is 55% of the screen width, capped at 240: a 360dp screen gives 198dp,
    // and a 480dp screen gives 264, which is capped to 240.
    val screenWidth = LocalConfiguration.current.screenWidthDp * 0.55f
    val maxWidth = minOf(screenWidth, 240f)

    Scaffold(
        topBar = { ActionButtonContent(onCancel, isSaveEnabled, onDone, usernameState)() },
        containerColor = Color.Black
    ) { innerPadding ->
        ProfileScreenContent(contentPadding, scrollState, initialUsername, usernameState, profile, maxWidth, showImageCaptureState)(innerPadding)
    }

    // All three callbacks clear showImageCapture, so the dialog closes after a photo is taken,
    // when the gallery is launched and on dismissal. The gallery result arrives later through
    // galleryLauncher.
    if (showImageCapture) {
        ImageCaptureDialog(
            onImageCaptured = {
                it?.let(onImageSelected)
                showImageCapture = false
            },
            onTakePhoto = ActionDispatcher(0, galleryLauncher, showImageCaptureState),
            onDismiss = ClearAndFalseAction.FalseAction(showImageCaptureState)
        )
    }
}

@Composable
fun ImageCaptureDialog(
    onImageCaptured: (Uri?) -> Unit,
    onTakePhoto: ActionDispatcher,
    onDismiss: () -> Unit
) {
    // All actions sit in the confirmButton slot and there is no dismissButton. Outside taps and
    // back go to onDismissRequest, which the caller uses to hide the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { ProfileUriPicker(onImageCaptured, onTakePhoto, onDismiss)() },
        title = { Text(text = "Change profile picture", color = Color.White) },
        containerColor = colorResource(2131099749)
    )
}

@Composable
fun ImageCaptureContent(onImageCaptured: (Uri) -> Unit, onTakePhoto: ActionDispatcher, onDismiss: () -> Unit) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The taken photo's Uri is forwarded unchanged to onImageCaptured; the camera button is
        // the profile's (ProfileLambdas.onClickLambda), which photoPicker hands its camera start.
        photoPicker({ uris ->
            onImageCaptured(uris.first())
        }, ProfileLambdas.onClickLambda)
        // Launching the gallery is left to the caller's onTakePhoto, since this content has no
        // launcher of its own.
        Button(
            onClick = { onTakePhoto() },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            border = BorderStroke(1.dp, colorResource(2131099798))
        ) {
            Text(text = "Choose from gallery", color = Color.White)
        }
        Button(
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
        ) {
            Text(text = "Cancel", color = Color.White)
        }
    }
}

@Composable
fun ProfileHintText() {
    Text(
        text = stringResource(2131887097),
        color = Color.White,
        fontSize = 18.sp,
        fontFamily = FontFamily(Font(2131296286))
    )
}

@Composable
fun UsernameField(
    username: String,
    initialUsername: String,
    onUsernameChange: (String) -> Unit,
    modifier: Modifier
) {
    val errorColor = colorResource(2131099747)
    // Starts at the valid-change colour, which the checks below may replace. A changed name of 5
    // or more trimmed characters keeps this colour for both the border and the Check icon.
    var borderColor = colorResource(2131100447)
    val backgroundColor = colorResource(2131099835)
    val shape = RoundedCornerShape(14.dp)
    // These flags match EditProfileDialog's save rule, so the field shows an error exactly when
    // the name has changed and its trimmed length is under 5. For example, "ab  " trims to length
    // 2 and shows the error.
    val isUnchanged = username == initialUsername
    val isLongEnough = username.trim().length >= 5
    // No border while unchanged, error colour while too short
    if (isUnchanged) {
        borderColor = Color.Transparent
    } else if (!isLongEnough) {
        borderColor = errorColor
    }
    val fontSize = 16.sp

    Column(modifier = modifier) {
        // Clip and background draw the rounded fill behind the transparent TextField. The 2dp
        // border is added only after an edit, using the colour chosen above.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(backgroundColor)
                .then(if (!isUnchanged) Modifier.border(2.dp, borderColor, shape) else Modifier)
        ) {
            // The field's own container and indicators are transparent, so the Box provides its
            // look. onValueChange forwards only text that differs from the current username, on a
            // single-line ASCII keyboard.
            TextField(
                value = username,
                onValueChange = { if (it != username) onUsernameChange(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 52.dp),
                textStyle = LocalTextStyle.current.copy(
                    color = Color.White,
                    fontSize = fontSize,
                    fontFamily = FontFamily(Font(2131296286))
                ),
                placeholder = { Text(text = "Username", color = Color.Gray) },
                trailingIcon = {
                    if (!isUnchanged) {
                        // Shows Check for a valid edit and Close for a too-short one, tinted with
                        // borderColor so icon and border always match.
                        Icon(
                            if (isLongEnough) Icons.Default.Check else Icons.Default.Close,
                            contentDescription = null,
                            tint = borderColor
                        )
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii),
                singleLine = true,
                shape = shape,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    cursorColor = Color.White,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        }
        // Uses the same condition that selects errorColor for the border, so the message, the
        // error border and the Close icon appear and vanish together.
        if (!isUnchanged && !isLongEnough) {
            Text(
                text = "The username is too short",
                modifier = Modifier.padding(start = 6.dp, top = 6.dp),
                color = errorColor,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(2131296286))
            )
        }
    }
}
