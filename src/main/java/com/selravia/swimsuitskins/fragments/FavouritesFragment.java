/*
 * Shows the user's favourite skins in the same grid layout the category screen uses, and forwards
 * a tapped skin to MainActivity as a preview intent carrying the skin id under "SKIN". The adapter
 * is built in favourites mode when the view is created. onResume asks it to reload the favourites
 * each time the fragment returns to the front.
 */
package com.selravia.swimsuitskins.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.selravia.swimsuitskins.R;
import com.selravia.swimsuitskins.activity.MainActivity;
import com.selravia.swimsuitskins.activity.SkinPreviewActivity;
import com.selravia.swimsuitskins.adapter.SkinsAdapter;

public class FavouritesFragment extends Fragment implements AdapterView.OnItemClickListener {

    private SkinsAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category_fargment, container, false);
        // TYPE_FAVORITES selects the favourites mode of the adapter, which takes no category.
        adapter = new SkinsAdapter(getActivity(), SkinsAdapter.TYPE_FAVORITES);
        final GridView gridview = view.findViewById(R.id.skins_grid);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), SkinPreviewActivity.class);
        intent.putExtra("SKIN", adapter.getItem(position).id);
        ((MainActivity) getActivity()).onSkinSelected(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up favourites changed while this fragment was in the
        // background. onResume runs after onCreateView, so adapter is already set here.
        adapter.loadFavorites();
    }
}
