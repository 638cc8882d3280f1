/*
 * Carries out the MinecraftFavorites calls against a RoomDatabase, using SQL prepared once in the
 * constructor. Each write goes through a reusable adapter inside its own transaction, which
 * commits only if the adapter returns normally. Each read acquires a pooled query, copies cursor
 * rows into new Favorite objects, and then closes the cursor and releases the query whether or not
 * reading succeeds.
 */
package com.selravia.swimsuitskins.data.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.selravia.swimsuitskins.data.Favorite;

import java.util.ArrayList;
import java.util.List;

public class MinecraftFavorites_Impl implements MinecraftFavorites {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFavorite;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFavorite;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFavorite;

  public MinecraftFavorites_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next row id. For example, a
    // new Favorite with id 0 and skin_id 7 gets a fresh id, while one with id 5 keeps 5 and the
    // insert aborts if a row with id 5 already exists.
    this.__insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `favorites`(`id`,`skin_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.skin_id);
      }
    };
    // Matches on the primary key alone and ignores skin_id, so the Favorite passed must carry the
    // id read back from the table.
    this.__deletionAdapterOfFavorite = new EntityDeletionOrUpdateAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `favorites` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Binds id twice, once as the new value and once in the WHERE clause, so a row is rewritten in
    // place. A Favorite whose id matches no row changes nothing.
    this.__updateAdapterOfFavorite = new EntityDeletionOrUpdateAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `favorites` SET `id` = ?,`skin_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.skin_id);
        stmt.bindLong(3, value.id);
      }
    };
  }

  @Override
  public long insert(Favorite favorite) {
    __db.beginTransaction();
    try {
      // Returns the new row id. If this throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the insert back.
      long _result = __insertionAdapterOfFavorite.insertAndReturnId(favorite);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Favorite favorite) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavorite.handle(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Favorite favorite) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFavorite.handle(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Favorite> getAll() {
    final String _sql = "SELECT * FROM favorites";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSkinId = _cursor.getColumnIndexOrThrow("skin_id");
      // Sized from the row count up front. An empty table gives an empty list, never null.
      final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Favorite _item;
        _item = new Favorite();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.skin_id = _cursor.getLong(_cursorIndexOfSkinId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Favorite getBySkinId(long id) {
    final String _sql = "SELECT * FROM favorites WHERE skin_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSkinId = _cursor.getColumnIndexOrThrow("skin_id");
      final Favorite _result;
      // Reads the first row only and leaves the result null when the query matches nothing.
      if(_cursor.moveToFirst()) {
        _result = new Favorite();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.skin_id = _cursor.getLong(_cursorIndexOfSkinId);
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
