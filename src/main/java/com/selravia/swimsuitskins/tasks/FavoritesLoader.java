/*
 * Builds the favourites list off the main thread. It reads every favourite row, looks up the skin
 * each row points to by skin_id, and gives the resulting list to a SkinsAdapter on the main
 * thread.
 */
package com.selravia.swimsuitskins.tasks;

import android.os.AsyncTask;

import com.selravia.swimsuitskins.MyApplication;
import com.selravia.swimsuitskins.adapter.SkinsAdapter;
import com.selravia.swimsuitskins.data.Favorite;
import com.selravia.swimsuitskins.data.MinecraftSkin;
import com.selravia.swimsuitskins.data.daos.MinecraftSkins;
import com.selravia.swimsuitskins.data.database.MainDatabase;

import java.util.ArrayList;
import java.util.List;

public class FavoritesLoader extends AsyncTask<Void, Void, List<MinecraftSkin>> {

    private SkinsAdapter adapter;

    public FavoritesLoader(SkinsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected List<MinecraftSkin> doInBackground(Void... voids) {
        List<MinecraftSkin> skins = new ArrayList<>();
        MainDatabase db = MyApplication.getInstance().getMainDatabase();
        MinecraftSkins skinDao = db.getSkins();
        // One skin query is made per favourite, in the order getAll returns them. Three favourites
        // mean three getById calls and a list of three skins.
        for (Favorite favorite : db.getFavorites().getAll()) {
            skins.add(skinDao.getById(favorite.skin_id));
        }
        return skins;
    }

    @Override
    protected void onPostExecute(List<MinecraftSkin> minecraftSkins) {
        adapter.setSkins(minecraftSkins);
        adapter.notifyDataSetChanged();
    }
}
