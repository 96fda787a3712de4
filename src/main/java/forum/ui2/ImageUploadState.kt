/*
 * Tracks one image's optional uri, file and id, its destination, and whether it is still waiting
 * to upload.
 */
package forum.ui2

import android.net.Uri
import com.lorsaria.amped.forum.data.ForumDestination

data class ImageUploadState(
	val uri: Uri?,
	val file: String? = null,
	val id: Int? = null,
	val state: ForumDestination,
	val toBeUploaded: Boolean = false
)
