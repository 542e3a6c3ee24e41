package app.data2

import adapters.DatabaseAdapter
import adapters.EntityWriter
import android.database.Cursor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import callbacks.ScheduleCallback
import com.google.android.gms.internal.play_billing.M0_2
import com.zoho.accounts.zohoaccounts.AppUserEntity
import com.zoho.accounts.zohoaccounts.database.AppDatabase
import com.zoho.apptics.core.engage.EngagementStatsDao
import com.zoho.apptics.core.jwt.JwtManager2
import com.zoho.mobile.callerdetails.task.ScheduledTask
import com.zoho.zcaller.ui.ViewModelCreationExtrasLambda
import com.zoho.zcaller.ui.ViewModelFactoryLambda
import com.zoho.zcaller.ui.ViewModelStoreLambda
import cursors.CursorHelper
import e1.g_2
import java.util.HashMap
import java.util.concurrent.Executor
import providers.ProviderBuilder
import queries.QueryHelper
import s2.i
import s2.l_2
import s2.o_2
import y6.j_2

/**
 * Shared holder: depending on the constructor used it provides a scheduler, lazily creates a view model,
 * sends transport events, or reads and writes app users.
 */
class AccountRepository : j_2, x6.a_2 {

    /**
     * Which of these fields hold what depends on the constructor used; each method expects the
     * layout that one constructor sets.
     */
    val target: Any?
    val source: Any?
    val handler: Any?
    val worker: Any?
    var cache: Any? = null

    /**
     * Keeps five providers for get(). The guard provider lands in cache, so b() reports true only
     * when it is non-null.
     */
    constructor(
        executorProvider: x6.a_2?,
        registryProvider: x6.a_2?,
        schedulerProvider: JwtManager2?,
        storeProvider: x6.a_2?,
        guardProvider: x6.a_2?
    ) {
        target = executorProvider
        source = registryProvider
        handler = schedulerProvider
        worker = storeProvider
        cache = guardProvider
    }

    /**
     * Cache stays null here until getValue() first creates the view model.
     */
    constructor(
        viewModelClass: P6.d_2,
        storeProducer: ViewModelStoreLambda?,
        factoryProducer: ViewModelFactoryLambda?,
        extrasProducer: ViewModelCreationExtrasLambda?
    ) {
        target = viewModelClass
        source = storeProducer
        handler = factoryProducer
        worker = extrasProducer
    }

    /**
     * The transport name is fixed to "PLAY_BILLING_LIBRARY"; send() reads it back from source.
     */
    constructor(transportContext: i?, encoding: p2.b_2?, transformer: E3.e_2?, runtime: o_2?) {
        target = transportContext
        source = "PLAY_BILLING_LIBRARY"
        handler = encoding
        worker = transformer
        cache = runtime
    }

    /**
     * Worker is the statement deleteByZuid() runs, handler is the writer insertUser() uses, and
     * cache holds a further statement.
     */
    constructor(database: AppDatabase?) {
        target = database
        source = DatabaseAdapter(database, 15)
        handler = EntityWriter(database, 9)
        worker = DatabaseStatement(database, 0)
        DatabaseStatement(database, 1)
        cache = DatabaseStatement(database, 2)
    }

    fun deleteByZuid(zuid: String?) {
        val database = target as RoomDatabase
        // Room rejects this blocking call when it runs inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val deleteStatement: SharedSQLiteStatement = worker as DatabaseStatement
        val acquire: g_2 = deleteStatement.acquire()
        if (zuid == null) acquire.B(1) else acquire.s(1, zuid)
        // A null zuid takes a different binding call on the acquired statement than a non-null
        // one; binding happens before the transaction starts.
        database.beginTransaction()
        try {
            acquire.y()
            database.setTransactionSuccessful()
        } finally {
            // The transaction ends and the shared statement is released even if execution throws.
            // Without setTransactionSuccessful() having run, the delete is rolled back.
            database.endTransaction()
            deleteStatement.release(acquire)
        }
    }

    /**
     * True only while cache is non-null.
     */
    override fun b(): Boolean {
        return cache != null
    }

    fun getUserByZuid(zuid: String?): AppUserEntity? {
        // Only rows with STATUS = 1 match, so a user with any other status yields null.
        val sqlQuery = RoomSQLiteQuery.b(1, "SELECT * FROM APPUSER WHERE ZUID = ? AND STATUS = 1")
        if (zuid == null) sqlQuery.B(1) else sqlQuery.s(1, zuid)
        val database = target as RoomDatabase
        database.assertNotSuspendingTransaction()
        // The cursor is closed and the query released in the finally block, even if a column
        // lookup or read throws.
        val query: Cursor = QueryHelper.query(database, sqlQuery)
        val appUserEntity = try {
            // Columns are located by name, so the order SELECT * returns them in does not matter
            // here.
            val column1: Int = CursorHelper.columnIndex(query, "ZUID")
            val column2: Int = CursorHelper.columnIndex(query, "EMAIL")
            val column3: Int = CursorHelper.columnIndex(query, "DISPLAYNAME")
            val column4: Int = CursorHelper.columnIndex(query, "ONEAUTHLOGGEDIN")
            val column5: Int = CursorHelper.columnIndex(query, "LOCATION")
            val column6: Int = CursorHelper.columnIndex(query, "ENHANCED_VERSION")
            val column7: Int = CursorHelper.columnIndex(query, "INFO_UPDATED_TIME")
            val column8: Int = CursorHelper.columnIndex(query, "CURR_SCOPES")
            val column9: Int = CursorHelper.columnIndex(query, "BASE_URL")
            val column10: Int = CursorHelper.columnIndex(query, "SIGNED_IN")
            val column11: Int = CursorHelper.columnIndex(query, "STATUS")
            val column12: Int = CursorHelper.columnIndex(query, "APP_LOCK_STATUS")
            val column13: Int = CursorHelper.columnIndex(query, "MFA_WITH_BIOMETRIC_CONFIGURED")
            val column14: Int = CursorHelper.columnIndex(query, "MFA_SETUP_COMPLETED")
            val column15: Int = CursorHelper.columnIndex(query, "LOCALE")
            val column16: Int = CursorHelper.columnIndex(query, "GENDER")
            val column17: Int = CursorHelper.columnIndex(query, "FIRST_NAME")
            val column18: Int = CursorHelper.columnIndex(query, "LAST_NAME")
            val column19: Int = CursorHelper.columnIndex(query, "TIME_ZONE")
            val column20: Int = CursorHelper.columnIndex(query, "PROFILE_UPDATED_TIME")
            val column21: Int = CursorHelper.columnIndex(query, "LOCATION_META")
            // Only the first matching row is read; with no match the result is null.
            if (query.moveToFirst()) {
                val entity = AppUserEntity()
                entity.zuid = if (query.isNull(column1)) null else query.getString(column1)
                entity.email = if (query.isNull(column2)) null else query.getString(column2)
                entity.displayName = if (query.isNull(column3)) null else query.getString(column3)
                entity.oneAuthLoggedIn = query.getInt(column4)
                entity.location = if (query.isNull(column5)) null else query.getString(column5)
                entity.enhancedVersion = query.getInt(column6)
                entity.infoUpdatedTime = if (query.isNull(column7)) null else query.getString(column7)
                entity.currScopes = if (query.isNull(column8)) null else query.getString(column8)
                entity.baseUrl = if (query.isNull(column9)) null else query.getString(column9)
                entity.signedIn = query.getInt(column10)
                entity.status = query.getInt(column11)
                entity.appLockStatus = if (query.isNull(column12)) null else query.getString(column12)
                // These flags are stored as integers; any non-zero value reads as true.
                entity.mfaWithBiometricConfigured = query.getInt(column13) != 0
                entity.mfaSetupCompleted = query.getInt(column14) != 0
                entity.locale = if (query.isNull(column15)) null else query.getString(column15)
                entity.gender = if (query.isNull(column16)) null else query.getString(column16)
                entity.firstName = if (query.isNull(column17)) null else query.getString(column17)
                entity.lastName = if (query.isNull(column18)) null else query.getString(column18)
                entity.timeZone = if (query.isNull(column19)) null else query.getString(column19)
                entity.profileUpdatedTime = if (query.isNull(column20)) null else query.getString(column20)
                entity.locationMeta = if (query.isNull(column21)) null else query.getString(column21)
                entity
            } else {
                null
            }
        } finally {
            query.close()
            sqlQuery.release()
        }
        return appUserEntity
    }

    /**
     * Required fields are checked in a fixed order, and the NullPointerException names the first
     * missing one. The transformer is only checked for presence.
     */
    fun send(event: p2.a_2) {
        val callback = ScheduleCallback(22)
        val transportContext = target as i? ?: throw NullPointerException("Null transportContext")
        val transportName = source as String? ?: throw NullPointerException("Null transportName")
        if ((worker as E3.e_2?) == null) {
            throw NullPointerException("Null transformer")
        }
        val encoding = handler as p2.b_2? ?: throw NullPointerException("Null encoding")
        val runtime = cache as o_2
        // Every event is sent with DEFAULT priority, whatever the transport context says.
        val priority = p2.c_2.DEFAULT
        val builder: ProviderBuilder = i.a()
        builder.setBackendName(transportContext.a)
        builder.priority = priority
        builder.extras = transportContext.b
        val context = builder.build()
        val eventBuilder = EngagementStatsDao()
        eventBuilder.metadata = HashMap()
        eventBuilder.eventMillis = runtime.a.a()
        eventBuilder.uptimeMillis = runtime.b.a()
        eventBuilder.transportName = transportName
        eventBuilder.payload = l_2(encoding, (event.a as M0_2).a())
        // No code is attached to events built here.
        eventBuilder.code = null
        val eventInternal = eventBuilder.build()
        val scheduler = runtime.c as x2.a_2
        val task = ScheduledTask(scheduler, context, callback, eventInternal, 2)
        scheduler.b.execute(task)
    }

    /**
     * The write commits only if it returns without throwing; otherwise endTransaction() rolls it
     * back.
     */
    fun insertUser(user: AppUserEntity?) {
        val database = target as RoomDatabase
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (handler as EntityWriter).e(user)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Expects every field to hold an x6.a_2 provider, as the five-provider constructor sets them.
     * Builds a new instance on each call and caches nothing.
     */
    override fun get(): Any {
        val executor = (target as x6.a_2).get() as Executor
        val registry = (source as x6.a_2).get() as t2.f_2
        val workScheduler = (handler as x6.a_2).get() as y2.d_2
        val eventStore = (worker as x6.a_2).get() as z2.d_2
        val guard = (cache as x6.a_2).get() as A2.c_2
        return x2.a_2(executor, registry, workScheduler, eventStore, guard)
    }

    // Creates the view model on first access and caches it.
    override fun getValue(): Any {
        val cached = cache as ViewModel?
        if (cached != null) {
            return cached
        }
        // The store, factory and extras producers run only on the first access.
        val store = (source as J6.a_2).invoke() as ViewModelStore
        val factory = (handler as J6.a_2).invoke() as ViewModelProvider.Factory
        val extras = (worker as J6.a_2).invoke() as P0.b_2
        val provider = ProviderBuilder(store, factory, extras)
        val modelClass = target as P6.d_2
        // Local and anonymous classes have no qualified name, so they are rejected here.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Uses the same key as ViewModelProvider's default, so other default lookups of this class
        // in the same store get this instance. For example, com.example.FooViewModel is keyed
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:com.example.FooViewModel".
        val viewModel: ViewModel = provider.getViewModel(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
        )
        // Later calls return this instance without touching the producers.
        cache = viewModel
        return viewModel
    }

}
