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

    /**
     * The file [name] in the folder, or, while [taken] says that one is taken, the same name in
     * the next numbered subfolder (1/, 2/, ...), so files of one name do not overwrite each other.
     */
    fun fileFor(name: String, taken: (File) -> Boolean): File {
        var file = File(basePath + name)
        var n = 1
        while (taken(file)) file = File(basePath + n++ + File.separator + name)
        file.parentFile?.mkdirs()
        return file
    }
}
