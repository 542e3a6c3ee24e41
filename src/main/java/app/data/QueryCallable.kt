/*
 * Runs one of several jobs, chosen by kind when call() runs, casting owner and argument to the
 * types that job needs. Kind 0 sends a billing request through billingClient and reports the
 * result through eventTask. Kinds 1 to 3 wrap one DAO call in c(), p() and l() on a Room database.
 * Kind 4 reads one JWT row, and any other kind reads every push-notification row from a query
 * cursor. If owner or argument has the wrong type for the kind, the cast throws
 * ClassCastException.
 */
package app.data

import android.os.Bundle
import android.os.DeadObjectException
import android.util.Log
import androidx.room.q
import androidx.room.v_2
import com.google.android.gms.internal.play_billing.s_2
import com.zoho.apptics.core.engage.u_2
import com.zoho.apptics.core.engage.w_2
import com.zoho.apptics.core.exceptions.t_2
import com.zoho.apptics.pns.p_2
import com.zoho.zcaller.EventTask
import java.util.concurrent.Callable

class QueryCallable(
    val owner: Any?,
    val kind: Int,
    val argument: Any?
) : Callable<Any?> {

    /**
     * Builds the kind 0 job with the roles swapped: eventTask becomes owner and billingClient
     * becomes argument.
     */
    constructor(billingClient: K1.a_2, eventTask: EventTask) : this(eventTask, 0, billingClient)

    override fun call(): Any? {
        when (kind) {
            0 -> {
                val billingClient = argument as K1.a_2
                val eventTask = owner as EventTask
                try {
                    // The checks run in order. If k() is false, K1.l_2.e goes out with code 2.
                    // Otherwise, if l is false, K1.l_2.g goes out with code 32. Each early result
                    // goes to both q and eventTask.handleSignal.
                    if (!billingClient.k()) {
                        s_2.a
                        Log.isLoggable("BillingClient", 5)
                        val notReady = K1.l_2.e
                        billingClient.q(2, notReady)
                        eventTask.handleSignal(notReady)
                    } else if (!billingClient.l) {
                        s_2.a
                        Log.isLoggable("BillingClient", 5)
                        val notSupported = K1.l_2.g
                        billingClient.q(32, notSupported)
                        eventTask.handleSignal(notSupported)
                    } else {
                        // The service field is read inside the lock on billingClient.a and used
                        // after the lock is released.
                        val service = synchronized(billingClient.a) {
                            billingClient.i_2
                        }
                        // A null service is reported through d() with K1.l_2.e and code 107, and
                        // no remote call is made.
                        if (service == null) {
                            billingClient.d(eventTask, K1.l_2.e, 107, null)
                        } else {
                            val pkg = billingClient.g.packageName
                            val libVersion = billingClient.c
                            val wrapperVersion = billingClient.d
                            val sessionId = billingClient.o
                            s_2.a
                            val extra = Bundle()
                            extra.putString("playBillingLibraryVersion", libVersion)
                            // The wrapper version key is added only when the value is non-null, so
                            // the Bundle never holds a null for it.
                            if (wrapperVersion != null) {
                                extra.putString("playBillingLibraryWrapperVersion", wrapperVersion)
                            }
                            extra.putLong("billingClientSessionId", sessionId)
                            val handler = billingClient.h
                            val listener = billingClient.k
                            val stub = K1.g_2(
                                eventTask,
                                handler as com.zoho.apptics.core.exceptions.b_2,
                                listener
                            )
                            (service as com.google.android.gms.internal.play_billing.a_2).g(pkg, extra, stub)
                        }
                    }
                } catch (ex: DeadObjectException) {
                    // This catch must come before the Exception catch because DeadObjectException
                    // is a subclass. It maps to K1.l_2.e, while any other exception maps to
                    // K1.l_2.c, both with code 62.
                    billingClient.d(eventTask, K1.l_2.e, 62, ex)
                } catch (ex: Exception) {
                    billingClient.d(eventTask, K1.l_2.c, 62, ex)
                }
                // The outcome reaches eventTask only through the calls above, so kind 0 always
                // returns null.
                return null
            }
            1 -> {
                val fetcher = owner as u_2
                val engageDb = fetcher.a as q
                // c() runs before the try, p() runs only if the DAO call returns without throwing,
                // and l() runs in finally on both paths.
                engageDb.c()
                try {
                    val batchRequestDao = fetcher.b as A5.b_2
                    batchRequestDao.g(argument as w_2)
                    engageDb.p()
                } finally {
                    engageDb.l()
                }
                // On success, kind 1 returns Unit, not null.
                return Unit
            }
            2 -> {
                val exceptionDao = owner as com.zoho.apptics.core.exceptions.b_2
                val bootDb = exceptionDao.u as q
                bootDb.c()
                try {
                    val anrDao = exceptionDao.v as A5.b_2
                    // Kinds 2 and 3 use the same c(), p(), l() order and return the DAO result
                    // after finally has run l().
                    val result = anrDao.h(argument as com.zoho.apptics.core.exceptions.l_2)
                    bootDb.p()
                    return result
                } finally {
                    bootDb.l()
                }
            }
            3 -> {
                val crashStatsDao = owner as com.zoho.apptics.core.exceptions.s_2
                val crashDb = crashStatsDao.a
                crashDb.c()
                try {
                    val result = crashStatsDao.b.h(argument as t_2)
                    crashDb.p()
                    return result
                } finally {
                    crashDb.l()
                }
            }
            4 -> {
                val jwtManager = owner as com.zoho.apptics.core.jwt.s_2
                val jwtDb = jwtManager.c as q
                val roomQuery = argument as v_2
                val cursor = L6.a_2.V(jwtDb, roomQuery)
                try {
                    val idxMappedDeviceId = J.c_2.F(cursor, "mappedDeviceId")
                    val idxAuthToken = J.c_2.F(cursor, "authToken")
                    val idxFetchedTime = J.c_2.F(cursor, "fetchedTimeInMillis")
                    val idxIsAnon = J.c_2.F(cursor, "isAnonymous")
                    val idxAnonIdTime = J.c_2.F(cursor, "anonymousIdTime")
                    val idxMappedIdForRefresh = J.c_2.F(cursor, "mappedIdForRefresh")
                    val idxMappedUserIds = J.c_2.F(cursor, "mappedUserIds")
                    // Only the first row is read, and an empty cursor returns null. On every path
                    // the finally block closes the cursor and calls d() on roomQuery.
                    if (cursor.moveToFirst()) {
                        val mappedDeviceId = if (cursor.isNull(idxMappedDeviceId)) null else cursor.getString(idxMappedDeviceId)
                        val authToken = if (cursor.isNull(idxAuthToken)) null else cursor.getString(idxAuthToken)
                        val fetchedTime = cursor.getLong(idxFetchedTime)
                        val isAnon = cursor.getInt(idxIsAnon) != 0
                        val jwtInfo = com.zoho.apptics.core.jwt.a_2(mappedDeviceId, authToken, fetchedTime, isAnon)
                        val anonTime = cursor.getLong(idxAnonIdTime)
                        jwtInfo.e = anonTime
                        val refreshId = if (cursor.isNull(idxMappedIdForRefresh)) null else cursor.getString(idxMappedIdForRefresh)
                        // If mappedIdForRefresh or mappedUserIds is null, the !! throws
                        // NullPointerException, and the finally block still runs.
                        jwtInfo.f = refreshId!!
                        val userIdsString = if (cursor.isNull(idxMappedUserIds)) null else cursor.getString(idxMappedUserIds)
                        val commaString = userIdsString!!
                        val list = mutableListOf<String>()
                        // The length check matters because splitting "" yields [""]. So "u1,u2"
                        // gives [u1, u2] and "" gives [], while "a,,b" keeps its empty middle
                        // token.
                        if (commaString.length > 0) {
                            for (token in commaString.split(",")) {
                                list.add(token)
                            }
                        }
                        jwtInfo.g = list
                        return jwtInfo
                    }
                    return null
                } finally {
                    cursor.close()
                    roomQuery.d()
                }
            }
            else -> {
                // Every kind above 4 lands here, with owner cast to p_2 and argument cast to v_2.
                val pnsDb = (owner as p_2).c as q
                val pnsQuery = argument as v_2
                val cursor = L6.a_2.V(pnsDb, pnsQuery)
                try {
                    val idxRowId = J.c_2.F(cursor, "rowId")
                    val idxDeviceRowId = J.c_2.F(cursor, "deviceRowId")
                    val idxIsAnon = J.c_2.F(cursor, "isAnon")
                    val idxStatus = J.c_2.F(cursor, "status")
                    val idxTimeStamp = J.c_2.F(cursor, "timeStamp")
                    val idxNotificationId = J.c_2.F(cursor, "notificationId")
                    val idxSyncFailed = J.c_2.F(cursor, "syncFailedCounter")
                    // The list is sized from getCount(). Zero rows give an empty list, not null.
                    val result = ArrayList<com.zoho.apptics.pns.n_2>(cursor.getCount())
                    while (cursor.moveToNext()) {
                        val rowId = cursor.getInt(idxRowId)
                        val deviceRowId = cursor.getInt(idxDeviceRowId)
                        val isAnon = cursor.getInt(idxIsAnon) != 0
                        val status = cursor.getInt(idxStatus)
                        val timeStamp = cursor.getLong(idxTimeStamp)
                        val notificationId = cursor.getLong(idxNotificationId)
                        val record = com.zoho.apptics.pns.n_2(rowId, deviceRowId, isAnon, status, timeStamp, notificationId)
                        val syncCounter = cursor.getInt(idxSyncFailed)
                        // syncFailedCounter is not a constructor argument, so it is set after the
                        // record is built.
                        record.g = syncCounter
                        result.add(record)
                    }
                    return result
                } finally {
                    cursor.close()
                    pnsQuery.d()
                }
            }
        }
    }
}
