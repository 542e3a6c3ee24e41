/*
 * Runs one of several storage jobs, choosing the job from the method called and from kind. apply
 * reads a batch of persisted events for a transport context from SQLite. It tops the batch up with
 * events of the same backend at other priorities until the configured batch size is reached. It
 * then reads event_metadata rows for the loaded ids and rebuilds each event with its metadata
 * attached. execute either deletes events by id or records dropped-event counts in a metrics
 * store.
 */
package com.zoho.zcaller

import android.database.sqlite.SQLiteDatabase

import com.zoho.apptics.core.engage.EngagementStatsDao

import guard.Task

import metrics.DropReason

import persistence.EventExecutor
import persistence.EventStore
import persistence.Metadata
import persistence.PersistedEvent

import priority.Priority

import scheduling.Uploader

import state.IntState

import transport.TransportContext

/**
 * target, kind and argument are untyped; each method casts them to what it expects, so a
 * mismatched combination throws ClassCastException.
 */
class EventTask(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?,
) : Task, EventExecutor {

    // Loads a batch of events for the context, fills it up from the other priorities and attaches their metadata.
    override fun apply(database: Any?): Any? {
        val db = database as SQLiteDatabase
        val store = target as EventStore
        val config = store.config
        val batchSize = config.loadBatchSize
        val transportContext = argument as TransportContext
        val events = store.loadEvents(db, transportContext, batchSize)
        // Other priorities are visited in Priority declaration order; the context's own priority
        // is skipped because its events were loaded above.
        for (priority in Priority.values()) {
            if (priority != transportContext.priority) {
                val size = events.size
                // With a batch size of 100 and 60 events loaded, remaining is 40 and the next load
                // asks for at most 40; once the batch is full the loop stops.
                val remaining = config.loadBatchSize - size
                if (remaining <= 0) {
                    break
                }
                val builder = TransportContext.builder()
                builder.setBackendName(transportContext.backendName)
                if (priority == null) {
                    throw NullPointerException("Null priority")
                }
                builder.priority = priority
                // Backend name and extras are copied, so the extra loads differ from the original
                // context only in priority.
                builder.extras = transportContext.extras
                events.addAll(store.loadEvents(db, builder.build(), remaining))
            }
        }
        val metadataById = HashMap<Long, MutableSet<Metadata>>()
        // Builds a clause such as "event_id IN (3,7,9)" from the loaded events, in list order.
        val selection = StringBuilder("event_id IN (")
        for (i in 0 until events.size) {
            selection.append(events[i].id)
            if (i < events.size - 1) {
                selection.append(',')
            }
        }
        val where = selection.append(')')
        val cursor = db.query(
            "event_metadata", arrayOf("event_id", "name", "value"), where.toString(),
            null, null, null, null
        )
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Metadata rows are grouped by event id; the set drops repeated name and value
                // pairs.
                var set = metadataById[eventId]
                if (set == null) {
                    set = HashSet()
                    metadataById[eventId] = set
                }
                set.add(Metadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // The cursor is closed in finally, so it is released even if reading a row throws.
            cursor.close()
        }
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            // Events without metadata rows are left unchanged in the list.
            if (!metadataById.containsKey(event.id)) {
                continue
            }
            val eventBuilder: EngagementStatsDao = event.event.toBuilder()
            val eventId = event.id
            for (metadata in metadataById[eventId]!!) {
                eventBuilder.addMetadata(metadata.key, metadata.value)
            }
            val withMetadata = eventBuilder.build()
            // set replaces the element in place, keeping list order, id and transport context.
            iterator.set(PersistedEvent(eventId, event.transportContext, withMetadata))
        }
        return events
    }

    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
    fun readState(unused: IntState) {
        val value = (target as IntState).value
    }

    override fun execute(): Any? {
        // Kind 1 deletes the given events; any other kind records the dropped events per log source.
        when (kind) {
            1 -> {
                // Kind 1 expects an Uploader whose eventStore is an EventStore, and an iterable of
                // events as argument.
                val store = (target as Uploader).eventStore as EventStore
                val events = argument as Iterable<*>
                // With no events, no statement is compiled or executed.
                if (events.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + EventStore.toIdList(events)
                    store.getDb().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                val uploader = target as Uploader
                // The argument maps a log source name to an Int count; each count is widened to
                // Long and recorded under the same drop reason.
                for ((key, value) in argument as Map<*, *>) {
                    val count = (value as Int).toLong()
                    val reason = DropReason.INVALID_PAYLOD
                    (uploader.metricsStore as EventStore).recordLogEventDropped(count, reason, key as String)
                }
                return null
            }
        }
    }
}
