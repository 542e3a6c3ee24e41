/*
 * Concrete Room database for the module and field metadata tables. It builds the SQLite open
 * helper around a schema delegate, registers both tables for change tracking, and clears them
 * together on request. It creates each DAO once, on first use. No type converters or automatic
 * migrations are declared.
 */
package com.zoho.zcaller.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.metadata.FieldMetaDao
import app.metadata.ObjectHolder

import java.util.Collections

import schema.OpenHelperDelegate

class AppDataBase_Impl : AppDataBase() {
  /**
   * Volatile so the unlocked first read in a DAO getter sees a fully constructed instance
   * published by another thread.
   */
  @Volatile
  @JvmField
  var fieldMetaDaoInstance: FieldMetaDao? = null

  @Volatile
  @JvmField
  var moduleMetaDaoInstance: ObjectHolder? = null

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper compares the schema identity hashes passed here with those recorded in the
    // database file when it opens it.
    val _openCallback = RoomOpenHelper(config, OpenHelperDelegate(this, 1),
        "4cdf520106dbbd953ba7d642622ebd27", "56396f5c9e388cb0d99e1c3255c96195")
    val context = config.context
    val _sqliteConfig =
        SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  override
      fun createInvalidationTracker(): InvalidationTracker {
        // Only the two tables are observed; both maps are empty, so there are no shadow tables or
        // views.
        return InvalidationTracker(this, HashMap(0), HashMap(0), "modulemeta", "fieldmeta")
  }

  override fun clearAllTables() {
    // Clearing blocks on disk I/O, so calls from the main thread are rejected.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `modulemeta`")
      _db.execSQL("DELETE FROM `fieldmeta`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint flushes the WAL after the transaction ends. VACUUM cannot run inside a
      // transaction, hence the check before it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override
      fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, MutableList<Class<*>>> = HashMap()
    // Both DAO classes are mapped to empty lists, meaning they need no type converters.
    _typeConvertersMap[FieldMetaDao::class.java] = Collections.emptyList()
    _typeConvertersMap[ObjectHolder::class.java] = Collections.emptyList()
    return _typeConvertersMap
  }

  override
      fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return ArrayList()
  }

  override fun moduleMetaDao(): ObjectHolder {
    // Fast path without locking; the check is repeated inside synchronized so only one instance is
    // ever assigned.
    if (moduleMetaDaoInstance != null) {
      return moduleMetaDaoInstance!!
    }
    synchronized(this) {
      if (moduleMetaDaoInstance == null) {
        moduleMetaDaoInstance = ObjectHolder(this, 0)
      }
      return moduleMetaDaoInstance!!
    }
  }

  override fun fieldMetaDao(): FieldMetaDao {
    // Same double-checked pattern as moduleMetaDao, applied to the field DAO.
    if (fieldMetaDaoInstance != null) {
      return fieldMetaDaoInstance!!
    }
    synchronized(this) {
      if (fieldMetaDaoInstance == null) {
        fieldMetaDaoInstance = FieldMetaDao(this)
      }
      return fieldMetaDaoInstance!!
    }
  }
}
