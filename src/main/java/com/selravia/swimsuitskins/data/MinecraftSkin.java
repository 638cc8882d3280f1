/*
 * Room entity for the skins table. Each row belongs to a category through category_id and is
 * removed by the declared CASCADE when that category is deleted.
 */
package com.selravia.swimsuitskins.data;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "skins",
        foreignKeys = {
                @ForeignKey(
                        entity = MinecraftSkinCategory.class,
                        parentColumns = "id",
                        childColumns = "category_id",
                        onDelete = ForeignKey.CASCADE
                )
        })
public class MinecraftSkin {

    @PrimaryKey(autoGenerate = true)
    public long id;

    public long category_id;

    public String skin;

    public String preview;

    public String name;

}
