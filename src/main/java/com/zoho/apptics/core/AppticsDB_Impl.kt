/*
 * Implements AppticsDB over the ten Apptics tables. Each DAO getter builds its DAO on first call
 * while holding a lock on this object, gives it the database and any statements it needs, and
 * caches it in a @Volatile field. Later calls return that cached instance without taking the lock.
 * createOpenHelper builds the open helper around an AppticsOpenHelperDelegate bound to this
 * instance. clearAllTables and createInvalidationTracker name the same ten tables.
 */
package com.zoho.apptics.core

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.zoho.apptics.core.device.DeviceInfoDao
import com.zoho.apptics.core.engage.EngagementStatsDao
import com.zoho.apptics.core.exceptions.AppticsException
import com.zoho.apptics.core.exceptions.CrashStatsDao
import com.zoho.apptics.core.exceptions.NonFatalStatsDao
import com.zoho.apptics.core.feedback.AttachmentDao
import com.zoho.apptics.core.feedback.FeedbackDao
import com.zoho.apptics.core.jwt.JwtInfoDao
import com.zoho.apptics.core.user.UserInfoDao
import com.zoho.apptics.core.user.UserInfoDao_Impl
import com.zoho.apptics.pns.PnStatsDao
import data.query.InsertStatement
import data.query.MaintenanceStatement
import data.query.UpdateStatement
import data.schema.AppticsOpenHelperDelegate
import java.util.Arrays
import java.util.Collections

/**
 * The database class with default configuration that will have all the tables used by apptics,
 * its dependencies etc
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
class AppticsDB_Impl : AppticsDB() {
    @Volatile
    var _deviceInfoDao: DeviceInfoDao? = null
    @Volatile
    internal var _userInfoDao: UserInfoDao? = null
    @Volatile
    internal var _jwtInfoDao: JwtInfoDao? = null
    @Volatile
    var _engagementStatsDao: EngagementStatsDao? = null
    @Volatile
    var _anrStatsDao: NonFatalStatsDao? = null
    @Volatile
    var _crashStatsDao: CrashStatsDao? = null
    @Volatile
    var _feedbackDao: FeedbackDao? = null
    @Volatile
    var _attachmentDao: AttachmentDao? = null
    @Volatile
    var _nonFatalStatsDao: AppticsException? = null
    @Volatile
    var _pnStatsDao: PnStatsDao? = null

    /**
     * RoomOpenHelper compares the two hash strings with the identity stored in the database when
     * it opens. The factory from the configuration then creates the actual helper under the
     * configured file name.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openCallback = RoomOpenHelper(
            config,
            AppticsOpenHelperDelegate(this),
            "0be358d684a9e2216796bcb39c460a06",
            "2b42116d2420adf3d970aca3bd5b8368"
        )
        val context: Context = config.context
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration(
            context,
            config.name,
            openCallback,
            false
        ))
    }

    // What Room's generated open helper does with the database; AppticsOpenHelperDelegate calls
    // these.
    fun onDatabaseOpened(db: SupportSQLiteDatabase) {
        // mDatabase is set before the invalidation tracker is initialized on the same handle, and
        // only after both do callbacks receive onOpen. When no callbacks are registered, nothing
        // more happens.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    fun onDatabaseCreated(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(db) }
    }

    fun onTablesDropped(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onDestructiveMigration(db) }
    }

    /**
     * Empties every Apptics table in one transaction, then reclaims the space.
     */
    public override fun clearAllTables() {
        // Room's check rejects a call made on the main thread unless main-thread queries were
        // allowed when the database was built.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            // All ten DELETEs share one transaction, so either every table is emptied or none is.
            super.beginTransaction()
            // These ten names must match the list in createInvalidationTracker; a new table has to
            // be added to both.
            for (table in listOf(
                "AppticsDeviceInfo", "AppticsJwtInfo", "AppticsUserInfo", "EngagementStats", "NonFatalStats",
                "CrashStats", "FeedbackEntity", "AttachmentEntity", "ANRStats", "PNStats"
            )) {
                db.execSQL("DELETE FROM `$table`")
            }
            // This is reached only when every DELETE succeeded. If any DELETE throws,
            // endTransaction rolls the whole transaction back.
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // This runs even after a failed delete. A FULL checkpoint copies the write-ahead log
            // into the main file, and the returned cursor is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction. If the caller still holds an outer
            // transaction, inTransaction stays true and the space is not reclaimed.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * No shadow tables or views are used. Observers are notified when any of these ten tables
     * changes.
     */
    public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        database = this,
        shadowTablesMap = HashMap<String, String>(),
        viewTables = HashMap<String, Set<String>>(),
        "AppticsDeviceInfo",
        "AppticsJwtInfo",
        "AppticsUserInfo",
        "EngagementStats",
        "NonFatalStats",
        "CrashStats",
        "FeedbackEntity",
        "AttachmentEntity",
        "ANRStats",
        "PNStats"
    )

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    /**
     * Each of the ten DAO classes maps to an empty list, so none of them needs a type converter.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = hashMapOf(Pair(DeviceInfoDao::class.java, Collections.emptyList<Class<*>>()), Pair(UserInfoDao::class.java, Collections.emptyList<Class<*>>()), Pair(
        JwtInfoDao::class.java,
        Collections.emptyList<Class<*>>()
    ), Pair(EngagementStatsDao::class.java, Collections.emptyList<Class<*>>()), Pair(
        NonFatalStatsDao::class.java,
        Collections.emptyList<Class<*>>()
    ), Pair(CrashStatsDao::class.java, Collections.emptyList<Class<*>>()), Pair(FeedbackDao::class.java, Collections.emptyList<Class<*>>()), Pair(
        AttachmentDao::class.java,
        Collections.emptyList<Class<*>>()
    ), Pair(AppticsException::class.java, Collections.emptyList<Class<*>>()), Pair(PnStatsDao::class.java, Collections.emptyList<Class<*>>()))

    /**
     * No auto-migrations are generated, so schema changes rely only on the migrations added when
     * the database is built.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, @JvmSuppressWildcards AutoMigrationSpec>): List<Migration> = Arrays.asList<Migration>()

    /**
     * Uses double-checked locking. The unlocked read serves the common case, and the second read
     * inside synchronized stops two threads that both saw null from each building a DAO. Every
     * getter in this class locks the same monitor, this, so the first calls of different getters
     * also wait for one another.
     */
    public override fun getDeviceInfoDao(): DeviceInfoDao {
        if (_deviceInfoDao != null) {
            return _deviceInfoDao!!
        } else {
            synchronized(this) {
                return if(_deviceInfoDao != null) {
                    _deviceInfoDao!!
                } else {
                    val _tmpDeviceInfoDao: DeviceInfoDao = DeviceInfoDao()
                    _tmpDeviceInfoDao.database = this
                    _tmpDeviceInfoDao.insertStatement = InsertStatement(this, 3)
                    _tmpDeviceInfoDao.updateStatement = UpdateStatement(this, 1)
                    // The field is assigned only after the DAO has its database and statements. A
                    // thread on the unlocked path therefore never receives a DAO that is only
                    // partly set up.
                    this._deviceInfoDao = _tmpDeviceInfoDao
                    _tmpDeviceInfoDao
                }
            }
        }
    }

    /**
     * Follows the same pattern; the user DAO also gets a maintenance statement before it is
     * cached.
     */
    internal override fun getUserInfoDao(): UserInfoDao {
        if (_userInfoDao != null) {
            return _userInfoDao!!
        } else {
            synchronized(this) {
                return if(_userInfoDao != null) {
                    _userInfoDao!!
                } else {
                    val _tmpUserInfoDao = UserInfoDao_Impl()
                    _tmpUserInfoDao.database = this
                    _tmpUserInfoDao.insertStatement = InsertStatement(this, 10)
                    _tmpUserInfoDao.updateStatement = UpdateStatement(this, 7)
                    _tmpUserInfoDao.maintenanceStatement = MaintenanceStatement(this, 18)
                    this._userInfoDao = _tmpUserInfoDao
                    _tmpUserInfoDao
                }
            }
        }
    }

    /**
     * The JWT DAO takes the database in its constructor, so nothing is left to set after creation.
     * The getters below work the same way, except getPnStatsDao.
     */
    internal override fun getJwtInfoDao(): JwtInfoDao {
        if (_jwtInfoDao != null) {
            return _jwtInfoDao!!
        } else {
            synchronized(this) {
                return if(_jwtInfoDao != null) {
                    _jwtInfoDao!!
                } else {
                    val _tmpJwtInfoDao = JwtInfoDao(this)
                    this._jwtInfoDao = _tmpJwtInfoDao
                    _tmpJwtInfoDao
                }
            }
        }
    }

    public override fun getEngagementStatsDao(): EngagementStatsDao {
        if (_engagementStatsDao != null) {
            return _engagementStatsDao!!
        } else {
            synchronized(this) {
                return if(_engagementStatsDao != null) {
                    _engagementStatsDao!!
                } else {
                    val _tmpEngagementStatsDao: EngagementStatsDao = EngagementStatsDao(this)
                    this._engagementStatsDao = _tmpEngagementStatsDao
                    _tmpEngagementStatsDao
                }
            }
        }
    }

    public override fun getAnrStatsDao(): NonFatalStatsDao {
        if (_anrStatsDao != null) {
            return _anrStatsDao!!
        } else {
            synchronized(this) {
                return if(_anrStatsDao != null) {
                    _anrStatsDao!!
                } else {
                    val _tmpAnrStatsDao: NonFatalStatsDao = NonFatalStatsDao(this)
                    this._anrStatsDao = _tmpAnrStatsDao
                    _tmpAnrStatsDao
                }
            }
        }
    }

    public override fun getCrashStatsDao(): CrashStatsDao {
        if (_crashStatsDao != null) {
            return _crashStatsDao!!
        } else {
            synchronized(this) {
                return if(_crashStatsDao != null) {
                    _crashStatsDao!!
                } else {
                    val _tmpCrashStatsDao: CrashStatsDao = CrashStatsDao(this)
                    this._crashStatsDao = _tmpCrashStatsDao
                    _tmpCrashStatsDao
                }
            }
        }
    }

    public override fun getFeedbackDao(): FeedbackDao {
        if (_feedbackDao != null) {
            return _feedbackDao!!
        } else {
            synchronized(this) {
                return if(_feedbackDao != null) {
                    _feedbackDao!!
                } else {
                    val _tmpFeedbackDao: FeedbackDao = FeedbackDao(this)
                    this._feedbackDao = _tmpFeedbackDao
                    _tmpFeedbackDao
                }
            }
        }
    }

    public override fun getAttachmentDao(): AttachmentDao {
        if (_attachmentDao != null) {
            return _attachmentDao!!
        } else {
            synchronized(this) {
                return if(_attachmentDao != null) {
                    _attachmentDao!!
                } else {
                    val _tmpAttachmentDao: AttachmentDao = AttachmentDao(this)
                    this._attachmentDao = _tmpAttachmentDao
                    _tmpAttachmentDao
                }
            }
        }
    }

    public override fun getNonFatalStatsDao(): AppticsException {
        if (_nonFatalStatsDao != null) {
            return _nonFatalStatsDao!!
        } else {
            synchronized(this) {
                return if(_nonFatalStatsDao != null) {
                    _nonFatalStatsDao!!
                } else {
                    val _tmpNonFatalStatsDao: AppticsException = AppticsException(this)
                    this._nonFatalStatsDao = _tmpNonFatalStatsDao
                    _tmpNonFatalStatsDao
                }
            }
        }
    }

    /**
     * PnStatsDao has a no-argument constructor, so its database and both maintenance statements
     * are assigned before the instance is cached.
     */
    public override fun getPnStatsDao(): PnStatsDao {
        if (_pnStatsDao != null) {
            return _pnStatsDao!!
        } else {
            synchronized(this) {
                return if(_pnStatsDao != null) {
                    _pnStatsDao!!
                } else {
                    val _tmpPnStatsDao: PnStatsDao = PnStatsDao()
                    _tmpPnStatsDao.database = this
                    // created without being stored on the dao
                    InsertStatement(this, 11)
                    _tmpPnStatsDao.maintenanceStatement = MaintenanceStatement(this, 19)
                    _tmpPnStatsDao.secondMaintenanceStatement = MaintenanceStatement(this, 20)
                    this._pnStatsDao = _tmpPnStatsDao
                    _tmpPnStatsDao
                }
            }
        }
    }
}
