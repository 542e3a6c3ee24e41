package feedback.attachments

import com.zoho.zcaller.ApplicationClass
import java.io.File

/**
 * Where the feedback screen keeps its local copies of the files the user picks: a folder in the
 * app's cache, so the FileProvider's cache path covers them too.
 */
object AttachmentStorage {

    /**
     * The folder's path with a trailing separator, so a file name can be appended directly.
     */
    val basePath: String
        get() {
            val folder = File(ApplicationClass.instance.cacheDir, "feedback_attachments")
            folder.mkdirs()
            return folder.path + File.separator
        }
}
