package app.runtime

import android.content.Context
import app.purchases.PendingPurchasesOption
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Play Billing's BillingClient.Builder as the Application fills it in: the purchases listener, the
 * pending-purchases setting and whether the V2 client is wanted (nothing enables it). build() hands
 * on to the real Play Billing library, which finds no store here and so answers unpaid.
 */
class BillingClientBuilder(val context: Context) {

    var listener: PurchasesUpdatedListener? = null
    var pendingPurchases: PendingPurchasesOption? = null
    var v2Enabled: Boolean = false

    fun isV2Enabled(): Boolean = v2Enabled

    fun build(): BillingClient {
        val builder = BillingClient.newBuilder(context)
        listener?.let { builder.setListener(it) }
        pendingPurchases?.let { builder.enablePendingPurchases(it.params) }
        return builder.build()
    }
}
