package feedback.attachments

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import com.zoho.zcaller.R
import com.zoho.zcaller.interactor.AppInteractor
import java.io.File
import java.net.URLEncoder

/**
 * Loader 4 of the feedback screen: uploads the description, the diagnostic details when the user
 * allows them, and the attached files to the feedback service. The result is the message to show
 * once the feedback went through, or null when it did not, so the screen offers e-mail instead.
 */
class AttachmentLoader(context: Context?) : AsyncTaskLoader<Any?>(context!!) {

    var permitDiagnosis: Boolean = true
    var appContext: Context? = null
    var description: String? = null
    var attachments: ArrayList<Attachment>? = null
    private val copiedPaths = HashSet<String>()

    override fun onStartLoading() {
        forceLoad()
    }

    override fun loadInBackground(): Any? {
        // The request's query: the description, and the diagnostics as JSON when permitted.
        val content = StringBuilder("content=").append(URLEncoder.encode(description.orEmpty(), "UTF-8"))
        if (permitDiagnosis) {
            content.append("&diagnosticinfo=")
                .append(URLEncoder.encode(AppInteractor.buildDiagnostics().toString(), "UTF-8"))
        }
        val paths = ArrayList<String?>()
        copiedPaths.clear()
        // Local files (the screen's own copies among them) keep their paths, so no copy overwrites one.
        attachments?.forEach { attachment -> attachment.uri?.takeIf { it.scheme != "content" }?.path?.let(copiedPaths::add) }
        attachments?.forEach { attachment -> paths.add(localPath(attachment)) }
        val status = AppInteractor.submitFeedback(content.toString(), paths)
        return if (status == 200) (appContext ?: context).getString(R.string.feedback_sent_message) else null
    }

    // The upload reads local files: a picked file (a content URI) is first copied to the cache
    // under its title, as the screen does when the picker gives no size.
    private fun localPath(attachment: Attachment): String? {
        val uri = attachment.uri ?: return null
        if (uri.scheme != "content") return uri.path
        val name = File(attachment.title ?: uri.lastPathSegment.orEmpty()).name
        val copy = AttachmentStorage.fileFor(name) { !copiedPaths.add(it.path) }
        context.contentResolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } }
        return copy.path
    }
}
