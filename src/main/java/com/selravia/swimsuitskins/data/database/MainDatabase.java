/*
 * Declares the three entities at schema version 1 and an abstract accessor for each DAO. Room's
 * implementation, MainDatabase_Impl, creates the tables and returns one shared DAO instance per
 * accessor.
 */
package com.selravia.swimsuitskins.data.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.selravia.swimsuitskins.data.Favorite;
import com.selravia.swimsuitskins.data.MinecraftSkin;
import com.selravia.swimsuitskins.data.MinecraftSkinCategory;
import com.selravia.swimsuitskins.data.daos.MinecraftFavorites;
import com.selravia.swimsuitskins.data.daos.MinecraftSkinCategories;
import com.selravia.swimsuitskins.data.daos.MinecraftSkins;

/**
 * The app's one database: categories, their skins and the favourite skins.
 */
@Database(entities = {MinecraftSkinCategory.class, MinecraftSkin.class, Favorite.class}, version = 1, exportSchema = false)
public abstract class MainDatabase extends RoomDatabase {

    // MyApplication checks this DAO's getAll to decide whether to fill a new database.
    public abstract MinecraftSkinCategories getCategories();

    // The DAO for skins, whose rows reference categories.
    public abstract MinecraftSkins getSkins();

    // The DAO for favourites, whose rows reference skins.
    public abstract MinecraftFavorites getFavorites();

}
