package calls.model

import model.AppServer

/**
 * Settings fixed by the build: which CRM servers the app talks to, and the analytics user group.
 */
object AppConstants {

    val server: AppServer = AppServer.PROD

    /** A build whose version name holds "beta" files its users under [UserGroup.BETA]. */
    val userGroup: UserGroup = if ("1.1".contains("beta")) UserGroup.BETA else UserGroup.RELEASE
}
