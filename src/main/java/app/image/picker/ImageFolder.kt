/*
 * Holds one image folder: its name, id, cover image and image list. The image count reads 0 when
 * the list is null. Two folders are equal when name and id both match, or when they are the same
 * instance.
 */
package app.image.picker

import com.gh.zqzs.common.widget.multiImagePicker.model.ImageEntity

class ImageFolder {

    var name: String? = null
    var id: String? = null
    var cover: ImageEntity? = null
    var images: ArrayList<ImageEntity>? = null

    val imageCount: Int
        get() = images?.size ?: 0

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return if (other is ImageFolder) {
            // This checks other.name and this id. When either is null, only the same instance
            // is equal.
            if (other.name == null || id == null) {
                super.equals(other)
            } else {
                other.name == name && other.id == id || super.equals(other)
            }
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        val n = name
        val i = id
        // A folder missing its name or id hashes by identity; otherwise for example it is
        // name.hashCode() * 31 + id.hashCode().
        return if (n == null || i == null) System.identityHashCode(this) else n.hashCode() * 31 + i.hashCode()
    }

}
