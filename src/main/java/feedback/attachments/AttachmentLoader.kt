package feedback.attachments

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import com.zoho.zcaller.R
import com.zoho.zcaller.interactor.AppInteractor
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
        attachments?.forEach { attachment -> paths.add(attachment.uri?.path) }
        val status = AppInteractor.submitFeedback(content.toString(), paths)
        return if (status == 200) (appContext ?: context).getString(R.string.feedback_sent_message) else null
    }
}
