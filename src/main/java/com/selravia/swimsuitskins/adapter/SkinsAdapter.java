/*
 * Supplies skin cards to an AdapterView and fills its list from one of two background loaders
 * picked at construction: FavoritesLoader for the favorites mode, or CategoryLoader for a single
 * category. The list starts empty, and the whole list is replaced when a loader calls setSkins.
 * Each card shows an image that Picasso loads from the app assets using the skin's preview path.
 */
package com.selravia.swimsuitskins.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selravia.swimsuitskins.R;
import com.selravia.swimsuitskins.data.MinecraftSkin;
import com.selravia.swimsuitskins.data.MinecraftSkinCategory;
import com.selravia.swimsuitskins.tasks.CategoryLoader;
import com.selravia.swimsuitskins.tasks.FavoritesLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SkinsAdapter extends BaseAdapter {

    private Context context;
    private List<MinecraftSkin> skins;
    private MinecraftSkinCategory category;
    private int type = -1;

    public static final int TYPE_FAVORITES = 0;
    public static final int TYPE_CATEGORIES = 1;

    /**
     * Loads only when type is TYPE_FAVORITES. Any other type leaves the list empty, since this
     * constructor sets no category.
     */
    public SkinsAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        skins = new ArrayList<>();
        if (type == TYPE_FAVORITES) {
            loadFavorites();
        }
    }

    /**
     * Loads only when type is TYPE_CATEGORIES. With any other type, the category is stored but
     * nothing is fetched until loadCategory runs.
     */
    public SkinsAdapter(Context context, int type, MinecraftSkinCategory category) {
        this.context = context;
        this.type = type;
        this.category = category;
        skins = new ArrayList<>();
        if (type == TYPE_CATEGORIES) {
            loadCategory();
        }
    }

    public void loadCategory() {
        // Runs asynchronously; the list stays empty until the loader hands results back through
        // setSkins.
        new CategoryLoader(category, this).execute();
    }

    public void loadFavorites() {
        new FavoritesLoader(this).execute();
    }

    @Override
    public int getCount() {
        return skins.size();
    }

    @Override
    public MinecraftSkin getItem(int position) {
        return skins.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a skin only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates only when no recycled card is offered. A reused card keeps its layout and gets
        // only a new image below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.skin_card_layout, parent, false);
        }

        MinecraftSkin item = getItem(position);

        ImageView preview = view.findViewById(R.id.skin_preview);
        Picasso.get().load("file:///android_asset/" + item.preview).into(preview);

        return view;
    }

    /**
     * Takes the loader's list by reference. Count, items and views read this list from the next
     * call on.
     */
    public void setSkins(List<MinecraftSkin> skins) {
        this.skins = skins;
    }

}
