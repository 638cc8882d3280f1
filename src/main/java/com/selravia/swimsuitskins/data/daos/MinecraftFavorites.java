/*
 * Room DAO for favorites: read all rows or a skin's row, and insert, update or delete one row per
 * call.
 */
package com.selravia.swimsuitskins.data.daos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.selravia.swimsuitskins.data.Favorite;

import java.util.List;

@Dao
public interface MinecraftFavorites {

    @Query("SELECT * FROM favorites")
    List<Favorite> getAll();

    /**
     * Returns null when the skin has no favorite. When several rows share the skin_id, only one
     * row is returned.
     */
    @Query("SELECT * FROM favorites WHERE skin_id = :id")
    Favorite getBySkinId(long id);

    @Insert
    long insert(Favorite favorite);

    @Update
    void update(Favorite favorite);

    @Delete
    void delete(Favorite favorite);

}
