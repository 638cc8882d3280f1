/*
 * Feeds a swipeable pager with one CategoryFragment per category in the given list, in list order.
 * Each page title is the category's Russian title when LangUtils.isRus() returns true and its
 * English title otherwise.
 */
package com.selravia.swimsuitskins.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selravia.swimsuitskins.LangUtils;
import com.selravia.swimsuitskins.data.MinecraftSkinCategory;
import com.selravia.swimsuitskins.fragments.CategoryFragment;

import java.util.List;

public class CategoriesAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * Kept by reference. Pager positions index straight into it, so a position past the end throws
     * in getItem and getPageTitle.
     */
    private List<MinecraftSkinCategory> categories;

    public CategoriesAdapter(Context context, FragmentManager fm, List<MinecraftSkinCategory> categories) {
        super(fm);
        this.context = context;
        this.categories = categories;
    }

    @Override
    public CategoryFragment getItem(int position) {
        return CategoryFragment.newInstance(categories.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        MinecraftSkinCategory category = categories.get(position);
        return LangUtils.isRus() ? category.ru_title : category.en_title;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

}
