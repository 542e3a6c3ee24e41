/*
 * Holds the attachment URIs and the grouped diagnostic lines in shared mutable collections, each
 * guarded by its own lock object. Code that writes to them must hold the matching lock. The
 * readers copy the data into new LogRecord lists while holding the lock, so callers can iterate
 * those lists freely.
 */
package com.zoho.apptics.feedback

import feedback.attachment.LogRecord
import java.util.ArrayList
import java.util.HashMap

internal object DiagnosticInfoRegistry {
    internal val attachmentLock = Any()
    internal val diagnosticLock = Any()
    internal val attachmentUris = ArrayList<String>()


    internal val diagnosticInfoMap = HashMap<String, ArrayList<String>>()


    /**
     * Flattens the map into one list: each key becomes a record flagged true, followed by its
     * values flagged false. For example {"net": ["a", "b"]} yields net(true), a(false), b(false).
     * HashMap iteration order is unspecified, so the order of the groups can vary.
     */
    internal fun getDiagnosticInfoList(): ArrayList<LogRecord> {
        val logList = ArrayList<LogRecord>()
        synchronized(diagnosticLock) {
            val entrySet = diagnosticInfoMap.entries
            for (entry in entrySet) {
                logList.add(LogRecord(entry.key, true))
                val valueList = entry.value
                for (log in valueList) {
                    logList.add(LogRecord(log, false))
                }
            }

        }
        return logList
    }


    internal fun getAttachmentList(): ArrayList<LogRecord> {
        val attachmentList = ArrayList<LogRecord>()
        synchronized(attachmentLock) {
            for (attachment in attachmentUris) {
                attachmentList.add(LogRecord(attachment, false))
            }
        }
        return attachmentList
    }
}
