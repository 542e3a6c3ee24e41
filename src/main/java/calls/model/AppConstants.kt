package calls.model

import model.AppServer

/**
 * The CRM products the app can be built for, each with its names; [current] is the one this build
 * is for. The companion also holds the settings fixed by the build: which CRM servers the app
 * talks to, and the analytics user group.
 */
enum class AppConstants(val appName: String, val productName: String, val serviceId: String) {
    // The service ids are the service prefixes of each product's sign-in scopes (ApplicationClass).
    CRM("CRM", "CRM", "ZohoCRM"),
    DESK("Desk", "Desk", "Solution");

    companion object {

        /** The product this build is for; the sign-in scopes and product names follow it. */
        val current: AppConstants = CRM

        val server: AppServer = AppServer.PROD

        /** A build whose version name holds "beta" files its users under [UserGroup.BETA]. */
        val userGroup: UserGroup = if ("1.1".contains("beta")) UserGroup.BETA else UserGroup.RELEASE
    }
}
