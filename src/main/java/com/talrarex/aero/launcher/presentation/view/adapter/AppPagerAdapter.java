package com.talrarex.aero.launcher.presentation.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.talrarex.aero.launcher.presentation.view.widget.CellAppLayout;

import java.util.ArrayList;

/**
 * Pages of the app list, one CellAppLayout each. It works on the list it is given, so pages added
 * here are seen by whoever shares that list.
 */
public class AppPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<CellAppLayout> cellLayouts;

    public AppPagerAdapter(Context context, ArrayList<CellAppLayout> cellLayouts) {
        this.context = context;
        this.cellLayouts = cellLayouts;
    }

    /**
     * Appends a page and lets the pager show it.
     */
    public void addCellLayouts(ViewPager viewPager, CellAppLayout cellAppLayout) {
        cellLayouts.add(cellAppLayout);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cellLayouts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CellAppLayout cellAppLayout = cellLayouts.get(position);
        if (cellAppLayout.getParent() != null) {
            ((ViewGroup) cellAppLayout.getParent()).removeView(cellAppLayout);
        }
        container.addView(cellAppLayout);
        return cellAppLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages no longer in the list are dropped from the pager on notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        int index = cellLayouts.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
