package com.bradevik.csl.backeightrounds.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bradevik.commonlib.component.MyFragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a list of fragments (the common MyFragmentPagerAdapter).
 */
public class VehiclePageAdapter extends MyFragmentPagerAdapter {

    public VehiclePageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
