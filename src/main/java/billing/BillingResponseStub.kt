/*
 * A Binder stub whose onTransact behaviour depends on a mode fixed at construction. Mode 0 routes
 * transactions to dispatchTransact, and mode 1 routes them to handleTransact. Any other mode
 * treats the object as a ConfigCallbackStub and handles code 1 itself. For code 1 it reads an
 * optional Bundle and derives a BillingResult from it. It then either reports an event through the
 * stub's service and signals the listener, or stores the config's countryCode on the listener's
 * ApplicationClass payload. Subclasses must implement dispatchTransact even though only mode 0
 * calls it.
 */
package billing

import android.os.BadParcelableException
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import app.data.BillingEventFactory
import app.data.BillingResult
import app.data.BillingResults
import app.data.ConfigCallbackStub
import com.google.android.gms.internal.play_billing.C0_2
import com.google.android.gms.internal.play_billing.s_2
import com.zoho.apptics.core.exceptions.b_2
import com.zoho.zcaller.ApplicationClass
import org.json.JSONException
import org.json.JSONObject

abstract class BillingResponseStub : Binder, IInterface {
    /**
     * Set once by a constructor. The no-argument constructor gives 2, which selects the
     * config-callback branch of onTransact.
     */
    val mode: Int

    /**
     * Unlike the two-argument constructor, this one attaches no descriptor.
     */
    constructor() {
        this.mode = 2
    }

    constructor(descriptor: String, mode: Int) {
        this.mode = mode
        // Every mode value ends in the same attachInterface call, registering this object under
        // descriptor.
        when (mode) {
            1 -> attachInterface(this, descriptor)
            else -> attachInterface(this, descriptor)
        }
    }

    override fun asBinder(): IBinder {
        return when(mode) {
            else -> this
        }
    }

    /**
     * Handles a transaction when the stub runs in mode 0.
     */
    abstract fun dispatchTransact(code: Int, data: Parcel, reply: Parcel): Boolean

    /**
     * Handles a transaction when the stub runs in mode 1; nothing is handled by default.
     */
    open fun handleTransact(code: Int, data: Parcel, reply: Parcel): Boolean {
        return false
    }


    /**
     * Codes above 16777215 go to the Binder first; the rest must match the interface descriptor.
     * Any other mode handles the billing config callback (code 1).
     */
    override fun onTransact(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {

        var mode = this.mode
        return when (mode){
            0 -> {
                // If super.onTransact accepts a high code, true is returned at once. Otherwise
                // control still reaches dispatchTransact, without the header check. Lower codes
                // must start with the caller's interface token, and enforceInterface throws
                // SecurityException on a mismatch.
                if (code > 16777215) {
                    if (super.onTransact(code,data,reply,flags)) {
                        return true
                    }
                } else {
                    data.enforceInterface(interfaceDescriptor)
                }
                val response: Boolean = dispatchTransact(code, data, reply)
                response
            }
            1 -> {
                if (code > 16777215) {
                    if (super.onTransact(code,data,reply,flags)) {
                        return true
                    }
                } else {
                    data.enforceInterface(interfaceDescriptor)
                }
                // The default handleTransact returns false, so in mode 1 every code is reported as
                // unhandled unless a subclass overrides it.
                val response: Boolean = handleTransact(code, data, reply)
                response
            }
            else -> {
                // Starts true and becomes false only for codes other than 1, so a high code
                // accepted by super still returns true.
                var response = true
                if (code > 16777215) {
                    if (super.onTransact(code,data,reply,flags)) {
                        return response
                    }
                } else {
                    data.enforceInterface(interfaceDescriptor)
                }
                // The cast happens before code is checked, so an instance in this mode that is not
                // a ConfigCallbackStub throws ClassCastException for any code that reaches this
                // point.
                val stub = this as ConfigCallbackStub
                if (code == 1) {
                    val creator: Parcelable.Creator<Bundle> = Bundle.CREATOR
                    // The parcel starts with an int flag. Zero means no Bundle; any other value
                    // means a Bundle follows.
                    val payload = if (data.readInt() == 0) null else creator.createFromParcel(data)
                    val dataAvail = data.dataAvail()
                    // Leftover bytes throw BadParcelableException before any event or signal is
                    // sent, so the caller must write nothing after the Bundle.
                    if (dataAvail > 0) {
                        throw BadParcelableException("Parcel data not fully consumed, unread size: $dataAvail")
                    }
                    val broadCastAction =
                        C0_2.BROADCAST_ACTION_UNSPECIFIED
                    // requestCode, service and listener come from the stub and are used by every
                    // outcome below.
                    val payload1: Int =stub.requestCode
                    val owner = stub.service
                    val requestId = stub.listener

                    // With no Bundle, BillingResults.errorResult goes to owner.M inside an event
                    // built with 63 and 13, and is also passed to the listener.
                    if (payload == null) {
                        val result :BillingResult = BillingResults.errorResult
                        val event =BillingEventFactory.createEvent(63, 13, result, null, broadCastAction)
                        (owner as b_2).M(event, payload1)
                        requestId.handleSignal(result)
                    } else {
                        // These two values fill a fresh BillingResult, which decides the outcomes
                        // below.
                        val codd: Int=s_2.a("BillingClient", payload)
                        val debugMsg= s_2.c("BillingClient", payload)

                        val billingResult = BillingResult.empty()
                        billingResult.kind=codd
                        billingResult.debugMessage=debugMsg
                        // For example, if codd is 0 and the Bundle has no BILLING_CONFIG key, the
                        // listener gets a result with kind 6 and the debug message taken from the
                        // Bundle. A nonzero codd is passed on unchanged with event 23.
                        if (codd != 0) {
                            Log.isLoggable("BillingClient", 5)
                            // The copy, rather than billingResult itself, goes to both the event
                            // and the listener, so both see the same values.
                            val cloned = billingResult.copy()
                            val event =BillingEventFactory.createEvent(23, 13, cloned, null, broadCastAction)
                            (owner as b_2).M(event, payload1)
                            requestId.handleSignal(cloned)
                        } else if (!payload.containsKey("BILLING_CONFIG")) {
                            Log.isLoggable("BillingClient", 5)
                            billingResult.kind=6
                            val cloned = billingResult.copy()
                            val event =BillingEventFactory.createEvent(64, 13, cloned, null, broadCastAction)
                            (owner as b_2).M(event, payload1)
                            requestId.handleSignal(cloned)
                        } else {
                            val config = payload.getString("BILLING_CONFIG")

                            try {
                                // optString yields an empty string when countryCode is missing.
                                // Malformed JSON falls into the catch, which reports event 65 with
                                // errorResult.
                                val countryCode = JSONObject(config).optString("countryCode")
                                billingResult.copy()

                                // countryCode is stored only when listener.owner is a
                                // BillingResult of kind 0. For example, config
                                // {"countryCode":"IN"} then sets extraInfo to "IN". This path
                                // sends no event and does not signal the listener.
                                val value= requestId.owner as BillingResult
                                if (value.kind==0) {

                                    val init = requestId.payload as ApplicationClass
                                    init.extraInfo = countryCode
                                }
                            } catch (ex:JSONException) {

                                s_2.e("BillingClient")
                                val result: BillingResult = BillingResults.errorResult
                                val event=BillingEventFactory.createEvent(65, 13, result, null, broadCastAction)
                                (owner as b_2).M(event, payload1)
                                requestId.handleSignal(result)

                            }
                        }
                    }

                    // Runs after every handled code-1 outcome, including the JSON failure.
                    // Exceptions thrown earlier skip it.
                    reply.writeNoException()
                } else {
                    // Any other code returns false, so the transaction is reported as not handled.
                    response = false
                }
                response
            }
        }
    }



}
