/*
 * Builds the tabbed category browser. It reads every category from the main database and gives the
 * list to a CategoriesAdapter backed by the child fragment manager. That adapter is attached to a
 * ViewPager, and a TabLayout takes its tabs from the pager.
 */
package com.selravia.swimsuitskins.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selravia.swimsuitskins.MyApplication;
import com.selravia.swimsuitskins.R;
import com.selravia.swimsuitskins.adapter.CategoriesAdapter;
import com.selravia.swimsuitskins.data.MinecraftSkinCategory;
import com.selravia.swimsuitskins.data.database.MainDatabase;

import java.util.List;

public class MainFragment extends Fragment {

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.categories_fragment, container, false);
        MainDatabase db = MyApplication.getInstance().getMainDatabase();
        List<MinecraftSkinCategory> categoryList = db.getCategories().getAll();
        // The child fragment manager is used because the pager's pages live inside this fragment.
        CategoriesAdapter adapter = new CategoriesAdapter(getActivity(), getChildFragmentManager(), categoryList);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive, so nearby category grids are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabLayout = view.findViewById(R.id.sliding_tabs);
        // The tabs follow the pager and take their titles from the adapter.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
}
