/*
 * Pages through a list of image URLs, one preview fragment per URL, using the fit-XY flag fixed at
 * construction. When `setImgUrlList` swaps the list, it bumps `generation` and notifies the pager.
 * Because item ids include the generation and `getItemPosition` always answers `POSITION_NONE`,
 * every page is rebuilt after a swap.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bradevik.csl.backeightrounds.fragment.PreviewPhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends FragmentPagerAdapter {

    /**
     * The constructor copies the given elements into this list, but `setImgUrlList` adopts the
     * caller's list itself, so later changes to that list show up here.
     */
    private List<String> imgUrlList = new ArrayList<>();
    private boolean isFitXy;
    private long generation;

    public PhotoPagerAdapter(FragmentManager fragmentManager, List<String> data, boolean isFitXy) {
        super(fragmentManager);
        this.imgUrlList.addAll(data);
        this.isFitXy = isFitXy;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
        generation++;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // `FragmentPagerAdapter` tags its cached fragments by this id. Putting `generation` in the
        // upper 32 bits gives fresh ids after each swap (generation 1, position 2 → 4294967298),
        // so old fragments are not picked up again.
        return (generation << 32) + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // With `POSITION_NONE`, the ViewPager drops every page on `notifyDataSetChanged` and asks
        // `getItem` again.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int i) {
        return PreviewPhotoFragment.newInstance(imgUrlList.get(i), isFitXy);
    }

    @Override
    public int getCount() {
        return imgUrlList.size();
    }
}
