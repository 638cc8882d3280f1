/*
 * Carries out the MinecraftSkinCategories calls against a RoomDatabase, using SQL prepared once
 * when the object is built. Insert, update and delete each run their prepared adapter inside a
 * separate transaction, and that transaction commits only when the adapter call returns without
 * throwing. Reads copy each cursor row into a new MinecraftSkinCategory, reading the id and both
 * titles by column name. Titles may be null on the way in and are stored as SQL NULL.
 */
package com.selravia.swimsuitskins.data.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.selravia.swimsuitskins.data.MinecraftSkinCategory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class MinecraftSkinCategories_Impl implements MinecraftSkinCategories {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMinecraftSkinCategory;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMinecraftSkinCategory;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMinecraftSkinCategory;

  public MinecraftSkinCategories_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) maps an id of 0 to NULL so the database picks the next id. For example, a
    // category with id 0 and titles "Beach" and "Пляж" is stored under a fresh id, while an
    // explicit id that already exists makes the insert abort.
    this.__insertionAdapterOfMinecraftSkinCategory = new EntityInsertionAdapter<MinecraftSkinCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `categories`(`id`,`en_title`,`ru_title`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MinecraftSkinCategory value) {
        stmt.bindLong(1, value.id);
        // Each title field is bound as SQL NULL when it is null. A category with only an English
        // title is therefore stored with ru_title as NULL.
        if (value.en_title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.en_title);
        }
        if (value.ru_title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ru_title);
        }
      }
    };
    // Deletes by primary key only; the titles of the passed category play no part in the match.
    this.__deletionAdapterOfMinecraftSkinCategory = new EntityDeletionOrUpdateAdapter<MinecraftSkinCategory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `categories` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MinecraftSkinCategory value) {
        stmt.bindLong(1, value.id);
      }
    };
    // The fourth parameter repeats the id for the WHERE clause, so the matching row is rewritten
    // in place. A null title overwrites the stored title with NULL.
    this.__updateAdapterOfMinecraftSkinCategory = new EntityDeletionOrUpdateAdapter<MinecraftSkinCategory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `categories` SET `id` = ?,`en_title` = ?,`ru_title` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MinecraftSkinCategory value) {
        stmt.bindLong(1, value.id);
        if (value.en_title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.en_title);
        }
        if (value.ru_title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ru_title);
        }
        stmt.bindLong(4, value.id);
      }
    };
  }

  @Override
  public long insert(MinecraftSkinCategory category) {
    __db.beginTransaction();
    try {
      // Returns the new row id. An exception skips setTransactionSuccessful, so endTransaction
      // rolls the row back.
      long _result = __insertionAdapterOfMinecraftSkinCategory.insertAndReturnId(category);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MinecraftSkinCategory category) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMinecraftSkinCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MinecraftSkinCategory category) {
    __db.beginTransaction();
    try {
      // Rows with no matching id are left untouched, and the call still commits.
      __updateAdapterOfMinecraftSkinCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MinecraftSkinCategory> getAll() {
    final String _sql = "SELECT * FROM categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfEnTitle = _cursor.getColumnIndexOrThrow("en_title");
      final int _cursorIndexOfRuTitle = _cursor.getColumnIndexOrThrow("ru_title");
      // Sized from the row count. An empty table gives an empty list rather than null.
      final List<MinecraftSkinCategory> _result = new ArrayList<MinecraftSkinCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MinecraftSkinCategory _item;
        _item = new MinecraftSkinCategory();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.en_title = _cursor.getString(_cursorIndexOfEnTitle);
        _item.ru_title = _cursor.getString(_cursorIndexOfRuTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a column lookup throws, so the cursor is closed and the query goes back to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MinecraftSkinCategory getById(long id) {
    final String _sql = "SELECT * FROM categories WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfEnTitle = _cursor.getColumnIndexOrThrow("en_title");
      final int _cursorIndexOfRuTitle = _cursor.getColumnIndexOrThrow("ru_title");
      final MinecraftSkinCategory _result;
      // Only the first row is read, since id is the primary key. No match leaves the result null.
      if(_cursor.moveToFirst()) {
        _result = new MinecraftSkinCategory();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.en_title = _cursor.getString(_cursorIndexOfEnTitle);
        _result.ru_title = _cursor.getString(_cursorIndexOfRuTitle);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
