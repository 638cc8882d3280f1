/*
 * Shows the skins of one category in a grid and hands a tapped skin to the hosting activity.
 * newInstance stores only the category id in the arguments bundle. onCreateView reads that id
 * back, looks the category up in the app's main database and builds a SkinsAdapter in category
 * mode for the grid. A tap builds an intent for SkinPreviewActivity that carries the skin id under
 * "SKIN" and passes it to MainActivity.onSkinSelected, so the host must be MainActivity.
 */
package com.selravia.swimsuitskins.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.selravia.swimsuitskins.MyApplication;
import com.selravia.swimsuitskins.R;
import com.selravia.swimsuitskins.activity.MainActivity;
import com.selravia.swimsuitskins.activity.SkinPreviewActivity;
import com.selravia.swimsuitskins.adapter.SkinsAdapter;
import com.selravia.swimsuitskins.data.MinecraftSkinCategory;
import com.selravia.swimsuitskins.data.database.MainDatabase;

public class CategoryFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String BUNDLE_CATEGORY_ID = "CATEGORY_ID";

    private SkinsAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category_fargment, container, false);
        // The fragment must be created through newInstance: without setArguments, getArguments()
        // returns null here. The -1 default applies only when the bundle exists but lacks the key.
        long id = getArguments().getLong(BUNDLE_CATEGORY_ID, -1);
        MainDatabase db = MyApplication.getInstance().getMainDatabase();
        MinecraftSkinCategory category = db.getCategories().getById(id);
        // TYPE_CATEGORIES selects this adapter's category mode; the favourites screen passes
        // TYPE_FAVORITES instead.
        adapter = new SkinsAdapter(getActivity(), SkinsAdapter.TYPE_CATEGORIES, category);
        final GridView gridview = view.findViewById(R.id.skins_grid);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(this);
        return view;
    }

    /**
     * Only the id is stored, so the category is fetched again from the database on every
     * onCreateView, including after the fragment is recreated.
     */
    public static CategoryFragment newInstance(MinecraftSkinCategory category) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putLong(BUNDLE_CATEGORY_ID, category.id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), SkinPreviewActivity.class);
        // position indexes the adapter's current list, so the skin is read when the tap happens.
        intent.putExtra("SKIN", adapter.getItem(position).id);
        ((MainActivity) getActivity()).onSkinSelected(intent);
    }
}
