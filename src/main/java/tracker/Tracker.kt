package tracker

import com.zoho.apptics.core.user.B_2
import com.zoho.zcaller.ApplicationClass
import okio.ByteString.Companion.encodeUtf8

/**
 * Holds the last dispatched analytics event (each new event is recorded with the one before it)
 * and the signed-in user's profile that UserInfoCollector sends.
 */
object Tracker {
    val lock = Any()

    var lastEvent: B_2? = null

    /** Also read and cleared as app.analytics3.EventTracker.userInfo. */
    var userInfo: UserInfo? = null

    class UserInfo(
        val zuid: String?,
        val organizationId: String?,
        val countryCode: String,
        val platform: String,
        val dataCenterLocation: String,
        val region: String,
        val userGroup: String,
        val email: String,
    ) {
        // The profile fields that each analytics event carries (app.analytics3.EventTracker), in
        // the order UserInfoCollector collects them: the ids as SHA-256 hashes (hex), and of the
        // e-mail only whether it is of the app maker's own domain, the package name's in reverse
        // (com.example.app: example.com).
        val hashedZuid: String? get() = zuid?.encodeUtf8()?.sha256()?.hex()
        val hashedZoid: String? get() = organizationId?.encodeUtf8()?.sha256()?.hex()
        val deviceRegion: String get() = countryCode
        val deviceType: String get() = platform
        val accountRegion: String get() = dataCenterLocation
        val storeRegion: String get() = region
        val edition: String get() = userGroup
        val isInternal: Boolean
            get() = email.substringAfter('@', "").equals(
                ApplicationClass.instance.packageName.split('.').take(2).reversed().joinToString("."), ignoreCase = true)
    }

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
