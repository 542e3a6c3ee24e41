package app.purchases

import com.android.billingclient.api.PendingPurchasesParams

/**
 * The pending-purchases setting the Application gives the billing client builder: Play Billing's
 * PendingPurchasesParams with pending purchases of one-time products enabled, which the builder
 * requires. The kind is the shrinker's index (17).
 */
class PendingPurchasesOption(val kind: Int) {

    val params: PendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
}
