package app.billing

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * The purchases-updated listener that the Application hands to the billing client. The app starts
 * no purchase flow, so updates are only logged. The kind is the shrinker's lambda index (22).
 */
class BillingListener(val kind: Int) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        Log.d("BillingListener", "purchases updated: ${result.responseCode}, ${purchases?.size ?: 0}")
    }
}
