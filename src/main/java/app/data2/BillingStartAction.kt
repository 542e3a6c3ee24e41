package app.data2

import android.content.Context
import android.util.Log
import app.data.BillingClientImpl
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * The connection listener the Application hands to the billing client when it starts it. The app
 * starts no purchase flow, so the set-up result and a lost connection are only logged. The kind is
 * the shrinker's lambda index (25).
 */
class BillingStartAction(val client: BillingClientImpl, val retried: Boolean, val context: Context, val kind: Int) :
    BillingClientStateListener {

    override fun onBillingSetupFinished(result: BillingResult) {
        Log.d("BillingStartAction", "billing set-up finished: ${result.responseCode}")
    }

    override fun onBillingServiceDisconnected() {
        Log.d("BillingStartAction", "billing service disconnected")
    }
}
