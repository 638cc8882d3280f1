/*
 * Implements the skins data access on Room. The constructor builds three statement adapters once,
 * for insert, delete and update. Each query method acquires a pooled statement, binds its
 * arguments and passes the statement to readAll. readAll finds the five columns by name once and
 * copies each row into a new MinecraftSkin. An exception in a write skips
 * setTransactionSuccessful, so endTransaction rolls that write back.
 */
package com.selravia.swimsuitskins.data.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.selravia.swimsuitskins.data.MinecraftSkin;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of the skins DAO; writes each run in their own transaction, and reads close
 * the cursor and release the statement in finally.
 */
@SuppressWarnings("unchecked")
public class MinecraftSkins_Impl implements MinecraftSkins {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMinecraftSkin;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMinecraftSkin;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMinecraftSkin;

  public MinecraftSkins_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMinecraftSkin = new EntityInsertionAdapter<MinecraftSkin>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so the database assigns it; category_id must name an existing
        // category or the foreign key aborts the insert.
        return "INSERT OR ABORT INTO `skins`(`id`,`category_id`,`skin`,`preview`,`name`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MinecraftSkin value) {
        // Position 1 feeds nullif, so a skin with id 0 gets a new id from AUTOINCREMENT, and any
        // other id is inserted as given.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.category_id);
        // Positions 3 to 5 follow the column order skin, preview, name in the statement.
        bindText(stmt, 3, value);
      }
    };
    this.__deletionAdapterOfMinecraftSkin = new EntityDeletionOrUpdateAdapter<MinecraftSkin>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `skins` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MinecraftSkin value) {
        // Only the id is bound, so the other fields play no part in choosing the row to delete.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfMinecraftSkin = new EntityDeletionOrUpdateAdapter<MinecraftSkin>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `skins` SET `id` = ?,`category_id` = ?,`skin` = ?,`preview` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MinecraftSkin value) {
        // Positions 1 and 6 both receive value.id, so the row keeps its key while its other
        // columns are rewritten.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.category_id);
        bindText(stmt, 3, value);
        // This is the WHERE id; an id not in the table matches no row and changes nothing.
        stmt.bindLong(6, value.id);
      }
    };
  }

  /**
   * Binds skin, preview and name from position first on; a null one is bound as SQL NULL.
   */
  private static void bindText(SupportSQLiteStatement stmt, int first, MinecraftSkin value) {
    // The array order must match the column order in both the insert and the update statements, or
    // the stored fields would be swapped.
    final String[] _texts = {value.skin, value.preview, value.name};
    for (int _i = 0; _i < _texts.length; _i++) {
      if (_texts[_i] == null) {
        stmt.bindNull(first + _i);
      } else {
        stmt.bindString(first + _i, _texts[_i]);
      }
    }
  }

  @Override
  public long insert(MinecraftSkin skin) {
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned, for example 1 for the first skin ever inserted into
      // the table.
      long _result = __insertionAdapterOfMinecraftSkin.insertAndReturnId(skin);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ending without the success mark rolls back, so a foreign key failure on category_id leaves
      // no row.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MinecraftSkin skin) {
    __db.beginTransaction();
    try {
      // Deleting a skin also removes the favourites that point at it, through the cascade in the
      // favorites table.
      __deletionAdapterOfMinecraftSkin.handle(skin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MinecraftSkin skin) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMinecraftSkin.handle(skin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MinecraftSkin> getAll() {
    final String _sql = "SELECT * FROM skins";
    // The second argument is the number of bound parameters: 0 here and 1 in the queries below.
    // readAll returns the statement to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return readAll(_statement);
  }

  @Override
  public MinecraftSkin getById(long id) {
    final String _sql = "SELECT * FROM skins WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Only the first row is used; a missing id yields null.
    final List<MinecraftSkin> _result = readAll(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<MinecraftSkin> getAllByCategoryId(long id) {
    final String _sql = "SELECT * FROM skins WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return readAll(_statement);
  }

  private List<MinecraftSkin> readAll(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // A missing column throws IllegalArgumentException here, and the finally block below still
      // closes and releases.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfSkin = _cursor.getColumnIndexOrThrow("skin");
      final int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      // getCount sizes the list up front for the rows that follow.
      final List<MinecraftSkin> _result = new ArrayList<MinecraftSkin>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MinecraftSkin _item;
        _item = new MinecraftSkin();
        // Values are read by the indexes found above, so the column order of SELECT * does not
        // matter.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.category_id = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.skin = _cursor.getString(_cursorIndexOfSkin);
        _item.preview = _cursor.getString(_cursorIndexOfPreview);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
