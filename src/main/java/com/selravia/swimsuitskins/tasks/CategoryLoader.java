/*
 * Loads one category's skins from the main database on a background thread and hands them to a
 * SkinsAdapter on the main thread. Each instance can run only once, because an AsyncTask may be
 * executed a single time.
 */
package com.selravia.swimsuitskins.tasks;

import android.os.AsyncTask;

import com.selravia.swimsuitskins.MyApplication;
import com.selravia.swimsuitskins.adapter.SkinsAdapter;
import com.selravia.swimsuitskins.data.MinecraftSkin;
import com.selravia.swimsuitskins.data.MinecraftSkinCategory;
import com.selravia.swimsuitskins.data.database.MainDatabase;

import java.util.List;

public class CategoryLoader extends AsyncTask<Void, Void, List<MinecraftSkin>> {

    private MinecraftSkinCategory category;
    private SkinsAdapter adapter;

    public CategoryLoader(MinecraftSkinCategory category, SkinsAdapter adapter) {
        this.category = category;
        this.adapter = adapter;
    }

    @Override
    protected List<MinecraftSkin> doInBackground(Void... voids) {
        MainDatabase db = MyApplication.getInstance().getMainDatabase();
        return db.getSkins().getAllByCategoryId(category.id);
    }

    @Override
    protected void onPostExecute(List<MinecraftSkin> minecraftSkins) {
        // setSkins followed by notifyDataSetChanged makes the grid redraw from the new list. Both
        // calls run on the UI thread.
        adapter.setSkins(minecraftSkins);
        adapter.notifyDataSetChanged();
    }
}
