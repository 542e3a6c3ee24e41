package calls.model

/**
 * Outcome of a network check or a sync with the CRM: no network, or the sync's success or failure.
 */
enum class NetworkState {
    NO_NETWORK,
    SYNC_SUCCESS,
    SYNC_FAILED
}
