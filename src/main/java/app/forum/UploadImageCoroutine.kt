/*
 * Uploads a picked image: inside wrapApiCall, it resolves the Uri to a file path, re-encodes the image
 * as JPEG bytes through ImageUtils, and posts both multipart parts to uploadImage.
 */
package app.forum

import android.net.Uri
import app.photopicker.decodeScaledJpeg
import app.photopicker.getFilePathFromUri
import logging.Logger
import com.lorsaria.amped.core.MyApp
import calls.wrapApiCall
import com.lorsaria.amped.forum.data.UploadImageData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class UploadImageCoroutine(
    private val imageUri: Uri,
    private val interactor: ForumInteractor
) {

    suspend operator fun invoke() = wrapApiCall {

        class CoroutineBlock() {
            suspend operator fun invoke(): UploadImageData {
                Logger.log("uploadImage $imageUri")
                // The !! throws NullPointerException inside the apiCall block when no file path
                // can be resolved for the Uri.
                val compressedImageFile =
                    getFilePathFromUri(MyApp.instance.applicationContext, imageUri)!!
                val imageBytes = decodeScaledJpeg(compressedImageFile, 2 * 1024 * 1024, 2560, 2560, 90, 60, 5)
                val imagePart = MultipartBody.Part.createFormData(
                    "file",
                    "compressed_image.jpg",
                    imageBytes.toRequestBody("image/jpeg".toMediaTypeOrNull(), 0, imageBytes.size)
                )
                // A null filename makes this a plain form field carrying the text image, which is
                // sent alongside the file part.
                val mediaTypePart = MultipartBody.Part.createFormData("media_type", null, "image".toRequestBody())
                return interactor.api.uploadImage(mediaTypePart, imagePart)
            }
        }

        CoroutineBlock()()
    }
}
