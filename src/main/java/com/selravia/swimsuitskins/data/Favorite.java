/*
 * Room entity for the favorites table. Each row points at one skin through skin_id, and the
 * declared CASCADE removes a skin's favorite rows when that skin is deleted.
 */
package com.selravia.swimsuitskins.data;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "favorites",
        foreignKeys = {
                @ForeignKey(
                        entity = MinecraftSkin.class,
                        parentColumns = "id",
                        childColumns = "skin_id",
                        onDelete = ForeignKey.CASCADE
                )
        })
public class Favorite {

    @PrimaryKey(autoGenerate = true)
    public long id;

    public long skin_id;

}
