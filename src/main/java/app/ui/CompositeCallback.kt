package app.ui

import android.util.Base64
import app.braralix.CallLogPrefs
import com.zoho.zcaller.ui.LaunchActivity
import com.zoho.zcaller.util.PhonePermissions
import compat.RationaleCompat
import eventstore.EventExecutor
import eventstore.ExpiredEventsCleanup
import functions.SelectorFunction
import metrics.DroppedMetrics
import okhttp3.AsyncDns
import okhttp3.Call
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.internal._UtilJvmKt
import priority.PriorityCodes
import results.ResultListener
import runnables.TransportRunnable
import scheduling.MetricsUploader
import scheduling.PendingWorkScheduler
import sync.GuardedBlock
import transport.BackendContext
import java.net.InetAddress

/**
 * Implements several single-method interfaces. Which one is usable depends on the type of target,
 * and for execute() also on kind.
 */
class CompositeCallback(
    val target: Any,
    val kind: Int,
) : EventListener.Factory, Dns, GuardedBlock, ResultListener {
    override fun create(call: Call): EventListener = _UtilJvmKt.a(target as EventListener, call)

    @Suppress("UNCHECKED_CAST")
    override fun lookup(hostname: String): List<InetAddress> =
        AsyncDns.Companion.a(target as Array<AsyncDns>, hostname)

    @Suppress("UNCHECKED_CAST")
    override fun onPermissionsResult(result: Any?) {
        // The map is only read when a setup permission is missing and not all permissions are
        // held. Its keys are then rechecked one by one.
        val map = result as Map<String, *>?
        val activity = target as LaunchActivity
        val setupChecks = PhonePermissions.setupChecks
        for (permission in setupChecks) {
            // DEFAULT_PHONE_APP is listed among the setup checks but is not checked as a runtime
            // permission here. Reaching the end of the loop means every other check passed, so the
            // default dialer role is requested.
            if (!PhonePermissions.isPermissionGranted(activity, permission) &&
                permission != "DEFAULT_PHONE_APP"
            ) {
                if (!PhonePermissions.hasAllPermissions(activity)) {
                    val permissionsToCheck = map!!.keys.toTypedArray()
                    for (permissionsType in permissionsToCheck) {
                        // 0 is PackageManager.PERMISSION_GRANTED. The first denied permission with
                        // no rationale to show stores ShouldShowRationaleDialog and stops. If none
                        // matches, nothing further happens.
                        if (activity.checkSelfPermission(permissionsType) != 0 &&
                            !RationaleCompat.shouldShowRationale(activity, permissionsType)
                        ) {
                            CallLogPrefs.putBoolean("ShouldShowRationaleDialog", true)
                            return
                        }
                    }
                    return
                }
                // The first missing setup permission decides the outcome. If all permissions are
                // already held, the main activity opens and the dialer-role request is skipped.
                activity.openMainActivity()
                return
            }
        }
        PhonePermissions.requestDefaultDialerRole(activity)
    }

    override fun execute(): Any? {
        return when (kind) {
            4 -> {
                val executor = target as EventExecutor
                val supplier = SelectorFunction(7)
                val counters = HashMap<String, Int>()
                val database = executor.openDatabase()
                // The read is wrapped in a transaction that commits only after the cursor has been
                // fully mapped. endTransaction in finally rolls back if mapping throws.
                database.beginTransaction()
                try {
                    val query = database.rawQuery(
                        "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                        arrayOf<String>()
                    )
                    val result = EventExecutor.tryWithCursor(query, TransportRunnable(executor, counters, supplier, 4)) as DroppedMetrics
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
            }

            5 -> {
                val executor = target as EventExecutor
                val now = executor.clock.time()
                // This is a cutoff timestamp, not a duration. For example, now 1,000,000 with
                // maxAgeMs 600,000 removes events older than 400,000.
                val retentionMs = now - executor.config.maxAgeMs
                executor.inTransaction(ExpiredEventsCleanup(executor, retentionMs)) as Int
            }

            6 -> {
                val executor = (target as MetricsUploader).eventStore as EventExecutor
                val database = executor.openDatabase()
                database.beginTransaction()
                try {
                    // Clearing the dropped counters and stamping the upload time share one
                    // transaction, so either both persist or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + executor.clock.time()).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }

            else -> {
                val task = target as PendingWorkScheduler
                val database = (task.eventStore as EventExecutor).openDatabase()
                database.beginTransaction()
                val rows: MutableList<BackendContext> = ArrayList()
                try {
                    val query = database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                    try {
                        while (query.moveToNext()) {
                            val builder = BackendContext.builder()
                            builder.setBackendName(query.getString(1))
                            builder.secondary = PriorityCodes.fromValue(query.getInt(2))
                            val extras = query.getString(3)
                            // Extras are stored as Base64 text with flags 0 (DEFAULT). A NULL
                            // column stays null.
                            builder.tertiary = if (extras == null) null else Base64.decode(extras, 0)
                            rows.add(builder.build())
                        }
                    } finally {
                        query.close()
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // Contexts are collected first and scheduled after the transaction has ended, so
                // scheduler calls run outside it.
                for (candidate in rows) {
                    task.scheduler.schedule(candidate, 1, false)
                }
                null
            }
        }
    }
}
