/*
 * Room DAO for skins: read all skins, one skin by id, or every skin in a category, and insert,
 * update or delete one skin per call.
 */
package com.selravia.swimsuitskins.data.daos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.selravia.swimsuitskins.data.MinecraftSkin;

import java.util.List;

@Dao
public interface MinecraftSkins {

    @Query("SELECT * FROM skins")
    List<MinecraftSkin> getAll();

    @Query("SELECT * FROM skins WHERE id = :id")
    MinecraftSkin getById(long id);

    /**
     * Matches on category_id, so a category with no skins yields an empty list.
     */
    @Query("SELECT * FROM skins WHERE category_id = :id")
    List<MinecraftSkin> getAllByCategoryId(long id);

    @Insert
    long insert(MinecraftSkin skin);

    @Update
    void update(MinecraftSkin skin);

    @Delete
    void delete(MinecraftSkin skin);

}
