/*
 * Supplies Room with the open helper, the invalidation tracker and the DAO instances for
 * MainDatabase. createOpenHelper wraps a delegate in RoomOpenHelper together with the identity
 * hash. When the database file is first created, the delegate makes the three tables plus
 * room_master_table and stores the hash there. Each DAO getter builds its implementation at most
 * once with double-checked locking on a volatile field, so all callers share the same instance.
 */
package com.selravia.swimsuitskins.data.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import com.selravia.swimsuitskins.data.daos.MinecraftFavorites;
import com.selravia.swimsuitskins.data.daos.MinecraftFavorites_Impl;
import com.selravia.swimsuitskins.data.daos.MinecraftSkinCategories;
import com.selravia.swimsuitskins.data.daos.MinecraftSkinCategories_Impl;
import com.selravia.swimsuitskins.data.daos.MinecraftSkins;
import com.selravia.swimsuitskins.data.daos.MinecraftSkins_Impl;

/**
 * Room implementation of the database; Room finds it by its name. Foreign keys are turned on for
 * each opened database, so deleting a category or a skin cascades to its rows.
 */
public class MainDatabase_Impl extends MainDatabase {
  /**
   * Written into room_master_table on creation; RoomOpenHelper compares it with the stored value
   * when it opens an existing file.
   */
  private static final String IDENTITY_HASH = "8c858ce5b54589cd512d3c3621dc120f";

  private volatile MinecraftSkinCategories _minecraftSkinCategories;

  private volatile MinecraftSkins _minecraftSkins;

  private volatile MinecraftFavorites _minecraftFavorites;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the version declared in the @Database annotation on MainDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `en_title` TEXT, `ru_title` TEXT)");
        // category_id is NOT NULL, so every skin needs a category. ON DELETE CASCADE removes a
        // category's skins along with it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `skins` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `skin` TEXT, `preview` TEXT, `name` TEXT, FOREIGN KEY(`category_id`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The same rule one level down: a favourite needs an existing skin_id, and a deleted skin
        // takes its favourites with it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `skin_id` INTEGER NOT NULL, FOREIGN KEY(`skin_id`) REFERENCES `skins`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Running INSERT OR REPLACE with the same id each time keeps a single hash row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)", new Object[] {42, IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `categories`");
        _db.execSQL("DROP TABLE IF EXISTS `skins`");
        _db.execSQL("DROP TABLE IF EXISTS `favorites`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // SQLite leaves foreign keys off on each new connection; the cascades need them on.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection for the tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Version 1 is the only version, so no migration reaches this.
      }
    }, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so this delegate works with any
    // SupportSQLiteOpenHelper implementation it supplies.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the real table names, or writes to those tables would not notify
    // observers.
    return new InvalidationTracker(this, "categories","skins","favorites");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database was built to allow main-thread queries, as
    // MyApplication builds it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Children first, so no foreign key points at a deleted row.
      _db.execSQL("DELETE FROM `favorites`");
      _db.execSQL("DELETE FROM `skins`");
      _db.execSQL("DELETE FROM `categories`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public MinecraftSkinCategories getCategories() {
    // The volatile read skips the lock once the DAO exists; the second check inside the lock stops
    // two threads from each building one.
    if (_minecraftSkinCategories != null) {
      return _minecraftSkinCategories;
    } else {
      synchronized(this) {
        if(_minecraftSkinCategories == null) {
          _minecraftSkinCategories = new MinecraftSkinCategories_Impl(this);
        }
        return _minecraftSkinCategories;
      }
    }
  }

  @Override
  public MinecraftSkins getSkins() {
    // Uses the same double-checked pattern as getCategories.
    if (_minecraftSkins != null) {
      return _minecraftSkins;
    } else {
      synchronized(this) {
        if(_minecraftSkins == null) {
          _minecraftSkins = new MinecraftSkins_Impl(this);
        }
        return _minecraftSkins;
      }
    }
  }

  @Override
  public MinecraftFavorites getFavorites() {
    // Uses the same double-checked pattern as getCategories.
    if (_minecraftFavorites != null) {
      return _minecraftFavorites;
    } else {
      synchronized(this) {
        if(_minecraftFavorites == null) {
          _minecraftFavorites = new MinecraftFavorites_Impl(this);
        }
        return _minecraftFavorites;
      }
    }
  }
}
