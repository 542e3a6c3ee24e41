package app.data

import android.content.Context
import app.runtime.BillingClientBuilder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * The billing client the Application starts, made from its filled-in builder: it hands on to the
 * real Play Billing client, which finds no store here and so answers unpaid. The listener is the one
 * the builder already holds.
 */
open class BillingClientImpl(context: Context, listener: PurchasesUpdatedListener?, builder: BillingClientBuilder) {

    constructor(context: Context, builder: BillingClientBuilder) : this(context, null, builder)

    val client: BillingClient = builder.build()

    fun startConnection(listener: BillingClientStateListener) = client.startConnection(listener)
}

/** The client the builder gives when it asks for the V2 client; it connects the same way. */
class BillingClientV2 : BillingClientImpl {
    constructor(context: Context, listener: PurchasesUpdatedListener?, builder: BillingClientBuilder) : super(context, listener, builder)
    constructor(context: Context, builder: BillingClientBuilder) : super(context, builder)
}
