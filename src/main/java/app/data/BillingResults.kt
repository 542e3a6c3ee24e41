package app.data

/**
 * The fixed results the billing client answers with, by Play Billing response code: OK 0,
 * SERVICE_DISCONNECTED -1, SERVICE_TIMEOUT -3, BILLING_UNAVAILABLE 3, ERROR 6.
 */
object BillingResults {
    @JvmField
    val OK: BillingResult = result(0, "")

    @JvmField
    val SERVICE_DISCONNECTED: BillingResult = result(-1, "Service connection is disconnected.")

    @JvmField
    val SERVICE_ERROR: BillingResult = result(6, "An internal error occurred.")

    @JvmField
    val BILLING_UNAVAILABLE: BillingResult = result(3, "Billing service unavailable on device.")

    /** The answer when the service's reply cannot be read. */
    @JvmField
    val errorResult: BillingResult = result(6, "An internal error occurred.")

    /** The answer when the service did not reply in time. */
    @JvmField
    val FALLBACK: BillingResult = result(-3, "Timeout communicating with service.")

    private fun result(code: Int, message: String): BillingResult {
        val result = BillingResult(1)
        result.kind = code
        result.subCode = 0
        result.debugMessage = message
        return result
    }
}
