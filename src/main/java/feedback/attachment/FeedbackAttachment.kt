/*
 * Holds one feedback attachment and compares, hashes and prints it by all five properties, one
 * field at a time.
 */
package feedback.attachment

import android.graphics.Bitmap
import android.net.Uri

class FeedbackAttachment(
    val uri: Uri?,
    val name: String,
    var size: String,
    var thumbnail: Bitmap?,
    val originalUri: Uri?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackAttachment) return false

        if (uri != other.uri) return false
        if (name != other.name) return false
        if (size != other.size) return false
        if (thumbnail != other.thumbnail) return false
        if (originalUri != other.originalUri) return false

        return true
    }

    /**
     * Kotlin's hashCode on a null value gives 0, so a null uri, thumbnail or originalUri still
     * hashes. Because size and thumbnail are var, changing them changes the hash of an instance
     * already stored in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + thumbnail.hashCode()
        result = 31 * result + originalUri.hashCode()
        return result
    }

    override fun toString(): String {
        return "IZAFeedbackAttachment(uri=$uri, name=$name, size=$size, thumbnail=$thumbnail, originalUri=$originalUri)"
    }
}
