/*
 * Keeps the Room database behind the accounts SDK and maps its user and token rows to AccountInfo
 * and AuthTokenInfo objects. getInstance builds the database once through initDatabase and caches
 * one helper. getAccountsManagerInstance relies on that to create the shared AccountsManager and
 * then restore the current user from stored preferences. The methods that touch the database read
 * the shared database field through !!, so they throw until initDatabase has run. Token writes
 * either replace every row for a zuid and token type, or update in place when exactly one such row
 * exists.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zoho.accounts.zohoaccounts.database.AppDatabase
import app.data2.ClientSecretEntity
import java.util.Locale
import java.util.TreeSet

class AccountsDatabaseHelper : AuthStatusListener {

    override fun onComplete() {

    }

    /**
     * Creates the shared AuthSdk lazily through AccountsManager.instanceProvider. Context may be
     * null only once AuthSdk.instance is already set; on the first call a null context makes the
     * !! throw.
     */
    @Synchronized
    fun getSdkInstance(context: Context?): AuthSdk {
        if (AuthSdk.instance == null) {
            AuthSdk.instance = AccountsManager.instanceProvider.getAccountsManagerInstance(context!!)
        }
        return AuthSdk.instance!!
    }

    @Synchronized
    fun getAccountsManagerInstance(appContext: Context): AccountsManager {
        // Only the first call builds the manager; later calls return the cached
        // AccountsManager.sharedInstance and ignore appContext.
        if (AccountsManager.sharedInstance == null) {
            val applicationContext = appContext.applicationContext
            val accountsManager = AccountsManagerImpl()
            accountsManager.appContext = applicationContext
            AccountsManager.sharedInstance = accountsManager
            // Order matters: getInstance builds the database that getUser reads a few lines below,
            // so this call must stay before the preference lookup.
            AccountsManager.databaseHelper = getInstance(appContext)
            val sharedPreferences: SharedPreferences =
                appContext.getSharedPreferences("iamlib.properties", 0)
            var currentUser: AccountInfo? = null
            val zuid = sharedPreferences.getString("cur_zuid", null)
            // A missing or empty cur_zuid leaves currentUser null, and a zuid with no matching row
            // also gives null from getUser.
            if (zuid != null && zuid.length != 0) {
                currentUser = getUser(zuid)
            }
            AccountsManager.currentUser = currentUser
        }
        return AccountsManager.sharedInstance!!
    }

    override fun onError() {

    }

    /**
     * Returns null until initDatabase has run, normally through getInstance.
     */
    fun getDatabase(): AppDatabase? = database

    companion object {
        @Volatile
        @JvmField
        var instance: AccountsDatabaseHelper? = null

        /**
         * Set by initDatabase and read with !! by every database method of the helper.
         */
        @JvmField
        var database: AppDatabase? = null

        /**
         * Guards the one-time creation in getInstance.
         */
        @JvmField
        val lock = Any()

        @JvmStatic
        fun isTableExists(db: SupportSQLiteDatabase, tableName: String?): Boolean {
            // Counts sqlite_master rows of type table with this name, so a view or index with the
            // same name gives false. A closed database gives false without querying. Example: a
            // table that is present gives COUNT 1, so the result is true.
            var exists = false
            if (db.isOpen) {
                val cursor: Cursor = db.query(
                    "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                    arrayOf<Any?>("table", tableName)
                )
                if (!cursor.moveToFirst()) {
                    cursor.close()
                } else {
                    val count = cursor.getInt(0)
                    cursor.close()
                    if (count > 0) {
                        exists = true
                    }
                }
            }
            return exists
        }

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): AccountsDatabaseHelper {
            // Double-checked creation: the database is built before the helper is published, so a
            // non-null instance always has database set. Context is needed only on the first call,
            // where null throws.
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        initDatabase(context!!)
                        instance = AccountsDatabaseHelper()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun initDatabase(context: Context) {
            // Builds iamoauthlib.db against the application context rather than the passed one.
            // Each call builds a new database object and replaces the database field.
            val builder = Room.databaseBuilder(
                context.applicationContext, AppDatabase::class.java, "iamoauthlib.db"
            )
            // Lets the synchronous DAO calls in this class run on the UI thread without Room
            // throwing.
            builder.allowMainThreadQueries()
            // An upgrade that the registered migrations below cannot cover drops all tables and
            // their data instead of failing.
            builder.fallbackToDestructiveMigration()
            builder.addMigrations(ZohoAccountsDbMigration(2, 3, 8),
                    ZohoAccountsDbMigration(1, 3, 9),
                    ZohoAccountsDbMigration(3, 4, 10),
                    ZohoAccountsDbMigration(2, 4, 11),
                    ZohoAccountsDbMigration(1, 4, 12),
                    ZohoAccountsDbMigration(1, 5, 13),
                    ZohoAccountsDbMigration(4, 5, 14),
                    ZohoAccountsDbMigration(1, 6, 15),
                    ZohoAccountsDbMigration(5, 6, 16),
                    ZohoAccountsDbMigration(6, 7, 0),
                    DbMigrationWithContext(context, 0),
                    ZohoAccountsDbMigration(8, 9, 1),
                    ZohoAccountsDbMigration(9, 10, 2),
                    ZohoAccountsDbMigration(10, 11, 3),
                    ZohoAccountsDbMigration(11, 12, 4),
                    DbMigrationWithContext(context, 1),
                    ZohoAccountsDbMigration(13, 14, 5),
                    ZohoAccountsDbMigration(14, 15, 6),
                    ZohoAccountsDbMigration(15, 16, 7))
            val build = builder.build()
            database = build as AppDatabase?
        }

    }


        fun deleteUser(zuid: String?) {
            // Removes every row for the zuid from the auth token, app config, user and token
            // tables, in that order.
            database!!.authTokenDao().deleteByZuid(zuid)
            database!!.appConfigDao().deleteByZuid(zuid)
            database!!.accountRepository().deleteByZuid(zuid)
            database!!.tokenDao().deleteByZuid(zuid)
        }

        fun getAllUsers(): ArrayList<AccountInfo?> {
            val userList = ArrayList<AccountInfo?>()
            // Reads only active users (STATUS = 1) through a raw query instead of a DAO method,
            // with rows that have ONEAUTHLOGGEDIN set first.
            val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM APPUSER WHERE STATUS = 1 ORDER BY ONEAUTHLOGGEDIN DESC ", 0
            )
            val db = database!!
            // Room check that throws if this blocking read runs inside a suspending transaction.
            db.assertNotSuspendingTransaction()
            val cursor: Cursor = androidx.room.util.query(db, query, false, null)
            val accountsList = try {
                // Each lookup throws IllegalArgumentException if a column is missing from APPUSER,
                // so every column named here must exist in the schema.
                val zuidIndex = getColumnIndexOrThrow(cursor, "ZUID")
                val emailIndex = getColumnIndexOrThrow(cursor, "EMAIL")
                val displayNameIndex = getColumnIndexOrThrow(cursor, "DISPLAYNAME")
                val oneAuthLoggedInIndex = getColumnIndexOrThrow(cursor, "ONEAUTHLOGGEDIN")
                val locationIndex = getColumnIndexOrThrow(cursor, "LOCATION")
                val enhancedVersionIndex = getColumnIndexOrThrow(cursor, "ENHANCED_VERSION")
                val infoUpdatedTimeIndex = getColumnIndexOrThrow(cursor, "INFO_UPDATED_TIME")
                val currScopesIndex = getColumnIndexOrThrow(cursor, "CURR_SCOPES")
                val baseUrlIndex = getColumnIndexOrThrow(cursor, "BASE_URL")
                val signedInIndex = getColumnIndexOrThrow(cursor, "SIGNED_IN")
                val statusIndex = getColumnIndexOrThrow(cursor, "STATUS")
                val appLockStatusIndex = getColumnIndexOrThrow(cursor, "APP_LOCK_STATUS")
                val mfaWithBiometricIndex =
                    getColumnIndexOrThrow(cursor, "MFA_WITH_BIOMETRIC_CONFIGURED")
                val mfaSetupCompletedIndex = getColumnIndexOrThrow(cursor, "MFA_SETUP_COMPLETED")
                val localeIndex = getColumnIndexOrThrow(cursor, "LOCALE")
                val genderIndex = getColumnIndexOrThrow(cursor, "GENDER")
                val firstNameIndex = getColumnIndexOrThrow(cursor, "FIRST_NAME")
                val lastNameIndex = getColumnIndexOrThrow(cursor, "LAST_NAME")
                val timeZoneIndex = getColumnIndexOrThrow(cursor, "TIME_ZONE")
                val profileUpdatedTimeIndex = getColumnIndexOrThrow(cursor, "PROFILE_UPDATED_TIME")
                val locationMetaIndex = getColumnIndexOrThrow(cursor, "LOCATION_META")
                val users = ArrayList<AppUserEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    val user = AppUserEntity()
                    // Text columns map SQL NULL to null, while integer columns are read directly
                    // with getInt.
                    user.zuid = if (cursor.isNull(zuidIndex)) null else cursor.getString(zuidIndex)
                    user.email = if (cursor.isNull(emailIndex)) null else cursor.getString(emailIndex)
                    user.displayName =
                        if (cursor.isNull(displayNameIndex)) null else cursor.getString(displayNameIndex)
                    user.oneAuthLoggedIn = cursor.getInt(oneAuthLoggedInIndex)
                    user.location = if (cursor.isNull(locationIndex)) null else cursor.getString(locationIndex)
                    user.enhancedVersion = cursor.getInt(enhancedVersionIndex)
                    user.infoUpdatedTime =
                        if (cursor.isNull(infoUpdatedTimeIndex)) null else cursor.getString(infoUpdatedTimeIndex)
                    user.currScopes = if (cursor.isNull(currScopesIndex)) null else cursor.getString(currScopesIndex)
                    user.baseUrl = if (cursor.isNull(baseUrlIndex)) null else cursor.getString(baseUrlIndex)
                    user.signedIn = cursor.getInt(signedInIndex)
                    user.status = cursor.getInt(statusIndex)
                    user.appLockStatus =
                        if (cursor.isNull(appLockStatusIndex)) null else cursor.getString(appLockStatusIndex)
                    // Any nonzero value counts as true here, whereas toUser treats ONEAUTHLOGGEDIN
                    // and SIGNED_IN as true only when they equal exactly 1.
                    user.mfaWithBiometricConfigured = cursor.getInt(mfaWithBiometricIndex) != 0
                    user.mfaSetupCompleted = cursor.getInt(mfaSetupCompletedIndex) != 0
                    user.locale = if (cursor.isNull(localeIndex)) null else cursor.getString(localeIndex)
                    user.gender = if (cursor.isNull(genderIndex)) null else cursor.getString(genderIndex)
                    user.firstName = if (cursor.isNull(firstNameIndex)) null else cursor.getString(firstNameIndex)
                    user.lastName = if (cursor.isNull(lastNameIndex)) null else cursor.getString(lastNameIndex)
                    user.timeZone = if (cursor.isNull(timeZoneIndex)) null else cursor.getString(timeZoneIndex)
                    user.profileUpdatedTime =
                        if (cursor.isNull(profileUpdatedTimeIndex)) null else cursor.getString(profileUpdatedTimeIndex)
                    user.locationMeta =
                        if (cursor.isNull(locationMetaIndex)) null else cursor.getString(locationMetaIndex)
                    users.add(user)
                }
                users
            } finally {
                cursor.close()
                query.release()
            }
            // Each entity is non-null, so each AccountInfo added here is non-null too.
            for (user in accountsList) {
                val userInfo = toUser(user)
                userList.add(userInfo)
            }
            return userList
        }

        /**
         * Returns null for null input. oneAuthLoggedIn and signedIn become true only when they
         * equal 1, so a stored 2 gives false. The other fields pass through unchanged.
         */
        fun toUser(user: AppUserEntity?): AccountInfo? {
            if (user == null) {
                return null
            }
            return AccountInfo(
                user.zuid,
                user.email,
                user.displayName,
                user.oneAuthLoggedIn == 1,
                user.location,
                user.currScopes,
                user.baseUrl,
                user.signedIn == 1,
                user.locale,
                user.gender,
                user.firstName,
                user.lastName,
                user.timeZone,
                user.infoUpdatedTime,
                user.profileUpdatedTime,
                user.appLockStatus,
                user.mfaWithBiometricConfigured,
                user.mfaSetupCompleted,
                user.locationMeta
            )
        }

        fun getTokenInfo(zuid: String?, tokenName: String?): AuthTokenInfo {
            // Looks the row up by zuid and by the token name, which is the same value saveToken
            // passes as tokenType.
            val authTokenEntity = database!!.authTokenDao().getToken(zuid, tokenName)
            if (authTokenEntity != null) {
                return AuthTokenInfo(authTokenEntity.expiryTime,
                    authTokenEntity.token,
                    authTokenEntity.scopes,
                    authTokenEntity.tokenType,
                    authTokenEntity.zuid,
                    authTokenEntity.url)
            }
            // With no row, returns an AuthTokenInfo without a token: empty ticket, null token and
            // ssoToken, validUpto -1, and the requested token name in scopes.
            val tokenInfo = AuthTokenInfo()
            tokenInfo.ticket = ""
            tokenInfo.token = null
            tokenInfo.ssoToken = null
            tokenInfo.validUpto = -1L
            tokenInfo.scopes = tokenName
            return tokenInfo
        }

        fun saveUser(user: AccountInfo) {
            val zuid = user.zuid
            // Reuses the stored row, so columns that AccountInfo does not carry, such as
            // enhancedVersion, keep their values.
            var userEntity = database!!.accountRepository().getUserByZuid(zuid)
            if (userEntity == null) userEntity = AppUserEntity()
            userEntity.zuid = user.zuid
            userEntity.email = user.email
            userEntity.displayName = user.displayName
            userEntity.oneAuthLoggedIn = (if (user.isOneAuthLoggedIn) 1 else 0)
            // Keeps the stored signed-in state: an existing 1 stays 1, and any other value,
            // including a fresh entity's default, becomes 0.
            userEntity.signedIn = (if (userEntity.signedIn == 1) 1 else 0)
            userEntity.location = user.location
            userEntity.currScopes = user.currScopes
            userEntity.baseUrl = user.baseUrl
            userEntity.gender = user.gender
            userEntity.locale = user.locale
            userEntity.firstName = user.firstName
            userEntity.lastName = user.lastName
            userEntity.timeZone = user.timeZone
            userEntity.infoUpdatedTime = user.infoUpdatedTime
            userEntity.profileUpdatedTime = user.profileUpdatedTime
            userEntity.appLockStatus = user.appLockStatus
            userEntity.mfaSetupCompleted = user.mfaSetupCompleted
            userEntity.mfaWithBiometricConfigured = user.mfaWithBiometricConfigured
            userEntity.locationMeta = user.locationMeta
            // Forcing STATUS to 1 makes the user appear in getAllUsers.
            userEntity.status = 1
            database!!.accountRepository().insertUser(userEntity)
        }

        fun saveToken(
            expiryTime: Long,
            zuid: String?,
            scopes: String?,
            tokenType: String?,
            token: String?,
            url: String?,
        ) {
            // With no row for this zuid and type it inserts directly; otherwise
            // insertOrUpdateToken decides between an update and a replacement.
            if (database!!.authTokenDao().getToken(zuid, tokenType) == null) {
                insertToken(expiryTime, zuid, scopes, tokenType, token, url)
            } else {
                insertOrUpdateToken(expiryTime, zuid, scopes, tokenType, token, url)
            }
        }

        fun saveAtToken(zuid: String?, token: String?, expiryTime: Long, url: String?) {
            // Zero or several AT rows lead to a fresh insert that takes its scopes from the user's
            // currScopes; the user row must exist or the !! throws. Exactly one row is updated in
            // place and keeps its own scopes.
            if (database!!.authTokenDao().getTokens(zuid, "AT").size != 1) {
                val userEntity = database!!.accountRepository().getUserByZuid(zuid)
                insertToken(expiryTime, zuid, userEntity!!.currScopes, "AT", token, url)
            } else {
                val tokenEntity = database!!.authTokenDao().getToken(zuid, "AT")
                database!!.authTokenDao().updateToken(expiryTime, zuid, tokenEntity!!.scopes, "AT", token, url)
            }
        }

        fun insertToken(
            expiryTime: Long,
            zuid: String?,
            scopes: String?,
            tokenType: String?,
            token: String?,
            url: String?,
        ) {
            // ClientSecretEntity serves as the auth token row stored through authTokenDao.
            val authTokenEntity = ClientSecretEntity()
            authTokenEntity.zuid = zuid
            authTokenEntity.token = token
            authTokenEntity.scopes = scopes
            authTokenEntity.expiryTime = expiryTime
            authTokenEntity.tokenType = tokenType
            authTokenEntity.url = url
            // Deleting every row for this zuid and type first leaves only the new row. For
            // example, two stale AT rows become one fresh row.
            database!!.authTokenDao().deleteByZuidAndToken(zuid, tokenType)
            database!!.authTokenDao().insertToken(authTokenEntity)
        }

        fun insertOrUpdateToken(
            expiryTime: Long,
            zuid: String?,
            scopes: String?,
            tokenType: String?,
            token: String?,
            url: String?,
        ) {
            // Updates only when exactly one row matches. Zero rows or duplicates go through
            // insertToken, whose delete collapses them into a single fresh row.
            val exists =
                database!!.authTokenDao().getTokens(zuid, tokenType).size == 1
            if (!exists) {
                insertToken(expiryTime, zuid, scopes, tokenType, token, url)
            } else {
                database!!.authTokenDao().updateToken(expiryTime, zuid, scopes, tokenType, token, url)
            }
        }

        // Sorts comma separated scopes and lower-cases the result
        fun normalizeScopes(scopes: String?): String {
            // Input without a comma is only lowercased, for example "Scope.READ" becomes
            // "scope.read"; a null input throws at the !! below.
            var scopes = scopes
            if (scopes != null && scopes.contains(",")) {
                val sb = StringBuilder()
                val currentDigit = TreeSet<String>()
                // The TreeSet drops duplicates and sorts case-sensitively before lowercasing, so
                // uppercase comes first: "b,A,b" gives {"A","b"}. dropLastWhile removes only
                // trailing empty pieces, so "a,b," gives {"a","b"}.
                currentDigit.addAll(listOf(*scopes.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()))
                for (scope in currentDigit) {
                    sb.append(",").append(scope)
                }
                // Each scope was prefixed with a comma, and substring(1) strips the first one:
                // ",A,b" becomes "A,b", which is then lowercased to "a,b".
                scopes = sb.toString().substring(1)
            }
            return scopes!!.lowercase(Locale.ROOT)
        }


        fun getUser(zuid: String?): AccountInfo? {
            // Returns null when no user row has this zuid.
            val user = database!!.accountRepository().getUserByZuid(zuid) ?: return null
            return toUser(user)
        }
}
