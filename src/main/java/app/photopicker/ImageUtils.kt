/*
 * Turns an image file into JPEG bytes that fit size limits, and resolves a document, content or
 * file Uri to a file path. decodeScaledJpeg decodes the file, applies the EXIF orientation through
 * a matrix, scales down to fit the bounding box, then recompresses at falling quality until the
 * bytes fit or the quality floor is reached. getFilePathFromUri picks the media collection for
 * document Uris and reads the _data column through queryDataColumn.
 */
package app.photopicker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.media.ExifInterface
import java.io.ByteArrayOutputStream

fun decodeScaledJpeg(
    filePath: String,
    maxDataSize: Int,
    maxWidth: Int,
    maxHeight: Int,
    initialQuality: Int,
    minQuality: Int,
    qualityStep: Int
): ByteArray {
    val original = BitmapFactory.decodeFile(filePath)
        ?: throw IllegalStateException("decode failed: $filePath")

    val exif = ExifInterface(filePath)
    val orientationAttribute = exif.getAttributeInt("Orientation", 1)

    val rotatedBitmap = run {
        val matrix = Matrix()
        // Values 2 to 8 map to a flip, a rotation or both; any other value leaves the matrix as
        // identity, so the decoded bitmap is used as is.
        when (orientationAttribute) {
            2 -> matrix.preScale(-1f, 1f)
            3 -> matrix.postRotate(180f)
            4 -> matrix.preScale(1f, -1f)
            5 -> {
                matrix.postRotate(90f)
                matrix.preScale(-1f, 1f)
            }
            6 -> matrix.postRotate(90f)
            7 -> {
                matrix.postRotate(270f)
                matrix.preScale(-1f, 1f)
            }
            8 -> matrix.postRotate(270f)
        }
        if (matrix.isIdentity) {
            original
        } else {
            val rotated = Bitmap.createBitmap(
                original, 0, 0, original.width, original.height, matrix, true
            )
            // createBitmap can hand back the source itself, so the original is recycled only when
            // a new bitmap was made.
            if (rotated != original) original.recycle()
            rotated
        }
    }

    // Fits both bounds, e.g. 4000x3000 into 1600x1600 gives min(0.4, 0.533) = 0.4 and a 1600x1200
    // result; clamping at 1 keeps small images from being enlarged.
    val scale = minOf(
        maxWidth.toFloat() / rotatedBitmap.width,
        maxHeight.toFloat() / rotatedBitmap.height
    )
    val clamped = scale.coerceAtMost(1f)
    val outBitmap = if (clamped < 1f) {
        val scaled = Bitmap.createScaledBitmap(
            rotatedBitmap,
            (rotatedBitmap.width * clamped).toInt(),
            (rotatedBitmap.height * clamped).toInt(),
            true
        )
        if (scaled != rotatedBitmap) rotatedBitmap.recycle()
        scaled
    } else {
        rotatedBitmap
    }

    val stream = ByteArrayOutputStream()
    var quality = initialQuality

    outBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
    var data = stream.toByteArray()

    // Each pass lowers quality by qualityStep and compresses at no less than minQuality: with 90,
    // 50 and 15, passes use 75, 60, then 50 and stop. The last bytes are returned even if still
    // above maxDataSize.
    while (data.size > maxDataSize && quality > minQuality) {
        quality -= qualityStep
        // Reset clears the previous attempt so the array holds a single JPEG.
        stream.reset()
        outBitmap.compress(
            Bitmap.CompressFormat.JPEG,
            if (quality < minQuality) minQuality else quality,
            stream
        )
        data = stream.toByteArray()
    }

    return data
}

fun getFilePathFromUri(context: Context, uri: Uri): String? {
    return when {
        DocumentsContract.isDocumentUri(context, uri) -> {
            val docId = DocumentsContract.getDocumentId(uri)
            // A document id such as "image:42" splits into a media type and a row id, which is
            // matched against _id in that collection.
            val split = docId.split(":")
            val contentUri = when (split[0] as String) {
                "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                else -> null
            }
            queryDataColumn(context, contentUri, "_id=?", arrayOf(split.getOrNull(1) ?: return null))
        }
        uri.scheme == "content" ->
            queryDataColumn(context, uri, null, null)
        // A file Uri already carries the path.
        uri.scheme == "file" ->
            uri.path
        else -> null
    }
}

private fun queryDataColumn(
    context: Context,
    uri: Uri?,
    selection: String?,
    selectionArgs: Array<String>?
): String? {
    if (uri == null) return null
    val projection = arrayOf("_data")
    // use closes the cursor on every path, the early return included; a null cursor or an empty
    // result gives null.
    context.contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
        val columnIndex = cursor.getColumnIndexOrThrow("_data")
        if (cursor.moveToFirst()) {
            return cursor.getString(columnIndex)
        }
    }
    return null
}
