/*
 * Provides a camera button and a photo picker that goes from a tap through a camera-permission
 * request to a camera launch. Tapping the trigger sets showCamera, and while it is true
 * RequestPermissions is composed for the CAMERA permission. Granting the permission invokes
 * CameraImageUriProvider, while denying it clears showCamera. capturedImageUri is shared between
 * the provider and PhotoSaveResultHandler. The handler receives the launcher's result and reports
 * a single Uri to the caller as a one-element list.
 */
package forum.ui

import android.Manifest
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.lorsaria.amped.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import app.photopicker.CameraImageUriProvider
import app.photopicker.PhotoSaveResultHandler
import app.compose2.RequestPermissions

/**
 * Full-width button with the community_peru container color and corners rounded at 8 percent.
 */
@Composable
fun cameraButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.community_peru)
        ),
        shape = RoundedCornerShape(8),
        content = ForumComposables.fabContent
    )
}

@Composable
fun photoPicker(
    onImageCaptured: (List<Uri>) -> Unit,
    content: (@Composable (() -> Unit) -> Unit)? = null
) {
    val showCamera = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val capturedImageUri = remember { mutableStateOf<Uri?>(null) }

    // Keyed on onImageCaptured, so a new caller callback replaces the wrapper that turns one Uri
    // into a one-element list.
    val onPhotoReceived = remember(onImageCaptured) { { uri: Uri -> onImageCaptured(listOf(uri)) } }

    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture(),
        onResult = PhotoSaveResultHandler(
            onPhotoReceived,
            capturedImageUri,
            context
        )
    )

    // Created once per composition and given the same capturedImageUri state that the result
    // handler reads.
    val getTempUri = remember {
        CameraImageUriProvider(context, cameraLauncher, capturedImageUri)
    }

    val openCamera = remember {
        { showCamera.value = true }
    }

    // A caller-supplied content receives openCamera to draw its own trigger; otherwise a default
    // icon button is shown.
    if (content != null) {
        content(openCamera)
    } else {
        IconButton(
            onClick = openCamera,
            content = ForumComposables.cameraIconContent
        )
    }

    // The permission request exists only while showCamera is true.
    if (showCamera.value) {
        val onLaunch = remember(getTempUri) { { getTempUri() } }
        val onResult = remember { { _: Boolean -> showCamera.value = false } }

        RequestPermissions(
            true,
            permission = Manifest.permission.CAMERA,
            onPermissionGranted = onLaunch,
            onPermissionDenied = onResult,
            rationaleContent = ForumComposables.permissionContent
        )
    }
}
