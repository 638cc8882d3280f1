/*
 * Runs against the database from MyApplication under Robolectric, so each test sees categories and
 * skins filled from skins.json. The first test checks both cascade levels by deleting a category
 * that has a favourite skin. The second checks that a favourite naming a skin id absent from the
 * table is refused.
 */
package com.selravia.swimsuitskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteConstraintException;

import com.selravia.swimsuitskins.data.Favorite;
import com.selravia.swimsuitskins.data.MinecraftSkin;
import com.selravia.swimsuitskins.data.MinecraftSkinCategory;
import com.selravia.swimsuitskins.data.database.MainDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The app's database as MyApplication builds and fills it: its foreign keys.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void deletingACategoryRemovesItsSkinsAndTheirFavourites() {
        MainDatabase db = MyApplication.getInstance().getMainDatabase();
        List<MinecraftSkinCategory> categories = db.getCategories().getAll();
        // Needs at least one skin in the first category of the asset data.
        MinecraftSkin skin = db.getSkins().getAllByCategoryId(categories.get(0).id).get(0);
        Favorite favorite = new Favorite();
        favorite.skin_id = skin.id;
        db.getFavorites().insert(favorite);

        db.getCategories().delete(categories.get(0));
        // The lookup reuses the old id, so it must find nothing once the cascade has run.
        assertTrue(db.getSkins().getAllByCategoryId(categories.get(0).id).isEmpty());
        assertTrue(db.getFavorites().getAll().isEmpty());
        // A second category's skins must survive, which shows the delete reached only one
        // category; this needs at least two categories in the data.
        assertFalse(db.getSkins().getAllByCategoryId(categories.get(1).id).isEmpty());
    }

    @Test
    public void favouriteOfAnUnknownSkinIsRefused() {
        MainDatabase db = MyApplication.getInstance().getMainDatabase();
        Favorite favorite = new Favorite();
        // The test relies on the asset data creating no skin with this id.
        favorite.skin_id = 9999;
        try {
            db.getFavorites().insert(favorite);
            fail("the foreign key let a favourite of no skin in");
        } catch (SQLiteConstraintException expected) {
            // The refused insert leaves no row behind.
            assertEquals(0, db.getFavorites().getAll().size());
        }
    }
}
