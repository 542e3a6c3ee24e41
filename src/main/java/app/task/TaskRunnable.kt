/*
 * Runs one of many unrelated jobs chosen by kind, casting subject and payload to the types that
 * branch expects. A mismatched object makes the cast throw ClassCastException. The last two
 * constructors fix kind at 14 and 9 and keep only the work runner, future, helper or recovery they
 * are given. Only payload can change after construction, and branch 2 uses that to step through
 * queued tasks across re-dispatches. Any kind outside 0–18 reaches the else branch, which runs
 * subject and then advances the TaskQueue.
 */
package app.task

import android.app.AlertDialog
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.widget.ProgressBar

import androidx.compose.ui.text.platform.h_2
import androidx.credentials.playservices.b_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.o_2
import androidx.work.q

import apimanager.ApiManager
import apimanager.ClientConnection
import apimanager.ClientKey
import apimanager.ConnectionHandler
import apimanager.FailureRecord
import apimanager.PackageAddedReceiver
import apimanager.ResolutionCallback
import apimanager.SignInHandler

import billing.BillingReporter
import app.data.BillingResults

import client.ApiClient

import com.google.android.gms.common.api.GoogleApiActivity
import com.google.android.gms.common.api.internal.LifecycleCallback
import com.google.android.gms.tasks.Task
import com.zoho.zcaller.BillingListener

import connection.Availability
import connection.ConnectionStatus
import connection.UpdateCheck

import constraints.ConstraintWatcher

import coroutine.RootContext

import dispatcher.ResumeDispatcher

import executor.TaskQueue

import fonts.FontCallback

import futures.ResultFuture

import limited.BoundedDispatcher

import listenable.PendingFuture

import loader.LoadTask

import recycler.SwipeRecovery

import scheduling.DelayedScheduler

import signin.SignInReply

import support.AccountAccessor
import support.AccountAccessorProxy
import support.AccountAccessorStub
import support.Checks
import support.ErrorStrings

import taskevents.CompletionCallback
import taskevents.ListenerHolder

import app.editlist.touch.TouchHelper

import trackers.StateTracker

import app.data2.DialogAction

import workrunner.WorkRunner

import workspec.WorkSpecRecord

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

import kotlinx.coroutines.C_2

/**
 * Runnable whose work is selected by [kind]; [subject] and [payload] hold the objects it acts on.
 */
class TaskRunnable : Runnable {
    /**
     * Branches exist for 0 through 18; every other value falls to the final else branch.
     */
    val kind: Int
    /**
     * Never reassigned; each branch casts it to its own expected type.
     */
    val subject: Any?
    var payload: Any?

    constructor(subject: Any?, kind: Int, payload: Any?) {
        this.kind = kind
        this.subject = subject
        this.payload = payload
    }

    /**
     * Same effect as the first constructor with the parameters in another order; flag is not
     * stored.
     */
    constructor(payload: Any?, flag: Boolean, subject: Any?, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.payload = payload
    }

    /**
     * label is not kept; kind 14 selects the WorkRunner branch.
     */
    constructor(subject: WorkRunner, payload: ResultFuture, label: String) {
        this.kind = 14
        this.subject = subject
        this.payload = payload
    }

    /**
     * mode is not kept; kind 9 selects the swipe-recovery polling branch.
     */
    constructor(subject: TouchHelper, payload: SwipeRecovery, mode: Int) {
        this.kind = 9
        this.subject = subject
        this.payload = payload
    }

    /**
     * Used by kind 12. The holder's lock is held while its listener is read and called, so code
     * that swaps the listener under the same lock cannot run between the read and the call. A null
     * listener means nothing is delivered.
     */
    private fun deliverResult() {
        synchronized((subject as ListenerHolder).lock) {
            val bVar = (subject as ListenerHolder).listener as b_2?
            if (bVar != null) {
                bVar.a((payload as Task<*>).c())
            }
        }
    }

    override fun run() {
        when (kind) {
            // Kind 0: under the worker's z lock, A decides which call B receives. A true passes a
            // fresh o_2 to j; otherwise the payload is passed to l as a PendingFuture.
            0 -> synchronized((subject as ConstraintTrackingWorker).z) {
                if ((subject as ConstraintTrackingWorker).A) {
                    val worker = subject as ConstraintTrackingWorker
                    val retry = o_2()
                    worker.B.j(retry)
                } else {
                    (subject as ConstraintTrackingWorker).B.l(payload as PendingFuture)
                }
            }

            1 -> (payload as kotlinx.coroutines.j_2).c(subject as ResumeDispatcher)
            // Kind 2 drains a BoundedDispatcher's queue in batches. The first task is the payload,
            // and each next task comes from nextTask(). The counter reaches 16 after the 16th task
            // has run, so the first 16 run unconditionally. After that, each further task runs
            // only while D0 returns false.
            2 -> {
                var count = 0
                var boundedDispatcher: BoundedDispatcher
                do {
                    try {
                        (payload as Runnable).run()
                    } catch (th: Throwable) {
                        // A throwing task is reported to C_2.r with RootContext, and the loop
                        // carries on with the next task.
                        C_2.r(RootContext.INSTANCE, th)
                    }
                    boundedDispatcher = subject as BoundedDispatcher
                    // An empty queue ends the branch without re-dispatching this runnable.
                    val next = boundedDispatcher.nextTask() ?: return
                    // Storing the fetched task in payload means a re-dispatched instance starts
                    // with that task, which has not run yet.
                    payload = next
                } while (++count < 16 || !boundedDispatcher.dispatcher.D0(boundedDispatcher))
                // Yield to the underlying dispatcher after a batch of tasks
                boundedDispatcher.dispatcher.x0(boundedDispatcher, this)
            }
            // Kind 3: the handler's connection is looked up in the manager's clients map by
            // apiKey. If no entry exists, nothing happens. Error code 0 marks the handler
            // connected and requests the remote service. Any other code is passed unchanged to the
            // connection's onFailure.
            3 -> {
                val handler = subject as ConnectionHandler
                val connection = (handler.manager as ApiManager).clients.get(handler.apiKey as ClientKey) as ClientConnection?
                if (connection != null) {
                    val status = payload as ConnectionStatus
                    if (status.errorCode == 0) {
                        handler.connected = true
                        val client = handler.client as ApiClient
                        // Clients that require sign-in get the service here only if an accessor is
                        // already stored on the handler. Other clients request it at once with a
                        // null accessor and their own scopes.
                        if (client.requiresSignIn()) {
                            if (handler.connected) {
                                val accessor = handler.accountAccessor as AccountAccessor?
                                if (accessor != null) {
                                    client.getRemoteService(accessor, handler.scopes as Set<*>)
                                }
                            }
                        } else {
                            try {
                                client.getRemoteService(null, client.getScopes())
                            } catch (e: SecurityException) {
                                client.disconnectWithReason("Failed to get service from broker.")
                                connection.onFailure(ConnectionStatus(10), null)
                            }
                        }
                    } else {
                        connection.onFailure(status, null)
                    }
                }
            }
            // Kind 4 handles a sign-in reply. Each path that finishes normally disconnects
            // signInClient: the early return does so on its own, and every other path reaches the
            // final disconnect.
            4 -> {
                var accessor: AccountAccessor? = null
                val reply = payload as SignInReply
                val status = reply.status
                val succeeded = status.errorCode == 0
                val signIn = subject as SignInHandler
                if (succeeded) {
                    val resolution = reply.accountResolution
                    // A successful reply must carry an account resolution; its own status is
                    // checked separately below.
                    Checks.checkNotNull(resolution)
                    val resolveStatus = resolution.status
                    // A nonzero resolve status counts as failure even though sign-in itself
                    // returned 0. The reason is logged with a fresh exception for its stack trace.
                    if (resolveStatus.errorCode != 0) {
                        val text = resolveStatus.toString()
                        val e = Exception()
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: " + text, e)
                        signIn.connectionHandler.onConnectionFailed(resolveStatus)
                        signIn.signInClient.disconnect()
                        return
                    }
                    val connection = signIn.connectionHandler
                    val binder = resolution.accessorBinder
                    if (binder != null) {
                        val flags = AccountAccessorStub.FLAGS
                        // Standard Binder pattern: an in-process implementation is used directly,
                        // and anything else is wrapped in AccountAccessorProxy.
                        val local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor")
                        accessor = if (local is AccountAccessor) local else AccountAccessorProxy(binder)
                    }
                    // Scopes are taken only with an accessor. A missing binder therefore leaves
                    // both null and ends in ConnectionStatus(4).
                    val scopes = if (accessor != null) signIn.scopes else null
                    if (accessor != null && scopes != null) {
                        connection.accountAccessor = accessor
                        connection.scopes = scopes
                        // Accessor and scopes are stored even when not connected; the remote
                        // service is requested only if the handler is already connected.
                        if (connection.connected) {
                            (connection.client as ApiClient).getRemoteService(accessor, scopes)
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", Exception())
                        connection.onConnectionFailed(ConnectionStatus(4))
                    }
                } else {
                    signIn.connectionHandler.onConnectionFailed(status)
                }
                signIn.signInClient.disconnect()
            }
            // Kind 5 acts only while the ResolutionCallback is started. It then tries four
            // outcomes in order: launch the status's own resolution, show an availability error
            // dialog, show the updating dialog for error code 18, or report the failure to the
            // manager.
            5 -> {
                if ((subject as ResolutionCallback).started) {
                    val status = (payload as FailureRecord).status
                    // A status with code 0 skips this branch even if it has a resolution.
                    if (status.errorCode != 0 && status.resolution != null) {
                        val callback: LifecycleCallback = subject as ResolutionCallback
                        val host = callback.c
                        val activity = callback.a()
                        val pendingIntent = status.resolution
                        Checks.checkNotNull(pendingIntent)
                        val clientId = (payload as FailureRecord).clientId
                        val marker = GoogleApiActivity.u
                        // GoogleApiActivity receives the pending intent and failing client id with
                        // notify_manager false, and the result comes back with request code 1.
                        val intent = Intent(activity, GoogleApiActivity::class.java)
                        intent.putExtra("pending_intent", pendingIntent)
                        intent.putExtra("failing_client_id", clientId)
                        intent.putExtra("notify_manager", false)
                        host.startActivityForResult(intent, 1)
                    } else {
                        val callback = subject as ResolutionCallback
                        val activity = callback.a()
                        val errorCode = status.errorCode
                        // This path is taken only if availability can build a resolution intent
                        // for the code; the dialog is then shown with the callback as its
                        // listener.
                        if (callback.availability.getErrorResolutionIntent(activity, null, errorCode) != null) {
                            val callback2 = subject as ResolutionCallback
                            val activity2 = callback2.a()
                            val host = callback2.c
                            val errorCode2 = status.errorCode
                            val callback3 = subject as ResolutionCallback
                            callback2.availability.showErrorDialog(activity2, host, errorCode2, callback3)
                        } else if (status.errorCode == 18) {
                            val callback2 = subject as ResolutionCallback
                            val activity2 = callback2.a()
                            // Code 18 shows an indeterminate large progress bar inside a dialog
                            // tagged GooglePlayServicesUpdatingDialog, then listens for
                            // PACKAGE_ADDED broadcasts.
                            val progressBar = ProgressBar(activity2, null, android.R.attr.progressBarStyleLarge)
                            progressBar.isIndeterminate = true
                            progressBar.visibility = 0
                            val builder = AlertDialog.Builder(activity2)
                            builder.setView(progressBar)
                            builder.setMessage(ErrorStrings.message(activity2, 18))
                            builder.setPositiveButton("", null)
                            val dialog = builder.create()
                            Availability.showDialog(activity2, dialog, "GooglePlayServicesUpdatingDialog", callback2)
                            val callback3 = subject as ResolutionCallback
                            val applicationContext = callback3.a().applicationContext
                            // The receiver gets a DialogAction built from this runnable, the code
                            // 5 and the dialog.
                            val action = DialogAction(this, 5, dialog)
                            val intentFilter = IntentFilter("android.intent.action.PACKAGE_ADDED")
                            intentFilter.addDataScheme("package")
                            val receiver = PackageAddedReceiver(action)
                            val sdk = Build.VERSION.SDK_INT
                            // API 33 and later use the registerReceiver overload with a flags
                            // argument, which is 2 here; older releases use the two-argument form.
                            if (sdk >= 33) {
                                applicationContext.registerReceiver(receiver, intentFilter, if (sdk >= 33) 2 else 0)
                            } else {
                                applicationContext.registerReceiver(receiver, intentFilter)
                            }
                            // The application context is stored on the receiver so that whoever
                            // unregisters it knows which context to use.
                            receiver.context = applicationContext
                            // If no update is in progress, everything is undone at once. The
                            // stored failure is cleared, message 3 is sent to the manager's
                            // handler, and the dialog is dismissed if showing. The receiver is
                            // then unregistered.
                            if (!UpdateCheck.isUpdating(applicationContext)) {
                                val callback4 = subject as ResolutionCallback
                                callback4.failureRef.set(null)
                                val handler = callback4.manager.handler
                                handler.sendMessage(handler.obtainMessage(3))
                                if (dialog.isShowing) {
                                    dialog.dismiss()
                                }
                                // Reading and clearing receiver.context under the receiver's
                                // monitor means another unregister done under that monitor sees
                                // null and skips.
                                synchronized(receiver) {
                                    val registered = receiver.context
                                    if (registered != null) {
                                        registered.unregisterReceiver(receiver)
                                    }
                                    receiver.context = null
                                }
                            }
                        } else {
                            // With no resolution available, the stored failure is cleared before
                            // the manager is told of the status and client id.
                            val callback2 = subject as ResolutionCallback
                            val clientId = (payload as FailureRecord).clientId
                            callback2.failureRef.set(null)
                            callback2.manager.reportFailure(status, clientId)
                        }
                    }
                }
            }
            // Kind 6 reports code 24 with the fallback result first, then hands the same result to
            // the listener.
            6 -> {
                val outcome = BillingResults.FALLBACK
                (payload as BillingReporter).report(24, outcome)
                (subject as BillingListener).onResult(outcome)
            }
            // Kind 7 cancels a still-running future with interruption, then runs subject if it is
            // non-null. A future that is already done or cancelled leaves subject unrun.
            7 -> {
                val future = payload as Future<*>
                if (!future.isDone && !future.isCancelled) {
                    future.cancel(true)
                    val level = com.google.android.gms.internal.play_billing.s_2.a
                    val isLoggable = Log.isLoggable("BillingClient", 5)
                    val runnable = subject as Runnable?
                    runnable?.run()
                }
            }
            // Kind 8 finishes a LoadTask. A cancelled task, or one that is no longer current,
            // clears cancellingTask and starts the pending task, but only if it is the task being
            // cancelled. The current task delivers its result unless the loader is abandoned. In
            // every case the task's status is set to 3.
            8 -> {
                val task = subject as LoadTask
                val result = payload
                if (task.cancelled.get()) {
                    val loader = task.loader
                    if (loader.cancellingTask === task) {
                        SystemClock.uptimeMillis()
                        loader.cancellingTask = null
                        loader.executePendingTask()
                    }
                } else {
                    val loader = task.loader
                    if (loader.currentTask !== task) {
                        if (loader.cancellingTask === task) {
                            SystemClock.uptimeMillis()
                            loader.cancellingTask = null
                            loader.executePendingTask()
                        }
                    } else if (!loader.abandoned) {
                        SystemClock.uptimeMillis()
                        loader.currentTask = null
                        val listener = loader.listener
                        if (listener != null) {
                            // On the main thread the result is delivered immediately; from any
                            // other thread it goes through deliverLater.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                listener.deliverNow(result)
                            } else {
                                listener.deliverLater(result)
                            }
                        }
                    }
                }
                task.status = 3
            }
            // Kind 9 polls through the view's message queue. While the item animator is running or
            // any recovery animation has not ended, it posts itself again. It stops once all have
            // ended, or when the view is gone, K is false, the recovery is overridden, or the
            // holder position is -1.
            9 -> {
                val touchHelper = subject as TouchHelper
                val recyclerView = touchHelper.recyclerView
                if (recyclerView != null && recyclerView.K) {
                    val recovery = payload as SwipeRecovery
                    if (!recovery.overridden) {
                        val holder = recovery.viewHolder
                        if (holder.getAbsolutePosition() != -1) {
                            val itemAnimator = touchHelper.recyclerView.itemAnimator
                            if (itemAnimator == null || !itemAnimator.isRunning()) {
                                val recoveries = touchHelper.recoverAnimations
                                val size = recoveries.size
                                // An empty list ends the loop at once and returns without posting.
                                var index = 0
                                while (true) {
                                    if (index >= size) {
                                        // Every pending animation has ended; no need to post again
                                        return
                                    }
                                    if (!(recoveries[index] as SwipeRecovery).ended) {
                                        break
                                    }
                                    index++
                                }
                            }
                            // Posting this same runnable re-enters kind 9 later with the same
                            // subject and payload, so the checks repeat until one of them stops
                            // it.
                            touchHelper.recyclerView.post(this)
                        }
                    }
                }
            }
            // Kind 10 follows the same lock-then-call pattern as deliverResult, passing the whole
            // Task to a CompletionCallback.
            10 -> synchronized((subject as ListenerHolder).lock) {
                val listener = (subject as ListenerHolder).listener as CompletionCallback?
                if (listener != null) {
                    listener.onComplete(payload as Task<*>)
                }
            }
            // Kind 11 uses the same locking. The value from the Task's b() goes through
            // checkNotNull before reaching the listener.
            11 -> synchronized((subject as ListenerHolder).lock) {
                val listener = (subject as ListenerHolder).listener as androidx.credentials.playservices.c_2?
                if (listener != null) {
                    val error = (payload as Task<*>).b()
                    Checks.checkNotNull(error)
                    listener.a(error)
                }
            }
            // Kind 12 shares the locked delivery in deliverResult.
            12 -> deliverResult()
            13 -> (subject as kotlinx.coroutines.j_2).c(payload as kotlinx.coroutines.w_2)
            // Kind 14 waits for the worker's future. A non-null result is stored on the runner and
            // a null one is only logged. Cancellation, interruption and execution failures are
            // logged and not rethrown.
            14 -> {
                val runner = subject as WorkRunner
                try {
                    // get() blocks this thread until the future completes.
                    val result = (payload as ResultFuture).get() as q?
                    if (result == null) {
                        val logger = androidx.work.r_2.e()
                        val tag = WorkRunner.TAG
                        val workerName = runner.workSpec.workerClassName
                        logger.c()
                    } else {
                        val logger = androidx.work.r_2.e()
                        val tag = WorkRunner.TAG
                        String.format("%s returned a %s result.", runner.workSpec.workerClassName, result)
                        logger.b()
                        runner.result = result
                    }
                } catch (e: CancellationException) {
                    val logger = androidx.work.r_2.e()
                    val tag = WorkRunner.TAG
                    logger.f(e)
                } catch (e: InterruptedException) {
                    val logger = androidx.work.r_2.e()
                    val tag = WorkRunner.TAG
                    logger.c(e)
                } catch (e: ExecutionException) {
                    val logger = androidx.work.r_2.e()
                    val tag = WorkRunner.TAG
                    logger.c(e)
                } finally {
                    // Runs whether or not get() succeeded or threw, so the runner is always told
                    // the work ended.
                    runner.onWorkFinished()
                }
            }
            // Kind 15 wraps the single spec in a one-element array, the form the scheduler's
            // schedule takes.
            15 -> {
                val logger = androidx.work.r_2.e()
                val tag = DelayedScheduler.TAG
                val specs = arrayOfNulls<WorkSpecRecord>(1)
                val spec = payload as WorkSpecRecord
                val id = spec.id
                specs[0] = spec
                logger.b()
                (subject as DelayedScheduler).scheduler.schedule(specs)
            }
            // Kind 16 hands subject, which may be null, to the font callback read from the
            // payload's u field; a null callback means nothing happens.
            16 -> {
                val callback = (payload as h_2).u as FontCallback?
                if (callback != null) {
                    callback.onFontRetrieved(subject as Typeface?)
                }
            }
            17 -> (payload as androidx.core.util.a_2).a(subject)
            18 -> {
                // The tracker's state is read again for each watcher, so a change mid-loop gives
                // later watchers the newer value. An empty list does nothing.
                for (watcher in payload as List<ConstraintWatcher>) {
                    val state = (subject as StateTracker).currentState
                    watcher.currentValue = state
                    watcher.updateCallback(watcher.callback, state)
                }
            }
            else -> {
                // Any other kind runs subject and then advances the queue. The finally block calls
                // scheduleNext even if subject throws, and the exception still propagates.
                val queue = payload as TaskQueue
                try {
                    (subject as Runnable).run()
                } finally {
                    queue.scheduleNext()
                }
            }
        }
    }
}
