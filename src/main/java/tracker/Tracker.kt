package tracker

import com.zoho.apptics.core.user.B_2

/**
 * Holds the last dispatched analytics event (each new event is recorded with the one before it)
 * and the signed-in user's profile that UserInfoCollector sends.
 */
object Tracker {
    val lock = Any()

    var lastEvent: B_2? = null

    var userInfo: UserInfo? = null
        private set

    class UserInfo(
        val zuid: String?,
        val organizationId: String?,
        val countryCode: String,
        val platform: String,
        val dataCenterLocation: String,
        val region: String,
        val userGroup: String,
        val email: String,
    )

    fun setUserInfo(
        zuid: String?,
        organizationId: String?,
        countryCode: String,
        platform: String,
        dataCenterLocation: String,
        region: String,
        userGroup: String,
        email: String,
    ) {
        userInfo = UserInfo(zuid, organizationId, countryCode, platform, dataCenterLocation, region, userGroup, email)
    }
}
