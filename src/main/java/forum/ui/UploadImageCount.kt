/*
 * Returns the size of the captured upload image list each time it is invoked.
 */
package forum.ui

import com.lorsaria.amped.forum.data.UploadImageData

class UploadImageCount(private val uploadImages: List<UploadImageData>) : Function0<Int> {
    override fun invoke(): Int = uploadImages.size
}
