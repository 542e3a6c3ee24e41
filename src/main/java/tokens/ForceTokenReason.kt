package tokens

/**
 * Why a token refresh is forced; its name is the reason stored per user in TokenRefreshInfo. No
 * line of the code names a reason, so none is declared here.
 */
enum class ForceTokenReason
