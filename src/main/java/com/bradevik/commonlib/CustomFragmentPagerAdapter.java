package com.bradevik.commonlib;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bradevik.commonlib.component.MyFragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments (same as MyFragmentPagerAdapter).
 */
public class CustomFragmentPagerAdapter extends MyFragmentPagerAdapter {

    public CustomFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
