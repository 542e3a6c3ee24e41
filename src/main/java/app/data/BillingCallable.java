/*
 * Runs one of four background jobs chosen by taskType, against a payload whose type must match the
 * branch: a statement execution for a UserInfoDao, a TaskRunner computation, a flush of a
 * ScheduledCallSaveCoroutine, or the billing setup probe for a BillingRequest. The probe reads the
 * client's state and service under the client's lock. It then queries the service over Binder for
 * the highest supported subscription and in-app API versions and records the result on the client.
 * Every probe path past the first state check ends by completing the request with a BillingResult.
 */
package app.data;

import android.os.Binder;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.room.q;
import androidx.room.y_2;

import app.disk.ScheduledCallSaveCoroutine;
import app.tasks.TaskRunner;
import billing.BinderProxyBase;
import com.google.android.gms.internal.play_billing.L_2;
import com.google.android.gms.internal.play_billing.P0_2;
import com.google.android.gms.internal.play_billing.R0_2;
import com.google.android.gms.internal.play_billing.S0_2;
import com.google.android.gms.internal.play_billing.s_2;
import com.google.android.gms.internal.play_billing.x0_2;
import com.google.android.gms.internal.play_billing.z0_2;
import com.zoho.apptics.core.exceptions.AppticsException;
import com.zoho.apptics.core.user.UserInfoDao;
import data.query.MaintenanceStatement;
import db.CompiledStatement;

import java.io.IOException;
import java.util.concurrent.Callable;

import common.Unit;

public final class BillingCallable implements Callable {
    /**
     * Cast in call() to the type its taskType branch expects, so a mismatched pair fails there
     * with ClassCastException.
     */
    public final Object payload;
    /**
     * Selects the branch in call(): 0, 1 and 2 have their own cases, and any other value runs the
     * statement branch.
     */
    public final int taskType;

    public BillingCallable(Object object, int id) {
        this.taskType = id;
        this.payload = object;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.taskType) {
            default: {
                UserInfoDao userInfoDao = (UserInfoDao) this.payload;
                y_2 statement = (MaintenanceStatement) userInfoDao.destinations;
                CompiledStatement compiled = statement.a();
                q database = (q) userInfoDao.context;
                // The compiled statement runs between database.c() and database.p(). p() is
                // skipped if execute() throws, while l() and the release through
                // statement.c(compiled) run in the finally block either way.
                database.c();
                try {
                    compiled.execute();
                    database.p();
                }
                finally {
                    database.l();
                    statement.c(compiled);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                TaskRunner taskRunner = (TaskRunner)this.payload;
                // started is set before compute() runs, and failed is set only when compute()
                // throws; the throwable is rethrown after the flag is set.
                taskRunner.started.set(true);
                Object result = null;
                try {
                    // 10 is the value of Process.THREAD_PRIORITY_BACKGROUND, so this worker thread
                    // drops to background priority before the computation.
                    android.os.Process.setThreadPriority(10);
                    result = taskRunner.delegate.compute();
                    Binder.flushPendingCommands();
                    return result;
                }
                catch (Throwable throwable) {
                    taskRunner.failed.set(true);
                    throw throwable;
                }
                finally {
                    // finish always runs, and it receives null when compute() threw, because
                    // result is assigned only on success.
                    taskRunner.finish(result);
                }
            }
            case 1: {
                ScheduledCallSaveCoroutine scheduledCallSaveCoroutine = (ScheduledCallSaveCoroutine)this.payload;
                synchronized (scheduledCallSaveCoroutine) {
                    ScheduledCallSaveCoroutine scheduledCallSaveCoroutine2 = (ScheduledCallSaveCoroutine)this.payload;
                    // Nothing happens when writer is null. Otherwise the flush comes first, and if
                    // isDirty() still reports true afterward, the object is closed and retryCount
                    // reset to 0, all while holding the object's monitor.
                    if (scheduledCallSaveCoroutine2.writer != null) {
                        scheduledCallSaveCoroutine2.flush();
                        if (((ScheduledCallSaveCoroutine)this.payload).isDirty()) {
                            ((ScheduledCallSaveCoroutine)this.payload).close();
                            ((ScheduledCallSaveCoroutine)this.payload).retryCount = 0;
                        }
                    }
                }
                return null;
            }
            case 0: {
                BillingRequest billingRequest = (BillingRequest)this.payload;
                BillingClientImpl billingClientImpl = billingRequest.client;
                Object lock = billingClientImpl.lock;
                boolean connecting;
                synchronized (lock) {
                    // State 3 ends the task with no callback and without completing the request.
                    // connecting records whether the state was 1 at this moment and is later
                    // passed to fail() and getSessionId().
                    if (billingClientImpl.state == 3) {
                        return null;
                    }
                    connecting = billingClientImpl.state == 1;
                }
                // No account name is passed here, so the extra params bundle stays null.
                Bundle extraParams;
                if (!TextUtils.isEmpty(null)) {
                    extraParams = new Bundle();
                    extraParams.putString("accountName", null);
                    String libraryVersion = billingClientImpl.libraryVersion;
                    String wrapperVersion = billingClientImpl.wrapperVersion;
                    long sessionId = billingClientImpl.sessionId;
                    int ignored = s_2.a;
                    extraParams.putString("playBillingLibraryVersion", libraryVersion);
                    if (wrapperVersion != null) {
                        extraParams.putString("playBillingLibraryWrapperVersion", wrapperVersion);
                    }
                    extraParams.putLong("billingClientSessionId", sessionId);
                } else {
                    extraParams = null;
                }
                com.google.android.gms.internal.play_billing.c_2 service;
                // The service is read in a second synchronized block, so it may have changed since
                // the state check above.
                synchronized (billingClientImpl.lock) {
                    service = billingClientImpl.service;
                }
                if (service == null) {
                    BillingClientImpl client = billingRequest.client;
                    // With no service the client goes back to state 0, reports 107 with the
                    // request's count, and the request completes as SERVICE_DISCONNECTED without
                    // any Binder call.
                    client.setState(0);
                    int count = billingRequest.count;
                    BillingResult disconnected = BillingResults.SERVICE_DISCONNECTED;
                    client.notifyResult(107, disconnected, count);
                    billingRequest.complete(disconnected);
                } else {
                    BillingClientImpl client = billingRequest.client;
                    String packageName = client.context.getPackageName();
                    int inAppVersion = 25;
                    int responseCode = 3;
                    int subsVersion = 25;
                    int failureReason;
                    try {
                        // Find the highest API version that supports subscriptions.
                        while (true) {
                            // Below 3 the search stops and records 0. Example: if versions 25 to
                            // 20 return nonzero and 19 returns 0, subsVersion stays 19; if nothing
                            // from 25 down to 3 returns 0, the decrement reaches 2 and subsVersion
                            // becomes 0.
                            if (subsVersion < 3) {
                                subsVersion = 0;
                                break;
                            }
                            // Without extra params this is a raw Binder transaction with code 1,
                            // writing the interface token, version, package name and "subs" in
                            // that order; the first int of the reply is the response code. With
                            // params the proxy's e(...) is called instead.
                            if (extraParams == null) {
                                BinderProxyBase proxy = (com.google.android.gms.internal.play_billing.a_2) service;
                                Parcel data = Parcel.obtain();
                                data.writeInterfaceToken(proxy.descriptor);
                                data.writeInt(subsVersion);
                                data.writeString(packageName);
                                data.writeString("subs");
                                Parcel reply = proxy.transact(data, 1);
                                responseCode = reply.readInt();
                                reply.recycle();
                            } else {
                                responseCode = ((com.google.android.gms.internal.play_billing.a_2) service)
                                        .e(subsVersion, packageName, "subs", extraParams);
                            }
                            if (responseCode == 0) {
                                s_2.d("BillingClient", "highestLevelSupportedForSubs: " + subsVersion);
                                break;
                            }
                            subsVersion--;
                        }
                        if (subsVersion < 3) {
                            s_2.d("BillingClient",
                                    "In-app billing API does not support subscription on this device.");
                            failureReason = 9;
                        } else {
                            failureReason = 1;
                        }
                        // Find the highest API version that supports in-app products.
                        for (; inAppVersion >= 3; inAppVersion--) {
                            if (extraParams == null) {
                                BinderProxyBase proxy = (com.google.android.gms.internal.play_billing.a_2) service;
                                Parcel data = Parcel.obtain();
                                data.writeInterfaceToken(proxy.descriptor);
                                data.writeInt(inAppVersion);
                                data.writeString(packageName);
                                data.writeString("inapp");
                                Parcel reply = proxy.transact(data, 1);
                                responseCode = reply.readInt();
                                reply.recycle();
                            } else {
                                responseCode = ((com.google.android.gms.internal.play_billing.a_2) service)
                                        .e(inAppVersion, packageName, "inapp", extraParams);
                            }
                            if (responseCode == 0) {
                                client.highestInAppLevel = inAppVersion;
                                s_2.d("BillingClient", "mHighestLevelSupportedForInApp: " + inAppVersion);
                                break;
                            }
                        }
                        int level = client.highestInAppLevel;
                        client.highestInAppLevel = level;
                        // Both flags follow the in-app level, not the subscription level. For
                        // example, level 19 gives subscriptionsSupported true and
                        // subscriptionsUpdateSupported false.
                        client.subscriptionsUpdateSupported = level >= 21;
                        client.subscriptionsSupported = level >= 18;
                        // A level below 3 replaces the failure reason with 36, whatever the
                        // subscription probe found.
                        if (level < 3) {
                            int ignored = s_2.a;
                            Log.isLoggable("BillingClient", 5);
                            failureReason = 36;
                        }
                        BillingClientImpl.handleSetupResponse(client, responseCode);
                    }
                    catch (Exception exception) {
                        s_2.e("BillingClient");
                        // DeadObjectException is tested before RemoteException because it is a
                        // subclass of it. The mapping is 91 for a dead binder, 90 for other remote
                        // failures, 92 for SecurityException and 42 otherwise.
                        boolean dead = exception instanceof DeadObjectException;
                        int errorCode;
                        if (dead) {
                            errorCode = 91;
                        } else if (exception instanceof RemoteException) {
                            errorCode = 90;
                        } else if (exception instanceof SecurityException) {
                            errorCode = 92;
                        } else {
                            errorCode = 42;
                        }
                        // A formatted description is attached only when g_2.b(errorCode, 42)
                        // returns true; otherwise message stays null.
                        String message = androidx.compose.animation.core.g_2.b(errorCode, 42)
                                ? ExceptionFormatter.describe(exception)
                                : null;
                        // The dead-binder case reports SERVICE_DISCONNECTED and every other
                        // exception SERVICE_ERROR. Returning here skips the response-code check
                        // below.
                        billingRequest.client.setState(0);
                        billingRequest.fail(dead ? BillingResults.SERVICE_DISCONNECTED : BillingResults.SERVICE_ERROR,
                                errorCode, message, connecting);
                        billingRequest.complete(dead ? BillingResults.SERVICE_DISCONNECTED : BillingResults.SERVICE_ERROR);
                        return null;
                    }
                    // Only the last in-app probe's response decides this. If every subscription
                    // probe failed (reason 9) but in-app version 25 returned 0, the success branch
                    // still runs. Any in-app failure reports BILLING_UNAVAILABLE with the reason
                    // chosen above.
                    if (responseCode != 0) {
                        BillingResult unavailable = BillingResults.BILLING_UNAVAILABLE;
                        billingRequest.fail(unavailable, failureReason, null, connecting);
                        billingRequest.complete(unavailable);
                    } else {
                        try {
                            Long sessionId = billingRequest.getSessionId(connecting);
                            // A connection attempt logs an x0_2 event holding 6 and details with
                            // whether count is positive, the count itself and the session id when
                            // present. Otherwise a P0_2 event with a z0_2 status of 0 and the
                            // session id goes to the service handler.
                            if (connecting) {
                                L_2 event = x0_2.u();
                                event.c();
                                x0_2.t((x0_2) event.u, 6);
                                R0_2 details = S0_2.t();
                                int count = billingRequest.count;
                                details.d(count > 0);
                                details.e(count);
                                if (sessionId != null) {
                                    long sessionIdValue = sessionId;
                                    details.c();
                                    S0_2.r((S0_2) details.u, sessionIdValue);
                                }
                                BillingClientImpl loggingClient = billingRequest.client;
                                event.c();
                                x0_2.s((x0_2) event.u, (S0_2) details.a());
                                loggingClient.logEvent((x0_2) event.a());
                            } else {
                                L_2 event = P0_2.r();
                                L_2 status = z0_2.u();
                                status.c();
                                z0_2.t((z0_2) status.u, 0);
                                event.c();
                                P0_2.p((P0_2) event.u, (z0_2) status.a());
                                if (sessionId != null) {
                                    long sessionIdValue = sessionId;
                                    event.c();
                                    P0_2.q((P0_2) event.u, sessionIdValue);
                                }
                                // The handler must be an AppticsException at runtime for the cast
                                // below to succeed.
                                BillingServiceHandler handler = billingRequest.client.serviceHandler;
                                P0_2 builtEvent = (P0_2) event.a();
                                ((AppticsException) handler).recordEvent(builtEvent);
                            }
                        }
                        catch (Throwable throwable) {
                            // A failure while building or recording the log event is only reported
                            // through s_2.e; it does not change the outcome, and the request still
                            // completes with OK.
                            s_2.e("BillingClient");
                        }
                        billingRequest.complete(BillingResults.OK);
                    }
                }
                return null;
            }
        }
    }
}
