/*
 * Keeps a static reference to the running application, set in onCreate, and builds the Room
 * database lazily on the first request. That first build checks the categories table and fills it
 * only when it is empty. The fill reads skins.json from assets and inserts each category, then
 * each of its skins under the id that the category insert returned. Any failure while reading,
 * parsing or inserting reaches the caller of getMainDatabase as an IllegalStateException.
 */
package com.selravia.swimsuitskins;

import android.app.Application;
import android.arch.persistence.room.Room;

import com.selravia.swimsuitskins.data.MinecraftSkin;
import com.selravia.swimsuitskins.data.MinecraftSkinCategory;
import com.selravia.swimsuitskins.data.database.MainDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Holds the one database. The screens query it on the main thread, and a new database is filled
 * from the skin data in assets.
 */
public class MyApplication extends Application {

    private static final String DATABASE_NAME = "skins.db";
    private static final String SKINS_DATA = "skins.json";

    private static MyApplication instance;
    private MainDatabase mainDatabase;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this runs, so nothing may ask for the database before the
        // application is created.
        instance = this;
    }

    /**
     * Synchronized, since the loaders ask for it from their background threads too.
     */
    public synchronized MainDatabase getMainDatabase() {
        if (mainDatabase == null) {
            mainDatabase = Room.databaseBuilder(this, MainDatabase.class, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build();
            // A file whose categories table holds any row keeps its data as it is; only an empty
            // table starts the fill.
            if (mainDatabase.getCategories().getAll().isEmpty()) {
                fillDatabase();
            }
        }
        return mainDatabase;
    }

    private void fillDatabase() {
        try (InputStream in = getAssets().open(SKINS_DATA)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one string; an empty file makes next() throw, which the catch below wraps.
            JSONArray categories = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject item = categories.getJSONObject(i);
                MinecraftSkinCategory category = new MinecraftSkinCategory();
                category.en_title = item.getString("en_title");
                category.ru_title = item.getString("ru_title");
                // The returned row id ties every skin of this entry to its category, which the
                // skins foreign key requires.
                long categoryId = mainDatabase.getCategories().insert(category);
                JSONArray skins = item.getJSONArray("skins");
                for (int j = 0; j < skins.length(); j++) {
                    JSONObject skinItem = skins.getJSONObject(j);
                    MinecraftSkin skin = new MinecraftSkin();
                    skin.category_id = categoryId;
                    skin.name = skinItem.getString("name");
                    skin.skin = skinItem.getString("skin");
                    skin.preview = skinItem.getString("preview");
                    mainDatabase.getSkins().insert(skin);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + SKINS_DATA, e);
        }
    }
}
