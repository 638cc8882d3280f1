/*
 * Room DAO for categories: fetch all categories or one by id, and insert, update or delete one
 * category per call.
 */
package com.selravia.swimsuitskins.data.daos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.selravia.swimsuitskins.data.MinecraftSkinCategory;

import java.util.List;

@Dao
public interface MinecraftSkinCategories {

    @Query("SELECT * FROM categories")
    List<MinecraftSkinCategory> getAll();

    /**
     * Returns null when no category has this id.
     */
    @Query("SELECT * FROM categories WHERE id = :id")
    MinecraftSkinCategory getById(long id);

    /**
     * Returns the new row id. Leaving id at 0 lets the database choose it.
     */
    @Insert
    long insert(MinecraftSkinCategory category);

    @Update
    void update(MinecraftSkinCategory category);

    @Delete
    void delete(MinecraftSkinCategory category);

}
