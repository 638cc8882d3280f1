/*
 * Room entity for categories: an auto-numbered id plus English and Russian titles, which
 * CategoriesAdapter chooses between.
 */
package com.selravia.swimsuitskins.data;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "categories")
public class MinecraftSkinCategory {

    @PrimaryKey(autoGenerate = true)
    public long id;

    public String en_title;

    public String ru_title;

}
