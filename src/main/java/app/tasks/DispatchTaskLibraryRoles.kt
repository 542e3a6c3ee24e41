// Kept out of the build on purpose: the roles of the merged DispatchTask that nothing in the app
// creates (content-capture, Room and WorkManager executors, font and job-scheduler callbacks, and the
// interactor, message and restart roles whose classes nothing provides). The roles the app creates
// (4 and 5) stay in DispatchTask.
package app.tasks

import app.callbacks.FontCallback
import app.handlers.ContextTask
import androidx.core.os.HandlerCompat as Handlers
import com.google.android.material.snackbar.Snackbar as MessageBar
import app.requests.InteractorRequest
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.os.Looper
import android.util.LongSparseArray
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.lifecycle.h_2
import androidx.room.A_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.zoho.zcaller.interactor.MessageInteractor
import com.zoho.zcaller.interactor.ResultInteractor
import com.zoho.zcaller.util.ContextUtils
import java.util.Random

/** Runs one of several small actions on two values, chosen by [kind]. */
class DispatchTaskLibraryRoles(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : Runnable {

    /**
     * Each branch casts first and second to the types its kind expects, so a value of the wrong
     * type throws ClassCastException; any kind not listed reaches the final branch.
     */
    override fun run() {
        when (kind) {
            0 -> CaptureResponses.onResponses(
                first as SemanticsCaptureTracker,
                second as LongSparseArray<*>,
            )

            1 -> {
                // An async handler on the main looper, so the delayed task runs on the main
                // thread.
                val handler = Handlers.createAsync(Looper.getMainLooper())
                // random extra delay of up to a second on top of five seconds
                val nextInt = Random().nextInt(Math.max(1000, 1))
                // nextInt is 0 to 999, so the delay is 5000 to 5999 ms; for example, a draw of 420
                // gives 5420 ms.
                handler.postDelayed(ContextTask(second as Context, 0), (nextInt + 5000).toLong())
            }

            2 -> {
                val queue = first as h_2
                val runnable = second as Runnable
                // offer returns false when the queue cannot take the runnable; that case throws
                // rather than dropping the runnable, and a() runs only after a successful enqueue.
                if (!queue.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                queue.a()
            }
            3 -> {
                val command = first as Runnable
                val executor = second as A_2
                try {
                    command.run()
                } finally {
                    // In finally, so executor.a() runs even when the command throws, before the
                    // exception propagates.
                    executor.a()
                }
            }
            6 -> {
                val callback = first as (Any?) -> Any?
                val task = second as InteractorRequest
                // The callback and the request are handed on unchanged; ResultInteractor decides
                // how and when the callback is called.
                ResultInteractor.deliver(callback, task)
            }
            7->{
                val callback = first as (Any?) -> Any?
                val task = second as String
                MessageInteractor.deliver(callback, task)
            }

            8 -> {
                // The message is shown in the activity's content view when the context leads to an
                // activity with one; otherwise ContextUtils.showMessage shows it without a view.
                val context = ContextUtils.findActivity(first as Context)
                val v = context?.findViewById<View>(android.R.id.content)
                val msg = second as String
                if (v == null) {
                    ContextUtils.showMessage(msg)
                } else {

                    // A duration of 0 is Snackbar.LENGTH_LONG.
                    MessageBar.make(v, msg, 0).apply {
                        val tvMessage =
                            this.view.findViewById<TextView>(com.zoho.zcaller.R.id.snackbar_text)
                        // Allows up to six lines of text, and clears the backgrounds of the text
                        // view and its parent so only the bar's own background shows.
                        tvMessage.maxLines = 6
                        tvMessage.background = null
                        val yourParenty: ViewParent? = tvMessage.parent
                        if (yourParenty is View) {
                            (yourParenty as View).background = null
                        }
                        show()
                    }
                }
            }

            // Same steps as kind 3 with the roles swapped: here first is the executor and second
            // is the runnable.
            9 -> {
                val runnable = second as Runnable
                val executor = first as A_2
                try {
                    runnable.run()
                } finally {
                    executor.a()
                }
            }
            // Any kind not listed above reaches the final branch; jobFinished with false tells the
            // job scheduler not to reschedule the job.
            10 -> (first as FontCallback).onTypefaceReady(second as Typeface)
            else -> (first as JobInfoSchedulerService).jobFinished(second as JobParameters, false)
        }
    }
}
